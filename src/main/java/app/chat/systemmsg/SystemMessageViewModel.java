/*
 * Handles system notification messages: accepting or refusing contact and group requests through
 * the chat SDK, and loading stored notifications for display. accept and refuse follow one path:
 * read the message's stored status, call the matching SDK method, rewrite the message as agreed or
 * refused, persist it, publish the outcome on acceptResult or refuseResult, and broadcast
 * notify_change on the shared event bus. Results go out with postValue, so these methods can run
 * off the main thread.
 */
package app.chat.systemmsg;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.exceptions.HyphenateException;
import com.neo.ssp.chat.common.db.entity.InviteMessageStatus;
import com.neo.ssp.R;

import app.chat.common.livedata.ContactEventViewModel;
import app.chat.common.livedata.SingleLiveEvent;
import app.chat.common.model.Resource;

import java.util.Collections;
import java.util.List;

public class SystemMessageViewModel extends AndroidViewModel {
	/**
	 * App-wide event channels taken from one static instance, so events posted here reach
	 * observers elsewhere.
	 */
	public ContactEventViewModel bus;
	public SingleLiveEvent<List<EMMessage>> systemMessages = new SingleLiveEvent<>();
	public SingleLiveEvent<List<EMMessage>> pendingMessages = new SingleLiveEvent<>();
	public MutableLiveData<Resource<Boolean>> boolResult = new MutableLiveData<>();

	/**
	 * Carries the reason text on success, or the error code and message on failure, from accept;
	 * refuseResult does the same for refuse.
	 */
	public MutableLiveData<Resource<String>> acceptResult = new MutableLiveData<>();
	public MutableLiveData<Resource<String>> refuseResult = new MutableLiveData<>();

	public SystemMessageViewModel(@NonNull Application application) {
		super(application);
		bus = ContactEventViewModel.Channels.instance;
	}

	public void accept(EMMessage message) {
		try {
			// Enum.valueOf throws an unchecked exception for a missing or unknown status, which
			// the HyphenateException catch does not handle.
			InviteMessageStatus status = InviteMessageStatus.valueOf(message.getStringAttribute("status"));

			String reason = "";
			if (status == InviteMessageStatus.BEINVITEED) {
				reason = getApplication().getString(R.string.agreed_invitation, message.getStringAttribute("nickname_new"));
				EMClient.getInstance().contactManager().acceptInvitation(message.getStringAttribute("from"));
			} else if (status == InviteMessageStatus.BEAPPLYED) {
				reason = getApplication().getString(R.string.agreed_group_application, message.getStringAttribute("nickname_new"));
				EMClient.getInstance().groupManager().acceptApplication(message.getStringAttribute("from"), message.getStringAttribute("groupId"));
			} else if (status == InviteMessageStatus.GROUPINVITATION) {
				reason = getApplication().getString(R.string.agreed_group_invitation, message.getStringAttribute("nickname_new"));
				EMClient.getInstance().groupManager().acceptInvitation(message.getStringAttribute("groupId"), message.getStringAttribute("inviter"));
			}

			// The SDK call comes first, so if it throws, control jumps to the catch and the
			// message keeps its old status. A status matching none of the three branches still
			// reaches here and is marked agreed with an empty reason and body.
			InviteMessageStatus agree = InviteMessageStatus.AGREED;
			message.setAttribute("status", agree.name());
			message.setAttribute("reason", reason);
			// The original request text is replaced, so the message's text now reads as the
			// outcome.
			message.setBody(new EMTextMessageBody(reason));
			EaseSystemMsgManager.getInstance().updateMessage(message);
			acceptResult.postValue(Resource.success(reason));
			bus.channel("notify_change").postValue(EaseEvent.create("notify_change", EaseEvent.TYPE.NOTIFY));
		} catch (HyphenateException e) {
			e.printStackTrace();
			acceptResult.postValue(Resource.error(e.getErrorCode(), e.getMessage(), ""));
		}
	}

	/**
	 * Same path as accept, but declines through the SDK, passing an empty decline reason in both
	 * group cases, and marks the message refused.
	 */
	public void refuse(EMMessage message) {
		try {
			InviteMessageStatus status = InviteMessageStatus.valueOf(message.getStringAttribute("status"));

			String reason = "";
			if (status == InviteMessageStatus.BEINVITEED) {
				reason = getApplication().getString(R.string.refused_invitation, message.getStringAttribute("nickname_new"));
				EMClient.getInstance().contactManager().declineInvitation(message.getStringAttribute("from"));
			} else if (status == InviteMessageStatus.BEAPPLYED) {
				reason = getApplication().getString(R.string.refused_group_application, message.getStringAttribute("nickname_new"));
				EMClient.getInstance().groupManager().declineApplication(message.getStringAttribute("from"), message.getStringAttribute("groupId"), "");
			} else if (status == InviteMessageStatus.GROUPINVITATION) {
				reason = getApplication().getString(R.string.refused_group_invitation, message.getStringAttribute("nickname_new"));
				EMClient.getInstance().groupManager().declineInvitation(message.getStringAttribute("groupId"), message.getStringAttribute("inviter"), "");
			}

			InviteMessageStatus agree = InviteMessageStatus.REFUSED;
			message.setAttribute("status", agree.name());
			message.setAttribute("reason", reason);
			message.setBody(new EMTextMessageBody(reason));
			EaseSystemMsgManager.getInstance().updateMessage(message);
			refuseResult.postValue(Resource.success(reason));
			bus.channel("notify_change").postValue(EaseEvent.create("notify_change", EaseEvent.TYPE.NOTIFY));
		} catch (HyphenateException e) {
			e.printStackTrace();
			refuseResult.postValue(Resource.error(e.getErrorCode(), e.getMessage(), ""));
		}
	}

	public void loadSystemMessages(int size) {
		// Reads up to size text messages sent before now from the em_system conversation,
		// searching back in time, then sorts them newest first before exposing them; size 20
		// yields at most 20.
		List<EMMessage> messages = EMClient.getInstance().chatManager().searchMsgFromDB(EMMessage.Type.TXT, System.currentTimeMillis(), size, "em_system", EMConversation.EMSearchDirection.UP);
		// 根据时间排序
		Collections.sort(messages, new MessageTimeComparator(this));
		systemMessages.setSource(new MutableLiveData<>(messages));
	}
}
