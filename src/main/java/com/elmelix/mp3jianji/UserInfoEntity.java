/*
 * Gson-filled holder for the user-info reply. It adds group, nickname and avatar fields to
 * LoginEntity's status, uid and msg; UserInfoActivity displays the name and avatar.
 */
package com.elmelix.mp3jianji;

/**
 * 用户信息的返回（整个JSON）：登录返回的status、uid、msg，加上会员组、昵称和头像。status为0表示成功。
 */
public class UserInfoEntity extends LoginEntity {

    /**
     * 会员组id，查询会员信息时使用
     */
    private String gid;
    /**
     * Nickname. When it is empty, UserInfoActivity shows 用户 plus uid, and it passes this value to
     * PwdActivity as "data".
     */
    private String name;
    /**
     * 头像地址
     */
    private String userpic;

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
