// Stand-in for EaseUI's EaseUser (Hyphenate's UI kit; its SDK's native core cannot load on the
// JVM): a chat user as the app lists and stores them.
package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EaseUser {
    private String username;
    private String nickname;
    private String initialLetter;
    private String avatar;
    /** 0 a contact; the app reads 1 as "in a black list". */
    private int contact;
    private long lastModifyTimestamp;
    private long modifyInitialLetterTimestamp;
    private String email;
    private String phone;
    private int gender;
    private String sign;
    private String birth;
    private String ext;

    public EaseUser() {
    }

    public EaseUser(String username) {
        this.username = username;
    }

    /** One user per profile, with its id, nickname and avatar. */
    public static List<EaseUser> parseUserInfo(Map<String, EMUserInfo> userInfos) {
        List<EaseUser> users = new ArrayList<>();
        if (userInfos == null) {
            return users;
        }
        for (EMUserInfo info : userInfos.values()) {
            EaseUser user = new EaseUser(info.getUserId());
            user.setNickname(info.getNickName());
            user.setAvatar(info.getAvatarUrl());
            users.add(user);
        }
        return users;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Gives the stored letter as it is, null until set, in this stub; EaseUI's EaseUser instead
     * works the letter out from the nickname or username when none is set.
     */
    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getContact() {
        return contact;
    }

    public void setContact(int contact) {
        this.contact = contact;
    }

    public long getLastModifyTimestamp() {
        return lastModifyTimestamp;
    }

    public void setLastModifyTimestamp(long lastModifyTimestamp) {
        this.lastModifyTimestamp = lastModifyTimestamp;
    }

    public long getModifyInitialLetterTimestamp() {
        return modifyInitialLetterTimestamp;
    }

    public void setModifyInitialLetterTimestamp(long modifyInitialLetterTimestamp) {
        this.modifyInitialLetterTimestamp = modifyInitialLetterTimestamp;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
