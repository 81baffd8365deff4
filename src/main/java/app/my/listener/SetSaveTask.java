/*
 * Runnable that saves the settings screen's pending nickname by making the view model's
 * flagLiveData follow a new settings-update resource built from its repository.
 */
package app.my.listener;

import com.neo.ssp.activity.my.SetActivity;

import app.chat.ConfigViewModel;
import app.chat.data.repository.SettingsUpdateResource;

public class SetSaveTask implements Runnable {

    public final SetActivity.SaveHandler task;

    public SetSaveTask(SetActivity.SaveHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        ConfigViewModel viewModel = task.activity.viewModel;
        String nickname = task.activity.pendingNickname;
        // Each run builds a fresh resource and sets it as flagLiveData's source.
        viewModel.flagLiveData.setSource(new SettingsUpdateResource(viewModel.repository, nickname).liveData);
    }
}
