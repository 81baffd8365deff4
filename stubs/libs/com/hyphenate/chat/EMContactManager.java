// Stand-in for the Hyphenate IM SDK's EMContactManager (the SDK's native core cannot load on the
// JVM): contacts, invitations and the black list of the logged-in user, kept in memory. An
// invitation waits with the invited user until accepted (both become contacts) or declined.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.List;

public class EMContactManager {

    EMContactManager() {
    }

    /** Invites username to be a contact, with reason. */
    public void addContact(String username, String reason) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore.Account me = IMStore.INSTANCE.requireLogin();
            if (username == null || username.isEmpty() || username.equals(me.username)) {
                throw new HyphenateException(EMError.INVALID_PARAM, "Cannot add " + username + " as a contact");
            }
            if (!me.contacts.contains(username)) {
                IMStore.INSTANCE.account(username).invitations.put(me.username, reason);
            }
        }
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            return IMStore.list(IMStore.INSTANCE.requireLogin().contacts);
        }
    }

    /** Accepts the invitation of username: both become contacts. */
    public void acceptInvitation(String username) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore.Account me = IMStore.INSTANCE.requireLogin();
            if (username == null || username.isEmpty() || username.equals(me.username)) {
                throw new HyphenateException(EMError.INVALID_PARAM, "No invitation from " + username);
            }
            me.invitations.remove(username);
            me.contacts.add(username);
            IMStore.INSTANCE.account(username).contacts.add(me.username);
        }
    }

    public void declineInvitation(String username) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore.INSTANCE.requireLogin().invitations.remove(username);
        }
    }

    /** Refuses the messages of username from now on (both directions or one are not told apart here). */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore.INSTANCE.requireLogin().blackList.add(username);
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore.INSTANCE.requireLogin().blackList.remove(username);
        }
    }

    /** The black list of the logged-in user; empty when nobody is logged in. */
    public List<String> getBlackListUsernames() {
        synchronized (IMStore.INSTANCE) {
            IMStore.Account me = IMStore.INSTANCE.current();
            return me == null ? Collections.<String>emptyList() : IMStore.list(me.blackList);
        }
    }
}
