/*
 * Adds a waveform image path to the queued-song fields of MusicMerge2Entity, so one merge-list row
 * holds both; all four values are fixed at construction.
 */
package com.elmelix.mp3jianji.merge;

/**
 * 合并列表的一行:歌曲和它的波形图
 */
public class MusicMergeEntity extends MusicMerge2Entity {
    private String tpPath;

    public MusicMergeEntity(String name, int duration, String path, String tpPath) {
        super(name, duration, path);
        this.tpPath = tpPath;
    }

    public String getTpPath() {
        return tpPath;
    }

    @Override
    public String toString() {
        return "MusicMergeEntity{" + super.toString() +
                ", tpPath='" + tpPath + '\'' +
                '}';
    }
}
