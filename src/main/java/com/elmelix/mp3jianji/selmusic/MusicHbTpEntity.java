/*
 * Serializable wrapper for a single waveform image path, so it can be put into an intent extra;
 * the path is fixed at construction.
 */
package com.elmelix.mp3jianji.selmusic;

import java.io.Serializable;

/**
 * 待合并歌曲的波形图路径,作为 extra "tp" / "tp2" 传给合并页
 */
public class MusicHbTpEntity implements Serializable {
    private String path;

    public MusicHbTpEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "MusicHbTpEntity{" +
                "path='" + path + '\'' +
                '}';
    }
}
