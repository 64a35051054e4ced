package com.elmelix.mp3jianji;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 我的音乐记录（greenDAO表TEXT）
 * date is epoch milliseconds as text; caozuo names the tool: 录音, 音频提取, 格式转换, 音频合并.
 */
@Entity
public class Text {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String date;
    private String path;
    private int duration;
    private long size;
    private String caozuo;

    @Generated(hash = 72700347)
    public Text(Long id, String name, String date, String path, int duration, long size, String caozuo) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.caozuo = caozuo;
    }

    @Generated(hash = 1870502663)
    public Text() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getCaozuo() {
        return this.caozuo;
    }

    public void setCaozuo(String caozuo) {
        this.caozuo = caozuo;
    }

    @Override
    public String toString() {
        return "Text{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", caozuo='" + caozuo + '\'' +
                '}';
    }
}
