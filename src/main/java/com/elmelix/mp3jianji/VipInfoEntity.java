/*
 * Gson-filled holder for the membership reply, reduced to its single level field.
 */
package com.elmelix.mp3jianji;

/**
 * 会员信息的返回（整个JSON）。dengji大于0即为会员。
 */
public class VipInfoEntity {

    private int dengji;

    public int getDengji() {
        return dengji;
    }

    public void setDengji(int dengji) {
        this.dengji = dengji;
    }
}
