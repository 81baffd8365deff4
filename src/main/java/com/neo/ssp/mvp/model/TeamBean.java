/*
 * Describes a team member as text fields plus the choose flag, and is Serializable so a list of
 * members can go in a Bundle. choose is not transient, so a chosen state is written along with the
 * member whenever it is serialized.
 */
package com.neo.ssp.mvp.model;

import java.io.Serializable;

/**
 * One staff member of a provider's team. choose is the selection state of the list and is false
 * until set.
 */
public class TeamBean implements Serializable {

    public String id;
    public String nickname;
    public String tel;
    public String avatar;
    public boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
