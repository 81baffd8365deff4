// Stand-in for the Hyphenate IM SDK's push settings (see EMClient): keeps the push nickname of the
// logged-in user.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMPushManager {

    /** Sets the name shown in the logged-in user's push notifications. */
    public boolean updatePushNickname(String nickname) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore store = IMStore.INSTANCE;
            if (store.current() == null) {
                throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
            }
            store.current().pushNickname = nickname;
            return true;
        }
    }
}
