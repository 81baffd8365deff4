package app.chat.common.manager;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import lib.app.core.chat.util.store.ContactInfoStore;

/**
 * The signed-in chat user's own profile, filled from ContactInfoStore.
 */
public class ContactStore {
    public EaseUser currentUser;

    /**
     * The same object while the same chat user is signed in; a nickname or avatar saved in
     * ContactInfoStore since the last call is copied onto it.
     */
    public synchronized EaseUser getCurrentUser() {
        String username = EMClient.getInstance().getCurrentUser();
        if (currentUser == null || !TextUtils.equals(currentUser.getUsername(), username)) {
            currentUser = new EaseUser();
            currentUser.setUsername(username);
            currentUser.setNickname(username);
        }
        ContactInfoStore store = ContactInfoStore.getInstance();
        if (store != null) {
            if (!TextUtils.isEmpty(store.getNickname())) {
                currentUser.setNickname(store.getNickname());
            }
            if (!TextUtils.isEmpty(store.getAvatar())) {
                currentUser.setAvatar(store.getAvatar());
            }
        }
        return currentUser;
    }
}
