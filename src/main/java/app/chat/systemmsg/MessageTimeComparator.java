/*
 * Orders messages newest first: it compares the right-hand time against the left, so larger
 * timestamps sort earlier.
 */
package app.chat.systemmsg;

import com.hyphenate.chat.EMMessage;

import java.util.Comparator;

public class MessageTimeComparator implements Comparator<EMMessage> {

	public MessageTimeComparator(SystemMessageViewModel viewModel) {
	}

	@Override
	public int compare(EMMessage lhs, EMMessage rhs) {
		return Long.compare(rhs.getMsgTime(), lhs.getMsgTime());
	}
	
}
