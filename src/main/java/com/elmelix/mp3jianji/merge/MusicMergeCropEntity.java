/*
 * Extends the serializable MusicHbEntity with one row's crop bounds and fade points, so a queued
 * song carries its edit settings; values are fixed at construction and toString appends them to
 * the parent's text.
 */
package com.elmelix.mp3jianji.merge;

import com.elmelix.mp3jianji.selmusic.MusicHbEntity;

/**
 * 一行的裁剪和淡入淡出设置,单位毫秒:待合并的歌曲加上它的裁剪和淡入淡出
 */
public class MusicMergeCropEntity extends MusicHbEntity {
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

    /**
     * Name, path and duration go to the parent in that order; the floats follow as crop start,
     * crop end, fade-in end, fade-out start.
     */
    public MusicMergeCropEntity(String name, String path, int duration, float left, float right, float dr, float dc) {
        super(name, path, duration);
        this.left = left;
        this.right = right;
        this.dr = dr;
        this.dc = dc;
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
        return "MusicMergeCropEntity{" + super.toString() +
                ", left=" + left +
                ", right=" + right +
                ", dr=" + dr +
                ", dc=" + dc +
                '}';
    }
}
