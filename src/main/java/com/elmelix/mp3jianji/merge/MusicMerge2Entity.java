/*
 * Immutable holder for one song queued for merging: name, duration and file path are fixed by the
 * constructor and read back through getters, and toString prints all three for logging.
 */
package com.elmelix.mp3jianji.merge;

/**
 * 待合并的歌曲
 */
public class MusicMerge2Entity {
    private String name;
    private int duration;
    private String path;

    public MusicMerge2Entity(String name, int duration, String path) {
        this.name = name;
        this.duration = duration;
        this.path = path;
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

    @Override
    public String toString() {
        return "MusicMerge2Entity{" +
                "name='" + name + '\'' +
                ", duration=" + duration +
                ", path='" + path + '\'' +
                '}';
    }
}
