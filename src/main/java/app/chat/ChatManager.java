package app.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.neo.ssp.application.MyApplication;

import app.chat.common.manager.ContactStore;
import app.chat.database.ChatDatabaseProvider;
import app.db.dao.UserDaoImpl;
import app.ui.util.UserSession;

import java.util.List;

/**
 * The app's entry to chat: the IM client's session, the signed-in user's contacts kept in the
 * chat database (model), their own profile (ContactStore) and the conversations.
 */
public class ChatManager {
    public static ChatManager instance;

    public Context context;
    public final ChatModel model = new ChatModel();
    public final ContactStore contactStore = new ContactStore();

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * True when the IM client already holds a signed-in session (the SDK keeps it from an earlier
     * start); MyApplication then sets the chat up with init.
     */
    public boolean isInitialized() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Keeps the application context, opens the chat database of the signed-in user and gives the
     * chat the nickname and avatar of the app's saved profile.
     */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        ChatDatabaseProvider.getInstance(this.context).getDatabase();
        EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.NICKNAME, UserSession.getNickname(), new ProfileUpdateCallback(this, UserSession.getNickname(), UserSession.getHeader()));
    }

    /** The context given to init, or the application when init has not run. */
    public Context getContext() {
        return context != null ? context : MyApplication.getInstance();
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Whether username names the signed-in chat user, whatever the letter case. */
    public boolean isCurrentUser(String username) {
        return !TextUtils.isEmpty(username) && username.equalsIgnoreCase(EMClient.getInstance().getCurrentUser());
    }

    /**
     * The chat user of a published profile, or null for none. Its contact value is 1 when the
     * signed-in user has that user in their black list, else 0.
     */
    public EaseUser toEaseUser(EMUserInfo info) {
        if (info == null) {
            return null;
        }
        EaseUser user = new EaseUser(info.getUserId());
        user.setNickname(info.getNickName());
        user.setAvatar(info.getAvatarUrl());
        user.setContact(EMClient.getInstance().contactManager().getBlackListUsernames().contains(info.getUserId()) ? 1 : 0);
        return user;
    }

    /** The user stored in the chat database under username, or null. */
    public EaseUser getUser(String username) {
        UserDaoImpl dao = ChatDatabaseProvider.getInstance(getContext()).userDao();
        if (dao == null) {
            return null;
        }
        List<EaseUser> users = dao.getUserByUsername(username);
        return users.isEmpty() ? null : users.get(0);
    }

    public ChatModel getModel() {
        return model;
    }

    public ContactStore getContactStore() {
        return contactStore;
    }

    public EMChatManager getConversationManager() {
        return EMClient.getInstance().chatManager();
    }
}
