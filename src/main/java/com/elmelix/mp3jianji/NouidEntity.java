package com.elmelix.mp3jianji;

/**
 * 按设备号查询用户的返回（整个JSON），只取uid作为"token_no"。
 */
public class NouidEntity {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
