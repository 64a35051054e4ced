/*
 * Mutable bean for a local media file with name, modified date, path, duration and size, filled
 * through setters rather than a constructor; Song2 adds a tick flag and VideoEntity reuses it
 * unchanged for videos.
 */
package com.elmelix.mp3jianji.selmusic;

/**
 * 本地歌曲
 */
public class Song {
    /**
     * Null until setName is called, as are date and path, while duration and size default to 0.
     */
    private String name;
    /**
     * Modified time as an epoch-millisecond string.
     */
    private String date;
    private String path;
    /**
     * Milliseconds.
     */
    private int duration;
    private long size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "Song{" +
                "name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                '}';
    }
}
