// Stand-in for the Hyphenate IM SDK's EMUserInfoManager (the SDK's native core cannot load on the
// JVM): the profiles users publish, kept in memory; answers at once on the calling thread.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMUserInfoManager {

    EMUserInfoManager() {
    }

    /** The profile of each user id (only the id when that user published nothing), by id. */
    public void fetchUserInfoByUserId(String[] userIds, EMValueCallBack<Map<String, EMUserInfo>> callback) {
        Map<String, EMUserInfo> result = new HashMap<>();
        synchronized (IMStore.INSTANCE) {
            if (IMStore.INSTANCE.current() != null) {
                for (String userId : userIds) {
                    result.put(userId, IMStore.INSTANCE.account(userId).info.copy());
                }
            } else {
                result = null;
            }
        }
        if (result == null) {
            callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
        } else {
            callback.onSuccess(result);
        }
    }

    /** Sets one attribute of the logged-in user's profile; onSuccess gets the value set. */
    public void updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType attribute, String value, EMValueCallBack<String> callback) {
        boolean done = false;
        synchronized (IMStore.INSTANCE) {
            IMStore.Account me = IMStore.INSTANCE.current();
            if (me != null) {
                if (attribute == EMUserInfo.EMUserInfoType.NICKNAME) {
                    me.info.nickName = value;
                } else {
                    me.info.avatarUrl = value;
                }
                done = true;
            }
        }
        if (done) {
            callback.onSuccess(value);
        } else {
            callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
    }
}
