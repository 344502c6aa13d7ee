package com.elvavik.model;

/**
 * The sender or receiver of a chat message; the field names are its JSON keys.
 */
public class MsgDetailsFrom {

    private String avatar;
    private String id;
    private boolean msg_privilege;
    private String nickname;
    private boolean robot;
    private int sex;
    private boolean vip;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isMsg_privilege() {
        return msg_privilege;
    }

    public void setMsg_privilege(boolean msg_privilege) {
        this.msg_privilege = msg_privilege;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isRobot() {
        return robot;
    }

    public void setRobot(boolean robot) {
        this.robot = robot;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
