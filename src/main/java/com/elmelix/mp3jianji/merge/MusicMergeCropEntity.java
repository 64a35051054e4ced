package com.elmelix.mp3jianji.merge;

/**
 * 一行的裁剪和淡入淡出设置,单位毫秒
 */
public class MusicMergeCropEntity {
    private String name;
    private String path;
    private int duration;
    /**
     * 裁剪开始
     */
    private float left;
    /**
     * 裁剪结束
     */
    private float right;
    /**
     * 淡入结束
     */
    private float dr;
    /**
     * 淡出开始
     */
    private float dc;

    public MusicMergeCropEntity(String name, String path, int duration, float left, float right, float dr, float dc) {
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.left = left;
        this.right = right;
        this.dr = dr;
        this.dc = dc;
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

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getDr() {
        return dr;
    }

    public float getDc() {
        return dc;
    }

    @Override
    public String toString() {
        return "MusicMergeCropEntity{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", left=" + left +
                ", right=" + right +
                ", dr=" + dr +
                ", dc=" + dc +
                '}';
    }
}
