package app.chat.common.repository;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContactManager;

/**
 * Reaches the IM client's managers for the chat view models' tasks.
 */
public class ConversationRepository {

    public EMContactManager getContactManager() {
        return EMClient.getInstance().contactManager();
    }
}
