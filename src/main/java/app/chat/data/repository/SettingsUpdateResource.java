package app.chat.data.repository;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.exceptions.HyphenateException;

import app.chat.common.model.Resource;
import app.chat.common.repository.SettingsRepository;

/**
 * Sets the nickname shown in the user's push notifications as soon as it is made; liveData then
 * holds whether the IM client took it, or its error.
 */
public class SettingsUpdateResource {
    public final MutableLiveData<Resource<Boolean>> liveData = new MutableLiveData<>();

    public SettingsUpdateResource(SettingsRepository repository, String nickname) {
        try {
            liveData.postValue(Resource.success(repository.getPushManager().updatePushNickname(nickname)));
        } catch (HyphenateException e) {
            liveData.postValue(Resource.error(e.getErrorCode(), e.getMessage(), false));
        }
    }
}
