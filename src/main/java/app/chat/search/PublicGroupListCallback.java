/*
 * Keeps the loaded public group list on the search screen; it only stores the data and starts no
 * search or redraw.
 */
package app.chat.search;

import com.neo.ssp.chat.section.search.SearchPublicGroupActivity;

import app.chat.callback.ResourceCallback;

import java.util.List;

public class PublicGroupListCallback extends ResourceCallback<List> {
	public final SearchPublicGroupActivity activity;

	public PublicGroupListCallback(SearchPublicGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List data) {
		activity.publicGroups = data;
	}
}
