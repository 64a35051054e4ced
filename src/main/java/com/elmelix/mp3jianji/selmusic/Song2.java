/*
 * Adds a tick flag to Song for multi-select lists; it starts false, and toString prints it after
 * the parent's fields.
 */
package com.elmelix.mp3jianji.selmusic;

/**
 * 本地歌曲(多选)：Song加上勾选状态
 */
public class Song2 extends Song {
    /**
     * Ticked in a multi-select list.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "Song2{" + super.toString() +
                ", check=" + check +
                '}';
    }
}
