/*
 * Immutable row for the saved-audio list, built from a database record: name, byte size, date as
 * an epoch-millisecond string, duration in milliseconds and file path. The crop list screen sorts
 * these rows by parsing date and drops any whose path no longer exists.
 */
package com.elmelix.mp3jianji.my;

/**
 * 我的音频列表的一行
 */
public class MyMusicCropEntity {
    private String name;
    /**
     * Byte count; the adapter formats it with Formatter.formatFileSize.
     */
    private long size;
    /**
     * Epoch-millisecond string.
     */
    private String date;
    /**
     * Milliseconds.
     */
    private int duration;
    private String path;

    public MyMusicCropEntity(String name, long size, String date, int duration, String path) {
        this.name = name;
        this.size = size;
        this.date = date;
        this.duration = duration;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "MyMusicCropEntity{" +
                "name='" + name + '\'' +
                ", size=" + size +
                ", date='" + date + '\'' +
                ", duration=" + duration +
                ", path='" + path + '\'' +
                '}';
    }
}
