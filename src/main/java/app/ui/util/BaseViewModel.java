package app.ui.util;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.chat.im.utils.SingleLiveEvent;
import app.chat.im.model.Resource;
import app.chat.im.task.ConversationRepository;
import app.chat.im.task.UpdateTask;

public class BaseViewModel extends AndroidViewModel {

    public ConversationRepository repository = new ConversationRepository();
    public SingleLiveEvent<Resource<Boolean>> resultLiveData;

    public BaseViewModel(Application application) {
        super(application);
        new SingleLiveEvent<>();
        resultLiveData = new SingleLiveEvent<>();
    }

    /**
     * Each call makes a new UpdateTask on the shared repository and hands its result to
     * resultLiveData.setSource.
     */
    public void submit(String authKey, String name) {
        resultLiveData.setSource(new UpdateTask(repository, authKey, name).result);
    }

}
