/*
 * Finishes an add-contact request from service details: it saves the activity's chatUser as a
 * local contact and opens the chat.
 */
package app.service.listener;

import com.neo.ssp.activity.service.ServiceDetailsActivity;

import app.chat.ChatManager;
import app.chat.callback.ResourceCallback;

public class ServiceDetailsContactCallback extends ResourceCallback<Boolean> {

    public final ServiceDetailsActivity activity;

    public ServiceDetailsContactCallback(ServiceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean value) {
        // The Boolean result is ignored; the contact is saved before startChat runs.
        ChatManager.getInstance().getModel().saveContact(activity.chatUser);
        ServiceDetailsActivity.startChat(activity);
    }
}
