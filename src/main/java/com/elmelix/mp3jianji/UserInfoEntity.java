package com.elmelix.mp3jianji;

/**
 * 用户信息的返回（整个JSON）。status为0表示成功。
 */
public class UserInfoEntity {

    private int status;
    private String uid;
    private String msg;
    /**
     * 会员组id，查询会员信息时使用
     */
    private String gid;
    private String name;
    /**
     * 头像地址
     */
    private String userpic;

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

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }
}
