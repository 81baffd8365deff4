/*
 * View model that adds a contact through the shared ConversationRepository and exposes the outcome
 * through resultLiveData.
 */
package app.ui.util;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.chat.common.livedata.SingleLiveEvent;
import app.chat.common.model.Resource;
import app.chat.common.repository.ConversationRepository;
import app.chat.im.task.UpdateTask;

public class BaseViewModel extends AndroidViewModel {

    public ConversationRepository repository = new ConversationRepository();
    public SingleLiveEvent<Resource<Boolean>> resultLiveData;

    public BaseViewModel(Application application) {
        super(application);
        new SingleLiveEvent<>();
        resultLiveData = new SingleLiveEvent<>();
    }

    public void addContact(String authKey, String name) {
        // Each call builds a new UpdateTask with the shared repository, authKey and name, and
        // points resultLiveData at that task's result.
        resultLiveData.setSource(new UpdateTask(repository, authKey, name).result);
    }

}
