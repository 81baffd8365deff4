/*
 * Adds two unread counts into one badge string and posts it on unreadBadge. One count comes from
 * the local database's user-query DAO and the other from the chat conversation manager. The class
 * also holds the conversation repository and LiveData slots for a counter and a user lookup
 * result.
 */
package app.chat;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.easeui.domain.EaseUser;

import app.chat.common.livedata.SingleLiveEvent;
import app.chat.common.model.Resource;
import app.chat.common.repository.ConversationRepository;
import app.chat.database.ChatDatabaseProvider;
import app.db.dao.UnreadCounterImpl;
import app.db.dao.UserQueryContract;

public class ConversationViewModel extends AndroidViewModel {
    public ConversationRepository repository = new ConversationRepository();

    public UserQueryContract unreadCount;
    public SingleLiveEvent<Integer> unreadCounter = new SingleLiveEvent<>();
    public MutableLiveData<String> unreadBadge;
    public SingleLiveEvent<Resource<EaseUser>> userResult;

    public ConversationViewModel(Application application) {
        super(application);
        unreadCount = ChatDatabaseProvider.getInstance(application).userQueryDao();
        unreadBadge = new MutableLiveData<>();
        userResult = new SingleLiveEvent<>();
    }

    public void refreshUnreadBadge() {
        // A null DAO counts as zero; otherwise the DAO must be an UnreadCounterImpl for the cast
        // to succeed.
        int unreadPlan = unreadCount != null ? ((UnreadCounterImpl) unreadCount).getCount() : 0;
        int unreadChat = ChatManager.getInstance().getConversationManager().getUnreadMessageCount();
        int unreadChatPlan = unreadPlan + unreadChat;
        // A total of zero or less posts null. For example, 3 plan + 100 chat = 103 posts "99+",
        // while 3 + 4 posts "7".
        String badgeText = unreadChatPlan <= 0 ? null : (unreadChatPlan > 99 ? "99+" : String.valueOf(unreadChatPlan));
        // postValue lets this refresh be called from a background thread.
        unreadBadge.postValue(badgeText);
    }
}
