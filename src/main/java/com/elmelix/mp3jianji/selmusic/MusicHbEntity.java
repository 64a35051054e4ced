/*
 * Serializable so it can travel as an intent extra; holds a queued song's name, path and duration,
 * all fixed at construction. MusicMergeCropEntity extends it with crop and fade values.
 */
package com.elmelix.mp3jianji.selmusic;

import java.io.Serializable;

/**
 * 待合并的歌曲,作为 extra "hb" / "hb2" 传给合并页
 */
public class MusicHbEntity implements Serializable {
    private String name;
    private String path;
    private int duration;

    /**
     * Argument order is name, path, duration, unlike MusicMerge2Entity, which takes duration
     * before path.
     */
    public MusicHbEntity(String name, String path, int duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "MusicHbEntity{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                '}';
    }
}
