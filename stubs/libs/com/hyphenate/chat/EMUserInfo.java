// Stand-in for the Hyphenate IM SDK's EMUserInfo (the SDK's native core cannot load on the JVM):
// the profile a user publishes to the IM server (here: nickname and avatar).
package com.hyphenate.chat;

public class EMUserInfo {

    /** The attributes that updateOwnInfoByAttribute can change. */
    public enum EMUserInfoType {NICKNAME, AVATAR_URL}

    private final String userId;
    String nickName;
    String avatarUrl;

    EMUserInfo(String userId) {
        this.userId = userId;
    }

    EMUserInfo copy() {
        EMUserInfo copy = new EMUserInfo(userId);
        copy.nickName = nickName;
        copy.avatarUrl = avatarUrl;
        return copy;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
