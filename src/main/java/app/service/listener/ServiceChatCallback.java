/*
 * Handles the chat user-info lookup for one username from the service details screen. On the UI
 * thread it stores the result as the activity's chat user. It then shows a blocked toast, opens
 * the chat if that user is already a saved contact, or asks the view model to add them with the
 * chat-request text. Errors hide loading and show a failure toast.
 */
package app.service.listener;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMUserInfo;
import com.neo.ssp.activity.service.ServiceDetailsActivity;
import com.neo.ssp.R;

import app.chat.ChatManager;
import app.ui.util.ToastUtils;

import java.util.Map;

public class ServiceChatCallback implements EMValueCallBack<Map<String, EMUserInfo>> {

    public final ServiceDetailsActivity activity;
    public final String username;

    public ServiceChatCallback(ServiceDetailsActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onSuccess(Map<String, EMUserInfo> stringEntityMap) {

        // All UI work is posted to the main thread, since the SDK callback may arrive on another
        // thread.
        activity.runOnUiThread(() -> {
            // Takes only this callback's username out of the returned map.
            ServiceDetailsActivity.setChatUser(activity, ChatManager.getInstance().toEaseUser(stringEntityMap.get(username)));
            // A contact value of 1 takes the path whose toast says the other side has blacklisted
            // this user.
            if (ServiceDetailsActivity.getChatUser(activity).getContact() == 1) {
                activity.hideLoading();
                ToastUtils.showToast("对方已将你拉入黑名单");
            } else {
                if (ChatManager.getInstance().getModel().isContact(ServiceDetailsActivity.getChatUser(activity).getUsername())) {
                    ServiceDetailsActivity.startChat(activity);
                } else {
                    // Loading stays shown on this path, which continues once the add-contact
                    // request reports back.
                    ServiceDetailsActivity.getViewModel(activity).addContact(ServiceDetailsActivity.getChatUser(activity).getUsername(), activity.getResources().getString(R.string.apply_chat_content));
                }
            }
        });
    }

    @Override
    public void onError(int i, String s) {
        activity.runOnUiThread(() -> {
            activity.hideLoading();
            ToastUtils.showToast("创建会话失败");
        });
    }
}
