// Stand-in for the Hyphenate IM SDK's EMGroupManager (the SDK's native core cannot load on the
// JVM): groups kept in memory. Public groups are listed to everybody; applications to a group
// are answered by its owner, invitations by the invited user.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    EMGroupManager() {
    }

    /** A new group owned by the logged-in user, with allMembers in it. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option)
            throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore store = IMStore.INSTANCE;
            IMStore.Account me = store.requireLogin();
            if (TextUtils.isEmpty(groupName)) {
                throw new HyphenateException(EMError.INVALID_PARAM, "The group name is empty");
            }
            boolean isPublic = option != null && (option.style == EMGroupStyle.EMGroupStylePublicJoinNeedApproval
                    || option.style == EMGroupStyle.EMGroupStylePublicOpenJoin);
            EMGroup group = new EMGroup(String.valueOf(++store.lastGroupId), groupName, me.username, isPublic);
            group.members.add(me.username);
            if (allMembers != null) {
                for (String member : allMembers) {
                    group.members.add(member);
                }
            }
            store.groups.put(group.getGroupId(), group);
            return group;
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore.INSTANCE.requireLogin();
            return IMStore.INSTANCE.requireGroup(groupId);
        }
    }

    /** A page of at most pageSize public groups, starting at cursor (null for the first page). */
    public EMCursorResult<EMGroupInfo> getPublicGroupsFromServer(int pageSize, String cursor) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore.INSTANCE.requireLogin();
            List<EMGroupInfo> all = new ArrayList<>();
            for (EMGroup group : IMStore.INSTANCE.groups.values()) {
                if (group.isPublic()) {
                    all.add(new EMGroupInfo(group.getGroupId(), group.getGroupName()));
                }
            }
            int start;
            try {
                start = TextUtils.isEmpty(cursor) ? 0 : Integer.parseInt(cursor);
            } catch (NumberFormatException e) {
                throw new HyphenateException(EMError.INVALID_PARAM, "Bad cursor " + cursor);
            }
            int end = Math.min(all.size(), start + Math.max(pageSize, 0));
            List<EMGroupInfo> page = start < end ? new ArrayList<>(all.subList(start, end)) : new ArrayList<>();
            return new EMCursorResult<>(page, end < all.size() ? String.valueOf(end) : null);
        }
    }

    /** The owner lets username into the group. */
    public void acceptApplication(String username, String groupId) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            requireOwner(groupId).members.add(username);
        }
    }

    public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            // Beyond the owner check nothing happens here, and reason is ignored. In the SDK the
            // decline goes to the server, and the applicant is told of it through the group change
            // listener.
            requireOwner(groupId);
        }
    }

    /** The logged-in user joins the group inviter invited them to. */
    public EMGroup acceptInvitation(String groupId, String inviter) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore.Account me = IMStore.INSTANCE.requireLogin();
            EMGroup group = IMStore.INSTANCE.requireGroup(groupId);
            group.members.add(me.username);
            return group;
        }
    }

    public void declineInvitation(String groupId, String inviter, String reason) throws HyphenateException {
        synchronized (IMStore.INSTANCE) {
            IMStore.INSTANCE.requireLogin();
            // Only the login and the group are checked; inviter and reason are ignored. In the SDK
            // the decline goes to the server, and the inviter is told of it through the group
            // change listener.
            IMStore.INSTANCE.requireGroup(groupId);
        }
    }

    private EMGroup requireOwner(String groupId) throws HyphenateException {
        IMStore.Account me = IMStore.INSTANCE.requireLogin();
        EMGroup group = IMStore.INSTANCE.requireGroup(groupId);
        if (!me.username.equals(group.getOwner())) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "Only the owner answers applications");
        }
        return group;
    }
}
