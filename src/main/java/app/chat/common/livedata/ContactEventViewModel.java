package app.chat.common.livedata;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.easeui.model.EaseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide channels of chat events by name ("contact_update", "contact_change", "notify_change",
 * "nick_name_change", "avatar_change"...): whoever posts to a name reaches whoever observes it.
 */
public class ContactEventViewModel {
    public final Map<String, MutableLiveData<EaseEvent>> channels = new HashMap<>();

    public synchronized MutableLiveData<EaseEvent> channel(String name) {
        MutableLiveData<EaseEvent> liveData = channels.get(name);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            channels.put(name, liveData);
        }
        return liveData;
    }

    public static class Channels {
        public static final ContactEventViewModel instance = new ContactEventViewModel();
    }
}
