package app.chat.search;

import com.hyphenate.easeui.model.EaseEvent;
import com.neo.ssp.chat.section.search.SearchBlackActivity;

import app.chat.callback.ResourceCallback;
import app.chat.contact.ContactEventViewModel;

public class ContactChangeCallback extends ResourceCallback<Boolean> {
	public final SearchBlackActivity activity;

	public ContactChangeCallback(SearchBlackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean data) {
		activity.progress.hide();
		ContactEventViewModel.SingletonHolder.bus.contactChannel("contact_change").postValue(EaseEvent.create("contact_change", EaseEvent.TYPE.CONTACT));
	}
}
