// Stand-in for the Hyphenate IM SDK's EMGroup (the SDK's native core cannot load on the JVM): a
// group kept in memory, with its owner and members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String owner;
    private final boolean isPublic;
    final Set<String> members = new LinkedHashSet<>();

    EMGroup(String groupId, String groupName, String owner, boolean isPublic) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.isPublic = isPublic;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /** Every member, the owner first. */
    public List<String> getMembers() {
        synchronized (IMStore.INSTANCE) {
            return new ArrayList<>(members);
        }
    }

    public int getMemberCount() {
        synchronized (IMStore.INSTANCE) {
            return members.size();
        }
    }
}
