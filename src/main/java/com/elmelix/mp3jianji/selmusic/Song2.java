package com.elmelix.mp3jianji.selmusic;

/**
 * 本地歌曲(多选)
 */
public class Song2 {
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
    /**
     * Ticked in a multi-select list.
     */
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "Song2{" +
                "name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", check=" + check +
                '}';
    }
}
