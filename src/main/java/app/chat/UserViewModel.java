/*
 * Gives a screen a PlanRepository and a LiveData through which a user lookup result is published.
 */
package app.chat;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.hyphenate.easeui.domain.EaseUser;

import app.chat.common.model.Resource;
import app.chat.common.repository.PlanRepository;

public class UserViewModel extends AndroidViewModel {

    public PlanRepository repository = new PlanRepository();

    public MediatorLiveData<Resource<EaseUser>> userLiveData;

    public UserViewModel(Application application) {
        super(application);
        userLiveData = new MediatorLiveData<>();
    }

    public void postUser(Resource<EaseUser> res) {
        // setValue is synchronous, so postUser must be called on the main thread.
        userLiveData.setValue(res);
    }
}
