/*
 * Stores a successfully loaded blacklist on the search screen, then reruns that screen's search
 * with the input's current text, so the results reflect the new list.
 */
package app.chat.search;

import com.neo.ssp.chat.section.search.SearchBlackActivity;

import app.chat.callback.ResourceCallback;
import shared.text.outline.support.StringUtils;

import java.util.List;

public class BlackListCallback extends ResourceCallback<List> {
	public final SearchBlackActivity activity;

	public BlackListCallback(SearchBlackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List data) {
		activity.blackList = data;
		String filter = StringUtils.textOf(activity.searchInput);
		activity.search(filter);
	}
}
