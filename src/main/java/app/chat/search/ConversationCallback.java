/*
 * Stores loaded conversations on the search screen and immediately reapplies the current query
 * text, so results update without the user retyping.
 */
package app.chat.search;

import com.neo.ssp.chat.section.search.SearchConversationActivity;

import app.chat.callback.ResourceCallback;

import java.util.List;

public class ConversationCallback extends ResourceCallback<List> {
	public final SearchConversationActivity activity;

	public ConversationCallback(SearchConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List data) {
		activity.conversations = data;
		activity.search(activity.searchInput.getText().toString());
	}
}
