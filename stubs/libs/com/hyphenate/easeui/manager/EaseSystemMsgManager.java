// Stand-in for EaseUI's EaseSystemMsgManager (Hyphenate's UI kit; its SDK's native core cannot
// load on the JVM): system notices (contact and group invitations, applications) kept as unread
// text messages from "em_system" in the logged-in user's "em_system" conversation.
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.Map;

public class EaseSystemMsgManager {

    private static final String SYSTEM_ID = "em_system";

    private static final EaseSystemMsgManager INSTANCE = new EaseSystemMsgManager();

    public static EaseSystemMsgManager getInstance() {
        return INSTANCE;
    }

    /** Stores a new notice with content and ext as its string attributes (values by String.valueOf). */
    public EMMessage createMessage(String content, Map<String, Object> ext) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(SYSTEM_ID);
        message.setBody(new EMTextMessageBody(content));
        if (ext != null) {
            for (Map.Entry<String, Object> entry : ext.entrySet()) {
                message.setAttribute(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        EMClient.getInstance().chatManager().saveMessage(message);
        return message;
    }

    public boolean updateMessage(EMMessage message) {
        return EMClient.getInstance().chatManager().updateMessage(message);
    }
}
