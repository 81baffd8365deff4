/*
 * Finishes a two-step profile update once the server has accepted the new avatar URL. On success
 * it copies the owner's avatarUrl into both local contact stores and broadcasts an avatar_change
 * event. On failure it only logs.
 */
package app.chat;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.util.EMLog;

import app.chat.common.livedata.ContactEventViewModel;
import app.chat.common.manager.ContactStore;
import lib.app.core.chat.util.store.ContactInfoStore;

public class AvatarUpdateCallback implements EMValueCallBack {
    /**
     * Supplies the avatar URL, which is read when the result arrives.
     */
    public final ProfileUpdateCallback owner;

    public AvatarUpdateCallback(ProfileUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        EMLog.d("Chat", "updateOwnInfoByAttribute :" + (String) object);
        ContactStore contactStore = ChatManager.getInstance().getContactStore();
        // A null URL leaves both stores untouched, but the event below is still posted, with a
        // null message.
        if (owner.avatarUrl != null) {
            contactStore.getCurrentUser().setAvatar(owner.avatarUrl);
            ContactInfoStore.getInstance().setAvatar(owner.avatarUrl);
        }

        EaseEvent easeEvent = EaseEvent.create("avatar_change", EaseEvent.TYPE.CONTACT);
        easeEvent.message = owner.avatarUrl;
        ContactEventViewModel.Channels.instance.channel("avatar_change").postValue(easeEvent);
    }

    @Override
    public void onError(int code, String error) {
        EMLog.d("Chat", "updateOwnInfoByAttribute  error:" + code + " errorMsg:" + error);
    }
}
