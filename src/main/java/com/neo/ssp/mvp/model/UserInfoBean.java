/*
 * An id, a nickname and a phone number as text, each with a getter and setter; any of them reads
 * null when the data leaves it out.
 */
package com.neo.ssp.mvp.model;

/**
 * The user side of a bill or an order.
 */
public class UserInfoBean {

    public String id;
    public String nickname;
    public String tel;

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
}
