/*
 * Gson-filled holder for the reply to a review screenshot upload, carrying the server message in
 * msg next to status and the image address.
 */
package com.elmelix.mp3jianji;

/**
 * 评论截图上传的返回（整个JSON）。status为0时dizhi为图片地址。
 */
public class UploadImgEntity {

    private int status;
    private String dizhi;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
