/*
 * Holds a single PlanRepository, created together with this Android view model.
 */
package app.chat;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.chat.common.repository.PlanRepository;

public class ContactViewModel extends AndroidViewModel {

    public PlanRepository repository = new PlanRepository();

    public ContactViewModel(Application application) {
        super(application);
    }
}
