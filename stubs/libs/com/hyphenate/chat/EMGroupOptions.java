// Stand-in for the Hyphenate IM SDK's EMGroupOptions (the SDK's native core cannot load on the
// JVM): how a new group is joined.
package com.hyphenate.chat;

public class EMGroupOptions {
    /**
     * Only the style is kept here; the SDK's EMGroupOptions also has maxUsers, inviteNeedConfirm
     * and extField.
     */
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
}
