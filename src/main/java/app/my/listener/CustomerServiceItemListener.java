/*
 * Item listener for the customer-service question list that expands or collapses a tapped question
 * in place; long presses are not consumed.
 */
package app.my.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.my.CustomerServiceActivity;

import app.ui.base.recycler.MultiTypeAdapter;

public class CustomerServiceItemListener implements MultiTypeAdapter.ItemEventListener {

    public final CustomerServiceActivity activity;

    public CustomerServiceItemListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // Positions map straight onto questions with no header offset; out-of-range positions are
        // ignored.
        if (position >= 0 && position < activity.questions.size()) {
            activity.questions.get(position).setOpen(!activity.questions.get(position).isOpen());
            // A full refresh redraws the row in its new open state.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
