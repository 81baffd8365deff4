// Stand-in for the Hyphenate IM SDK's EMChatManager (the SDK's native core cannot load on the
// JVM): the logged-in user's conversations. A sent message is kept in the sender's conversation
// and a copy, unread, in the receiver's (each other member's, for a group), unless the receiver
// blocked the sender. With nobody logged in there are no conversations.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    EMChatManager() {
    }

    /** Sends message from the logged-in user; its status callback hears the outcome. */
    public void sendMessage(EMMessage message) {
        int code = 0;
        String error = null;
        synchronized (IMStore.INSTANCE) {
            IMStore store = IMStore.INSTANCE;
            IMStore.Account sender = store.current();
            if (sender == null) {
                code = EMError.USER_NOT_LOGIN;
                error = "User is not logged in";
                message.setStatus(EMMessage.Status.FAIL);
            } else {
                message.setFrom(sender.username);
                message.setUnread(false);
                IMStore.store(sender, message);
                List<IMStore.Account> receivers = new ArrayList<>();
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    IMStore.Account receiver = store.account(message.getTo());
                    if (receiver.blackList.contains(sender.username)) {
                        code = EMError.USER_PERMISSION_DENIED;
                        error = "You are in the receiver's black list";
                    } else {
                        receivers.add(receiver);
                    }
                } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    EMGroup group = store.groups.get(message.getTo());
                    if (group == null) {
                        code = EMError.GROUP_INVALID_ID;
                        error = "Group " + message.getTo() + " does not exist";
                    } else if (!group.members.contains(sender.username)) {
                        code = EMError.GROUP_NOT_JOINED;
                        error = "You are not a member of the group";
                    } else {
                        for (String member : group.members) {
                            if (!member.equals(sender.username)) {
                                receivers.add(store.account(member));
                            }
                        }
                    }
                } else {
                    // ChatRoom messages always fail here, while the SDK can send them to its chat
                    // rooms.
                    code = EMError.INVALID_PARAM;
                    error = "There are no chat rooms";
                }
                for (IMStore.Account receiver : receivers) {
                    IMStore.store(receiver, message.receivedCopy());
                }
                message.setStatus(code == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
            }
        }
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, error);
            }
        }
    }

    /** Keeps message in its conversation of the logged-in user without sending it. */
    public void saveMessage(EMMessage message) {
        synchronized (IMStore.INSTANCE) {
            IMStore.Account account = IMStore.INSTANCE.current();
            if (account != null) {
                IMStore.store(account, message);
            }
        }
    }

    /** Replaces the kept message of the same id; false when there is none. */
    public boolean updateMessage(EMMessage message) {
        synchronized (IMStore.INSTANCE) {
            IMStore.Account account = IMStore.INSTANCE.current();
            EMConversation conversation = account == null ? null : account.conversations.get(message.conversationId());
            if (conversation == null) {
                return false;
            }
            for (int i = 0; i < conversation.messages.size(); i++) {
                if (conversation.messages.get(i).getMsgId().equals(message.getMsgId())) {
                    conversation.messages.set(i, message);
                    return true;
                }
            }
            return false;
        }
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    /** The conversation with id, made when createIfNotExists; null when nobody is logged in. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (IMStore.INSTANCE) {
            IMStore.Account account = IMStore.INSTANCE.current();
            return account == null ? null : IMStore.conversation(account, id, type, createIfNotExists);
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (IMStore.INSTANCE) {
            IMStore.Account account = IMStore.INSTANCE.current();
            return account == null ? Collections.emptyMap() : new LinkedHashMap<>(account.conversations);
        }
    }

    /** Unread messages in all conversations of the logged-in user. */
    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Messages of type in all conversations, from the given sender when not null (see IMStore.search). */
    public List<EMMessage> searchMsgFromDB(EMMessage.Type type, long timeStamp, int maxCount, String from,
                                           EMConversation.EMSearchDirection direction) {
        synchronized (IMStore.INSTANCE) {
            IMStore.Account account = IMStore.INSTANCE.current();
            List<EMMessage> all = new ArrayList<>();
            if (account != null) {
                for (EMConversation conversation : account.conversations.values()) {
                    all.addAll(conversation.messages);
                }
            }
            return IMStore.search(all, message -> message.getType() == type
                    && (from == null || from.equals(message.getFrom())), timeStamp, maxCount, direction);
        }
    }
}
