package app.chat.im.task;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.exceptions.HyphenateException;

import app.chat.common.model.Resource;
import app.chat.common.repository.ConversationRepository;

/**
 * Invites username to be a contact, with reason, as soon as it is made; result then holds
 * success, or the IM error.
 */
public class UpdateTask {
    public final MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();

    public UpdateTask(ConversationRepository repository, String username, String reason) {
        try {
            repository.getContactManager().addContact(username, reason);
            result.postValue(Resource.success(true));
        } catch (HyphenateException e) {
            result.postValue(Resource.error(e.getErrorCode(), e.getMessage(), false));
        }
    }
}
