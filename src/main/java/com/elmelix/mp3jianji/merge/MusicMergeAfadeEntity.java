/*
 * Immutable fade and crop settings for one cropped clip, keyed by the clip's file name, all in
 * milliseconds; each value is set once in the constructor and only read afterwards.
 */
package com.elmelix.mp3jianji.merge;

/**
 * 一个裁剪文件的淡入淡出设置,单位毫秒
 */
public class MusicMergeAfadeEntity {
    /**
     * 裁剪文件名
     */
    private String name;
    /**
     * 淡入结束
     */
    private float dr;
    /**
     * 裁剪开始
     */
    private float ks;
    /**
     * 淡出开始
     */
    private float dc;
    /**
     * 裁剪结束
     */
    private float js;

    /**
     * Arguments run fade-in end, crop start, fade-out start, crop end; all four are plain floats,
     * so swapping two still compiles, and callers must keep this order.
     */
    public MusicMergeAfadeEntity(String name, float dr, float ks, float dc, float js) {
        this.name = name;
        this.dr = dr;
        this.ks = ks;
        this.dc = dc;
        this.js = js;
    }

    public String getName() {
        return name;
    }

    public float getDr() {
        return dr;
    }

    public float getKs() {
        return ks;
    }

    public float getDc() {
        return dc;
    }

    public float getJs() {
        return js;
    }

    @Override
    public String toString() {
        return "MusicMergeAfadeEntity{" +
                "name='" + name + '\'' +
                ", dr=" + dr +
                ", ks=" + ks +
                ", dc=" + dc +
                ", js=" + js +
                '}';
    }
}
