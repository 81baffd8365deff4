/*
 * Builds a search box over a list in code and loads every SDK conversation into
 * ConversationCallback at start. It filters again on each text change. Two lists run in step:
 * results holds the matching conversations and the adapter holds their display names at the same
 * positions, so a tap at position n opens results[n] in ChatActivity.
 */
package com.neo.ssp.chat.section.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.neo.ssp.chat.section.chat.activity.ChatActivity;

import app.chat.ChatManager;
import app.chat.search.ConversationCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the signed-in user's conversations by the other side's user name or stored nickname;
 * tapping one opens it.
 */
public class SearchConversationActivity extends AppCompatActivity {
    public EditText searchInput;
    public ListView resultList;
    public ArrayAdapter<String> adapter;
    /**
     * Unfiltered list that search walks. Each element is cast to EMConversation, so any other type
     * put in throws ClassCastException.
     */
    public List conversations = new ArrayList();
    public List<EMConversation> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchInput = new EditText(this);
        searchInput.setHint("搜索");
        root.addView(searchInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        resultList = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener((parent, view, position, id) -> {
            EMConversation conversation = results.get(position);
            // The chat type is the enum ordinal plus one. This gives ChatActivity's 1, 2 and 3
            // only if Chat, GroupChat and ChatRoom are the enum's first three constants in that
            // order; for example, ordinal 1 becomes 2.
            ChatActivity.actionStart(this, conversation.conversationId(), conversation.getType().ordinal() + 1);
        });
        root.addView(resultList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        new ConversationCallback(this).onSuccess(new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values()));
    }

    /** Shows the conversations whose id or stored nickname contains keyword; all when it is empty. */
    public void search(String keyword) {
        // Both lists are cleared together so that their positions stay aligned.
        results.clear();
        adapter.clear();
        for (Object item : conversations) {
            EMConversation conversation = (EMConversation) item;
            EaseUser user = ChatManager.getInstance().getUser(conversation.conversationId());
            // Falls back to the id when no user or nickname is stored, so the shown name is never
            // null.
            String name = user != null && user.getNickname() != null ? user.getNickname() : conversation.conversationId();
            // Case-sensitive; the text watcher always passes a non-null string.
            if (conversation.conversationId().contains(keyword) || name.contains(keyword)) {
                results.add(conversation);
                adapter.add(name);
            }
        }
    }
}
