package com.elmelix.mp3jianji;

import com.elmelix.mp3jianji.util.ToastUtil;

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
     * 失败时以短Toast显示服务器的提示msg并返回它，成功时为null
     */
    public String getError() {
        if (isSuccess()) {
            return null;
        }
        ToastUtil.showShortToast(msg);
        return msg;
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
