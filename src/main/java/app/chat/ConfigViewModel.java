/*
 * Gives a screen a settings repository and a one-shot LiveData that carries a boolean Resource
 * result.
 */
package app.chat;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.chat.common.livedata.SingleLiveEvent;
import app.chat.common.model.Resource;
import app.chat.common.repository.SettingsRepository;

public class ConfigViewModel extends AndroidViewModel {

    public SettingsRepository repository = new SettingsRepository();

    /**
     * Created in the constructor, so it is never null once the view model exists.
     */
    public SingleLiveEvent<Resource<Boolean>> flagLiveData;

    public ConfigViewModel(Application application) {
        super(application);
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        flagLiveData = new SingleLiveEvent<>();

    }
}
