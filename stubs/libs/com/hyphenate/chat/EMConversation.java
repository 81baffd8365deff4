// Stand-in for the Hyphenate IM SDK's EMConversation (the SDK's native core cannot load on the
// JVM): the messages exchanged with one user or in one group, kept in memory, with their unread
// count.
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    public enum EMSearchDirection {UP, DOWN}

    private final String id;
    private final EMConversationType type;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (IMStore.INSTANCE) {
            return new ArrayList<>(messages);
        }
    }

    public EMMessage getLastMessage() {
        synchronized (IMStore.INSTANCE) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public int getUnreadMsgCount() {
        synchronized (IMStore.INSTANCE) {
            int count = 0;
            for (EMMessage message : messages) {
                if (message.isUnread()) {
                    count++;
                }
            }
            return count;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (IMStore.INSTANCE) {
            for (EMMessage message : messages) {
                message.setUnread(false);
            }
        }
    }

    /** Text messages containing keywords (any message when empty), from the given user when not null. */
    public List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        synchronized (IMStore.INSTANCE) {
            return IMStore.search(messages, message -> (from == null || from.equals(message.getFrom()))
                    && (TextUtils.isEmpty(keywords) || (message.getBody() instanceof EMTextMessageBody
                    && String.valueOf(((EMTextMessageBody) message.getBody()).getMessage()).contains(keywords))),
                    timeStamp, maxCount, direction);
        }
    }
}
