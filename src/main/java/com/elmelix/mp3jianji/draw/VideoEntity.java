package com.elmelix.mp3jianji.draw;

/**
 * 本地视频
 */
public class VideoEntity {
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
        return "VideoEntity{" +
                "name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                '}';
    }
}
