/*
 * Lays out a search box, a progress bar and a result list in code. onCreate reads the black list
 * from the SDK and hands it to BlackListCallback. search then filters blackList into the adapter
 * on every text change. A tap removes that user through the SDK, reports the change to
 * ContactChangeCallback and reads the list again.
 */
package com.neo.ssp.chat.section.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import app.chat.search.BlackListCallback;
import app.chat.search.ContactChangeCallback;
import app.ui.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the signed-in user's black list by user name; tapping a user takes them off it.
 */
public class SearchBlackActivity extends AppCompatActivity {
    public EditText searchInput;
    public ContentLoadingProgressBar progress;
    public ListView resultList;
    public ArrayAdapter<String> adapter;
    /**
     * Raw list of names that search filters; it starts empty. Its elements are turned into text
     * with String.valueOf, so any element type prints.
     */
    public List blackList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchInput = new EditText(this);
        searchInput.setHint("搜索");
        root.addView(searchInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progress = new ContentLoadingProgressBar(this);
        progress.hide();
        root.addView(progress);
        resultList = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        resultList.setAdapter(adapter);
        // Takes the tapped name from the adapter, so it is always one of the matches currently
        // shown.
        resultList.setOnItemClickListener((parent, view, position, id) -> removeFromBlackList(adapter.getItem(position)));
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
        loadBlackList();
    }

    public void loadBlackList() {
        // Copies the SDK's name list into a new ArrayList, so the callback gets a list of its own.
        new BlackListCallback(this).onSuccess(new ArrayList<>(EMClient.getInstance().contactManager().getBlackListUsernames()));
    }

    /** Shows the black-listed user names containing keyword (all of them when it is empty). */
    public void search(String keyword) {
        adapter.clear();
        for (Object username : blackList) {
            // Matching is a case-sensitive substring test: keyword "ab" matches "xaby" but not
            // "XAB".
            if (TextUtils.isEmpty(keyword) || String.valueOf(username).contains(keyword)) {
                adapter.add(String.valueOf(username));
            }
        }
    }

    public void removeFromBlackList(String username) {
        progress.show();
        try {
            // On failure this call throws HyphenateException; the catch then hides the progress
            // bar and shows the error message. On success the list is reloaded.
            EMClient.getInstance().contactManager().removeUserFromBlackList(username);
            new ContactChangeCallback(this).onSuccess(true);
            loadBlackList();
        } catch (HyphenateException e) {
            progress.hide();
            ToastUtils.showToast(e.getMessage());
        }
    }
}
