/*
 * Gson-filled holder for the whole login or register reply. It is also the base of UserInfoEntity,
 * so user-info replies share its status, uid and msg fields.
 */
package com.elmelix.mp3jianji;

/**
 * 登录、注册的返回（整个JSON）。status为0表示成功，uid即保存的"token"。
 */
public class LoginEntity {

    private int status;
    private String uid;
    /**
     * UserInfoActivity toasts this text when the status is not 0.
     */
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
