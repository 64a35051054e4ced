/*
 * Immutable search-result row carrying the same five values as Song, but set once through the
 * constructor, with no setters.
 */
package com.elmelix.mp3jianji.selmusic;

/**
 * 搜索结果
 */
public class SongEntity {
    private String name;
    private String date;
    private int duration;
    private long size;
    private String path;

    /**
     * Arguments run name, date, duration, size, path; the int and long slots catch some mix-ups at
     * compile time, but the three String arguments can be swapped unnoticed.
     */
    public SongEntity(String name, String date, int duration, long size, String path) {
        this.name = name;
        this.date = date;
        this.duration = duration;
        this.size = size;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "SongEntity{" +
                "name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", path='" + path + '\'' +
                '}';
    }
}
