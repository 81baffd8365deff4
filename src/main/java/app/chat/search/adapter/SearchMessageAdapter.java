/*
 * Renders message search results as rows showing a time, a name, a failure icon and a content line
 * that is shortened around the current keyword and highlights it. Each holder looks up its views
 * once in initView and fills them per item in setData, reading the adapter's context and keyword.
 */
package app.chat.search.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.neo.ssp.R;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseEditTextUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.Date;

public class SearchMessageAdapter extends EaseBaseRecyclerViewAdapter<EMMessage> {

	/**
	 * Search term used by every row for shortening and highlighting; the deferred update reads the
	 * field when it runs, so a change also reaches updates still pending.
	 */
	public String keyword;

	@Override
	public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_message, parent, false);
		return new MessageViewHolder(view);
	}

	public class MessageViewHolder extends ViewHolder<EMMessage> {
		public TextView nameText;
		public TextView timeText;
		public ImageView statusIcon;
		public TextView contentText;

		public MessageViewHolder(@NonNull View itemView) {
			super(itemView);
		}

		@Override
		public void initView(View itemView) {
			EaseImageView avatar = findViewById(R.id.avatar);
			nameText = findViewById(R.id.tv_nickname);
			timeText = findViewById(R.id.time);
			statusIcon = findViewById(R.id.iv_status_icon);
			TextView badgeText = findViewById(R.id.tv_badge);
			contentText = findViewById(R.id.message);
		}

		@Override
		public void setData(EMMessage item, int position) {

			EMMessage.ChatType chatType = item.getChatType();

			timeText.setText(EaseDateUtils.getTimestampString(SearchMessageAdapter.this.mContext, new Date(item.getMsgTime())));

			if (chatType == EMMessage.ChatType.GroupChat || chatType == EMMessage.ChatType.ChatRoom) {
				nameText.setText(item.getFrom());
			} else {
				if (item.direct() == EMMessage.Direct.SEND) {
					nameText.setText(item.getFrom());
				} else {
					nameText.setText(item.getTo());
				}
			}

			// Only sent messages in FAIL status show the icon; received messages hide it whatever
			// their status.
			if (item.direct() == EMMessage.Direct.SEND && item.status() == EMMessage.Status.FAIL) {
				statusIcon.setVisibility(View.VISIBLE);
			} else {
				statusIcon.setVisibility(View.GONE);
			}

			Context context = SearchMessageAdapter.this.mContext;
			// toString drops any spans the smiley conversion adds, so plain text goes on; the
			// highlight step builds its own spans.
			String content = EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(item, context)).toString();

			// Posted so it runs after the row is laid out; before layout getWidth can return 0,
			// leaving the ellipsis step no width to fit.
			contentText.post(() -> {
				String finalContent = EaseEditTextUtils.ellipsizeString(contentText, content, keyword, contentText.getWidth());
				SpannableStringBuilder stringBuilder = EaseEditTextUtils.highLightKeyword(SearchMessageAdapter.this.mContext, finalContent, keyword);
				if (stringBuilder != null) {
					contentText.setText(stringBuilder);
				} else {
					contentText.setText(content);
				}
			});
		}
	}
}
