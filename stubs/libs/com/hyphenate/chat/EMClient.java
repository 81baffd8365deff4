// Stand-in for the Hyphenate IM SDK's EMClient (the SDK's native core cannot load on the JVM): a
// small working IM kept in memory for the life of the process, but for the login, which the app's
// own storage keeps across a new start as the SDK keeps it on the device (see IMStore). Logging in
// makes or opens the account of that user name (the first login sets its password); its managers then
// send and keep messages, contacts, the black list, groups and user info. Calls answer at once on
// the calling thread, callbacks included.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager();
    private final EMPushManager pushManager = new EMPushManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void login(String username, String password, EMCallBack callback) {
        int code = 0;
        String error = null;
        synchronized (IMStore.INSTANCE) {
            IMStore store = IMStore.INSTANCE;
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                code = EMError.INVALID_PARAM;
                error = "username or password is empty";
            } else if (store.currentUser() != null) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "The user is already logged in";
            } else {
                IMStore.Account account = store.account(username);
                if (account.password == null) {
                    account.password = password;
                }
                if (account.password.equals(password)) {
                    store.setCurrentUser(username);
                } else {
                    code = EMError.USER_AUTHENTICATION_FAILED;
                    error = "username or password is wrong";
                }
            }
        }
        if (callback != null) {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, error);
            }
        }
    }

    /**
     * unbindToken is ignored here; the SDK uses it to decide whether to unbind the device's push
     * token on logout.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (IMStore.INSTANCE) {
            IMStore.INSTANCE.setCurrentUser(null);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        synchronized (IMStore.INSTANCE) {
            return IMStore.INSTANCE.currentUser() != null;
        }
    }

    /** The logged-in user name, or null when nobody is logged in. */
    public String getCurrentUser() {
        synchronized (IMStore.INSTANCE) {
            return IMStore.INSTANCE.currentUser();
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }
}
