/*
 * Appends the group delivered on success to the public group search adapter's data; nothing else
 * on the screen is touched.
 */
package app.chat.search;

import com.hyphenate.chat.EMGroup;
import com.neo.ssp.chat.section.search.SearchPublicGroupActivity;

import app.chat.callback.ResourceCallback;

public class PublicGroupAddCallback extends ResourceCallback<EMGroup> {
	public final SearchPublicGroupActivity activity;

	public PublicGroupAddCallback(SearchPublicGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(EMGroup data) {
		activity.adapter.addData(data);
	}
}
