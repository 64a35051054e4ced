package com.elmelix.mp3jianji;

/**
 * 接口返回的外层：status为0表示成功，msg为提示。
 * The payload under "results" is read separately by parseData, so it is not a field here.
 */
public class ResultEntity {

    private int status;
    private String msg;

    public boolean isSuccess() {
        return status == 0;
    }

    /**
     * 失败时的提示，成功时为null
     */
    public String getError() {
        return isSuccess() ? null : msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
