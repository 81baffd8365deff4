/*
 * Builds a search box over a RecyclerView in code. When created, it fetches the public group list
 * page by page and hands it to PublicGroupListCallback. On each text change, every entry of
 * publicGroups whose id or name contains the keyword is fetched from the server in full and passed
 * to PublicGroupAddCallback. GroupAdapter and GroupViewHolder show each group as one line.
 */
package com.neo.ssp.chat.section.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupInfo;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.exceptions.HyphenateException;

import app.chat.search.PublicGroupAddCallback;
import app.chat.search.PublicGroupListCallback;
import app.ui.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the public groups by name or group id.
 */
public class SearchPublicGroupActivity extends AppCompatActivity {
    public EditText searchInput;
    public RecyclerView resultList;
    public GroupAdapter adapter;
    /**
     * Summary list that search scans; its elements are cast to EMGroupInfo.
     */
    public List publicGroups = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchInput = new EditText(this);
        searchInput.setHint("搜索");
        root.addView(searchInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        resultList = new RecyclerView(this);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupAdapter();
        resultList.setAdapter(adapter);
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
        loadPublicGroups();
    }

    /** Reads every page of the public group list. */
    public void loadPublicGroups() {
        List<EMGroupInfo> groups = new ArrayList<>();
        // A null cursor asks for the first page, and the loop ends when the server returns a null
        // cursor. For example, if the first two pages carry a cursor and the third returns null,
        // three calls bring in at most 60 groups.
        String cursor = null;
        try {
            do {
                EMCursorResult<EMGroupInfo> page = EMClient.getInstance().groupManager().getPublicGroupsFromServer(20, cursor);
                groups.addAll(page.getData());
                cursor = page.getCursor();
            } while (cursor != null);
            // Reached only when every page succeeded. Any failure shows a toast and drops the
            // pages read so far.
            new PublicGroupListCallback(this).onSuccess(groups);
        } catch (HyphenateException e) {
            ToastUtils.showToast(e.getMessage());
        }
    }

    /** Shows the public groups whose name or id contains keyword; none when it is empty. */
    public void search(String keyword) {
        // Clearing first means each keystroke starts from an empty list, and matches are then
        // added one at a time.
        adapter.setData(null);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        for (Object item : publicGroups) {
            EMGroupInfo info = (EMGroupInfo) item;
            // The group name is checked for null before matching; the id is used without a null
            // check.
            if (info.getGroupId().contains(keyword) || (info.getGroupName() != null && info.getGroupName().contains(keyword))) {
                try {
                    // Each match costs one server request for full details. A failing request
                    // shows a toast and the loop moves on to the next group.
                    new PublicGroupAddCallback(this).onSuccess(EMClient.getInstance().groupManager().getGroupFromServer(info.getGroupId()));
                } catch (HyphenateException e) {
                    ToastUtils.showToast(e.getMessage());
                }
            }
        }
    }

    /**
     * Only supplies the row view; the base adapter binds data to each row through GroupViewHolder.
     */
    public static class GroupAdapter extends EaseBaseRecyclerViewAdapter<EMGroup> {

        @Override
        public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
            // A bare full-width TextView; it takes RecyclerView.LayoutParams because it is placed
            // directly in a RecyclerView.
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new GroupViewHolder(view);
        }
    }

    public static class GroupViewHolder extends EaseBaseRecyclerViewAdapter.ViewHolder<EMGroup> {

        public GroupViewHolder(@NonNull TextView itemView) {
            super(itemView);
        }

        /**
         * Shows the name followed by the id in parentheses, for example "Team (123)"; a null name
         * prints as "null".
         */
        @Override
        public void setData(EMGroup item, int position) {
            ((TextView) itemView).setText(item.getGroupName() + " (" + item.getGroupId() + ")");
        }
    }
}
