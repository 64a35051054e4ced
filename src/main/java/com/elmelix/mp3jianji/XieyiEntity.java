/*
 * Holds the agreement payload: the permission text and list for the privacy popup, plus the
 * privacy policy and the user agreement. Each of those two has a mode flag, an inline text and a
 * link, and the flag decides which of the two is used.
 */
package com.elmelix.mp3jianji;

import java.util.List;

/**
 * 协议（"results"下）：权限说明、隐私政策与用户协议。yinsi/user为"1"时显示文本，否则加载链接。
 */
public class XieyiEntity {

    /**
     * 隐私弹窗的说明（HTML）
     */
    private String miaoshu;
    /**
     * 权限列表，替换PrivatePop里写死的列表
     */
    private List<PrivateEntity> qxcontext;
    /**
     * Mode flag for the privacy policy; user, usercontext and userlink follow the same scheme for
     * the user agreement.
     */
    private String yinsi;
    private String yinsicontext;
    private String yinsilink;
    private String user;
    private String usercontext;
    private String userlink;

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public List<PrivateEntity> getQxcontext() {
        return qxcontext;
    }

    public void setQxcontext(List<PrivateEntity> qxcontext) {
        this.qxcontext = qxcontext;
    }

    public String getYinsi() {
        return yinsi;
    }

    public void setYinsi(String yinsi) {
        this.yinsi = yinsi;
    }

    public String getYinsicontext() {
        return yinsicontext;
    }

    public void setYinsicontext(String yinsicontext) {
        this.yinsicontext = yinsicontext;
    }

    public String getYinsilink() {
        return yinsilink;
    }

    public void setYinsilink(String yinsilink) {
        this.yinsilink = yinsilink;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUsercontext() {
        return usercontext;
    }

    public void setUsercontext(String usercontext) {
        this.usercontext = usercontext;
    }

    public String getUserlink() {
        return userlink;
    }

    public void setUserlink(String userlink) {
        this.userlink = userlink;
    }
}
