/*
 * Called when a contact request from the order details screen succeeds: it stores the activity's
 * contactUser as a local contact, then opens the chat.
 */
package app.my.listener;

import com.neo.ssp.activity.my.OrderDetailsActivity;

import app.chat.ChatManager;
import app.chat.callback.ResourceCallback;

public class OrderContactCallback extends ResourceCallback<Boolean> {

    public final OrderDetailsActivity activity;

    public OrderContactCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean contact) {
        // The Boolean result is ignored; the contact is saved before the chat opens.
        ChatManager.getInstance().getModel().saveContact(activity.contactUser);
        activity.openChatWithContact();
    }
}
