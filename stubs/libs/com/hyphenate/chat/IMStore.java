// Part of the stand-in for the Hyphenate IM SDK (its native core cannot load on the JVM): what
// the IM server and the local database would hold, kept in memory for the life of the process:
// accounts (password, conversations, contacts, black list, pending invitations, user info) and
// groups; and who is logged in on this device, kept as the SDK keeps it across a new start: in the
// app's own storage. Every access holds the lock of INSTANCE.
package com.hyphenate.chat;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class IMStore {

    static final IMStore INSTANCE = new IMStore();

    static final class Account {
        final String username;
        String password;
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        final Set<String> contacts = new LinkedHashSet<>();
        final Set<String> blackList = new LinkedHashSet<>();
        /** Contact invitations not yet answered: inviter to reason. */
        final Map<String, String> invitations = new LinkedHashMap<>();
        final EMUserInfo info;
        /** The name shown in this user's push notifications. */
        String pushNickname;

        Account(String username) {
            this.username = username;
            this.info = new EMUserInfo(username);
        }
    }

    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, EMGroup> groups = new LinkedHashMap<>();
    int lastGroupId;

    private IMStore() {
    }

    /** The app's storage of the login on this device. */
    static SharedPreferences device() {
        return ActivityThread.currentApplication().getSharedPreferences("hyphenate_login", Context.MODE_PRIVATE);
    }

    /** The user logged in on this device, or null. */
    String currentUser() {
        return device().getString("currentUser", null);
    }

    void setCurrentUser(String username) {
        device().edit().putString("currentUser", username).commit();
    }

    /** The account of username, made on first use (the app's server registers IM users). */
    Account account(String username) {
        Account account = accounts.get(username);
        if (account == null) {
            account = new Account(username);
            accounts.put(username, account);
        }
        return account;
    }

    /** The logged-in account, or null. */
    Account current() {
        String currentUser = currentUser();
        return currentUser == null ? null : account(currentUser);
    }

    Account requireLogin() throws HyphenateException {
        Account account = current();
        if (account == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        return account;
    }

    EMGroup requireGroup(String groupId) throws HyphenateException {
        EMGroup group = groupId == null ? null : groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "Group " + groupId + " does not exist");
        }
        return group;
    }

    static EMConversation conversation(Account account, String id, EMConversation.EMConversationType type, boolean create) {
        EMConversation conversation = account.conversations.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            account.conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Stores message in the conversation of account it belongs to. */
    static void store(Account account, EMMessage message) {
        EMConversation.EMConversationType type = EMConversation.EMConversationType.valueOf(message.getChatType().name());
        conversation(account, message.conversationId(), type, true).messages.add(message);
    }

    /**
     * Up to maxCount of messages matching filter: with UP those at or before timeStamp (the latest
     * of them), with DOWN those at or after it (the earliest); oldest first.
     */
    static List<EMMessage> search(List<EMMessage> messages, Predicate<EMMessage> filter, long timeStamp, int maxCount,
                                  EMConversation.EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage message : messages) {
            boolean inRange = direction == EMConversation.EMSearchDirection.UP
                    ? message.getMsgTime() <= timeStamp : message.getMsgTime() >= timeStamp;
            if (inRange && filter.test(message)) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparingLong(EMMessage::getMsgTime));
        if (maxCount >= 0 && found.size() > maxCount) {
            found = direction == EMConversation.EMSearchDirection.UP
                    ? found.subList(found.size() - maxCount, found.size()) : found.subList(0, maxCount);
        }
        return new ArrayList<>(found);
    }

    static List<String> list(Set<String> names) {
        return Collections.unmodifiableList(new ArrayList<>(names));
    }
}
