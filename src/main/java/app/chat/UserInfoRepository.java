/*
 * Looks up chat user profiles, answering from the local user cache when that holds a usable
 * nickname and otherwise asking the chat server's user-info manager. Results reach the caller only
 * through the EMValueCallBack passed in, and a server answer arrives later, on the SDK's callback.
 */
package app.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;
import java.util.Map;

public class UserInfoRepository {
    public static UserInfoRepository instance;

    /**
     * Creates the instance on the first call; the second null check inside the class lock stops a
     * caller that waited for the lock from replacing an instance that was just built.
     */
    public static UserInfoRepository getInstance() {
        if (instance == null) {
            synchronized (UserInfoRepository.class) {
                if (instance == null) {
                    instance = new UserInfoRepository();
                }
            }
        }
        return instance;
    }

    public void fetchUser(String username, EMValueCallBack<EaseUser> callBack) {
        // An empty or null username returns without ever calling callBack.
        if (TextUtils.isEmpty(username)) {
            return;
        }
        EaseUser easeUser = ChatManager.getInstance().getUser(username);
        // A cached user counts as usable only with a non-empty nickname that does not start with
        // "user". For example, "user123" or "" triggers a server fetch, while "Alice" is returned
        // at once.
        if (easeUser == null || TextUtils.isEmpty(easeUser.getNickname()) || easeUser.getNickname().startsWith("user")) {
            // fetch easeUser information from server.
            String[] names = new String[]{username};
            EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(names, new EMValueCallBack() {

                @Override
                public void onError(int i, String s) {
                    callBack.onError(i, s);
                    System.out.println("===========================getUserInfo:error" + s);
                }

                @Override
                public void onSuccess(Object o) {
                    List<EaseUser> userList = EaseUser.parseUserInfo((Map<String, EMUserInfo>) o);
                    // When the server answer holds no entry for the name, it is reported as
                    // USER_NOT_FOUND instead of as a success.
                    if (userList.isEmpty()) {
                        callBack.onError(EMError.USER_NOT_FOUND, "no user info of " + username);
                        return;
                    }
                    callBack.onSuccess(userList.get(0));
                    System.out.println("===========================getUserInfo:nickname" + userList.get(0).getNickname());
                }

            });

        } else {
            callBack.onSuccess(easeUser);
        }
    }

    public void fetchUsers(String[] usernames, EMValueCallBack<Map<String, EMUserInfo>> callBack) {
        // An empty array makes no request and never calls callBack; otherwise the server's map is
        // passed through unchanged.
        if (usernames.length > 0) {
            EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(usernames, new EMValueCallBack() {
                @Override
                public void onSuccess(Object object) {
                    Map<String, EMUserInfo> map = (Map<String, EMUserInfo>) object;
                    callBack.onSuccess(map);
                }

                @Override
                public void onError(int code, String error) {
                    callBack.onError(code, error);
                }
            });

        }
    }

}
