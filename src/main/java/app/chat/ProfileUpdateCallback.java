/*
 * Handles the first step of a two-step update of the user's own profile. When the first server
 * call succeeds, it stores the nickname locally, broadcasts nick_name_change and then starts the
 * avatar update. It passes itself to AvatarUpdateCallback so that callback can read avatarUrl.
 */
package app.chat;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.util.EMLog;

import app.chat.common.livedata.ContactEventViewModel;
import lib.app.core.chat.util.store.ContactInfoStore;

public class ProfileUpdateCallback implements EMValueCallBack {
    public final String nickName;
    public final String avatarUrl;

    public ProfileUpdateCallback(ChatManager chatManager, String nickName, String avatarUrl) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onSuccess(Object object) {
        EMLog.d("Chat", "fetchUserInfoById :" + (String) object);

        ContactInfoStore.getInstance().setNickname(nickName);

        EaseEvent easeEvent = EaseEvent.create("nick_name_change", EaseEvent.TYPE.CONTACT);
        easeEvent.message = nickName;
        ContactEventViewModel.Channels.instance.channel("nick_name_change").postValue(easeEvent);

        // Runs only after the nickname step succeeds; onError only logs, so a failure there means
        // the avatar is never sent.
        EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.AVATAR_URL, avatarUrl, new AvatarUpdateCallback(this));
    }

    @Override
    public void onError(int code, String error) {
        EMLog.d("Chat", "fetchUserInfoById  error:" + code + " errorMsg:" + error);
    }
}
