package com.elmelix.mp3jianji.merge;

/**
 * 合并列表的一行:歌曲和它的波形图
 */
public class MusicMergeEntity {
    private String name;
    private int duration;
    private String path;
    private String tpPath;

    public MusicMergeEntity(String name, int duration, String path, String tpPath) {
        this.name = name;
        this.duration = duration;
        this.path = path;
        this.tpPath = tpPath;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public String getTpPath() {
        return tpPath;
    }

    @Override
    public String toString() {
        return "MusicMergeEntity{" +
                "name='" + name + '\'' +
                ", duration=" + duration +
                ", path='" + path + '\'' +
                ", tpPath='" + tpPath + '\'' +
                '}';
    }
}
