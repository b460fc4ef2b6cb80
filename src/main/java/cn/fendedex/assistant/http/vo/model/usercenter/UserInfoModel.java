/*
 * uid is public and is also read through getUid; mobile is read only through getMobile.
 */
package cn.fendedex.assistant.http.vo.model.usercenter;

/**
 * A user; a logged-out user is an empty one with uid 0.
 */
public class UserInfoModel {
    public long uid;
    public String nick_name;
    private String mobile;
    public boolean pay_pwd_set;

    public long getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }
}
