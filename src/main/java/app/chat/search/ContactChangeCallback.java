/*
 * On success, hides the screen's progress indicator and posts a contact_change event of type
 * CONTACT on the shared channel, so observers of contact changes can refresh.
 */
package app.chat.search;

import com.hyphenate.easeui.model.EaseEvent;
import com.neo.ssp.chat.section.search.SearchBlackActivity;

import app.chat.callback.ResourceCallback;
import app.chat.common.livedata.ContactEventViewModel;

public class ContactChangeCallback extends ResourceCallback<Boolean> {
	public final SearchBlackActivity activity;

	public ContactChangeCallback(SearchBlackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Boolean data) {
		activity.progress.hide();
		ContactEventViewModel.Channels.instance.channel("contact_change").postValue(EaseEvent.create("contact_change", EaseEvent.TYPE.CONTACT));
	}
}
