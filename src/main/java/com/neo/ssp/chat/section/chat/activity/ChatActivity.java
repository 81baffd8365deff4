/*
 * Builds its whole screen in code: a title, a message list and an input bar. onCreate reads the
 * conversation id and type from the Intent that actionStart builds, then gets or creates the SDK
 * conversation. For one-to-one chats it replaces the title with the user's nickname when the
 * repository returns one. onResume and every send reload the full message list, and a send hands a
 * text message of the matching chat type to the SDK.
 */
package com.neo.ssp.chat.section.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

import app.chat.UserInfoRepository;
import app.ui.util.ToastUtils;

/**
 * One conversation: its messages, oldest first (read when shown), and a box to send text.
 * chatType: 1 a user, 2 a group, 3 a chat room.
 */
public class ChatActivity extends AppCompatActivity {
    public String conversationId;
    public int chatType;
    /**
     * Null when the SDK returns no conversation; in that case onCreate finishes the activity
     * before building any views.
     */
    public EMConversation conversation;
    public TextView titleView;
    public ListView messageList;
    public ArrayAdapter<EMMessage> adapter;
    public EditText inputView;
    public Button sendButton;

    /**
     * Puts the two extras under the same keys that onCreate reads, so those keys must stay the
     * same in both places.
     */
    public static void actionStart(Context context, String conversationId, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("chatType", chatType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversationId = getIntent().getStringExtra("conversationId");
        // If the extra is missing the value defaults to 1, so the conversation is treated as
        // one-to-one.
        chatType = getIntent().getIntExtra("chatType", 1);
        // The true argument asks the SDK to create the conversation when none exists yet. A null
        // result closes the screen after a toast asking the user to log in again.
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, conversationType(), true);
        if (conversation == null) {
            ToastUtils.showToast("聊天登录异常,请重新登录");
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(conversationId);
        if (chatType == 1) {
            // The callback may arrive off the main thread, hence runOnUiThread. An empty nickname
            // keeps the id as the title, and on error the id also stays.
            UserInfoRepository.getInstance().fetchUser(conversationId, new EMValueCallBack<EaseUser>() {
                @Override
                public void onSuccess(EaseUser user) {
                    runOnUiThread(() -> titleView.setText(TextUtils.isEmpty(user.getNickname()) ? conversationId : user.getNickname()));
                }

                @Override
                public void onError(int code, String error) {
                }
            });
        }
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageList = new ListView(this);
        adapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the stock one-line TextView. Only text bodies show their content, and
                // other message kinds show an empty row. Sent messages align to the end and
                // received ones to the start.
                TextView view = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                view.setText(message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
                view.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
                return view;
            }
        };
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        inputView = new EditText(this);
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> sendTextMessage(inputView.getText().toString().trim()));
        inputBar.addView(sendButton);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (conversation != null) {
            refreshMessages();
        }
    }

    /**
     * Maps 2 to group and 3 to chat room. Anything else, including 1 or an unexpected value, falls
     * back to one-to-one.
     */
    public EMConversation.EMConversationType conversationType() {
        return chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
    }

    public void refreshMessages() {
        // Rebuilds the list from scratch on each call instead of appending, so the list always
        // matches what getAllMessages returns.
        adapter.clear();
        adapter.addAll(conversation.getAllMessages());
        conversation.markAllMessagesAsRead();
        messageList.setSelection(adapter.getCount() - 1);
    }

    /** Sends content (nothing when empty) to this conversation; a failure is shown in a toast. */
    public void sendTextMessage(String content) {
        if (content.isEmpty()) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        // Relies on the conversation-type and chat-type enums using the same constant names.
        // valueOf throws IllegalArgumentException if a name has no match.
        message.setChatType(EMMessage.ChatType.valueOf(conversationType().name()));
        // The callback is attached before sendMessage. It can run on an SDK thread, so the error
        // toast goes through runOnUiThread.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> ToastUtils.showToast(error));
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // Clearing the input and reloading right away shows the new message before delivery is
        // confirmed.
        inputView.setText("");
        refreshMessages();
    }
}
