/*
 * Copies the profile fields of an EaseUser into an immutable row object so that one contact can be
 * written to em_users. Fields are filled once in the constructor and are never changed, and the
 * getters only expose the copied values.
 */
package com.neo.ssp.chat.common.db.entity;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * One row of em_users (see AppDatabaseMigration), taken from an EaseUser to be stored; the
 * queries read rows back as EaseUser.
 */
public class EmUserEntity {
    /**
     * Taken as it is from the user; nothing here checks it for null or empty.
     */
    public final String username;
    public final String nickname;
    public final String initialLetter;
    public final String avatar;
    /**
     * Copied as a raw int with no mapping, like gender below, so its meaning is whatever EaseUser
     * gives it.
     */
    public final int contact;
    /**
     * Two separate longs: the time of the last profile change and the time the initial letter was
     * last set. Both are copied unchanged.
     */
    public final long lastModifyTimestamp;
    public final long modifyInitialLetterTimestamp;
    public final String email;
    public final String phone;
    public final int gender;
    public final String sign;
    public final String birth;
    public final String ext;

    /**
     * Reads every getter once at construction, so later changes to the EaseUser do not reach this
     * object. A null user throws NullPointerException.
     */
    public EmUserEntity(EaseUser user) {
        username = user.getUsername();
        nickname = user.getNickname();
        initialLetter = user.getInitialLetter();
        avatar = user.getAvatar();
        contact = user.getContact();
        lastModifyTimestamp = user.getLastModifyTimestamp();
        modifyInitialLetterTimestamp = user.getModifyInitialLetterTimestamp();
        email = user.getEmail();
        phone = user.getPhone();
        gender = user.getGender();
        sign = user.getSign();
        birth = user.getBirth();
        ext = user.getExt();
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getContact() {
        return contact;
    }

    public long getLastModifyTimestamp() {
        return lastModifyTimestamp;
    }

    public long getModifyInitialLetterTimestamp() {
        return modifyInitialLetterTimestamp;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getGender() {
        return gender;
    }

    public String getSign() {
        return sign;
    }

    public String getBirth() {
        return birth;
    }

    public String getExt() {
        return ext;
    }
}
