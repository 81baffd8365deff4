package app.chat.common.repository;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMPushManager;

/**
 * Reaches the IM client's push settings for the settings view model.
 */
public class SettingsRepository {

    public EMPushManager getPushManager() {
        return EMClient.getInstance().pushManager();
    }
}
