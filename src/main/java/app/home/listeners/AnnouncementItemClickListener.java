/*
 * Opens the details screen for a tapped announcement. The adapter position becomes an index into
 * the activity's items list, and that item is passed as a Serializable extra under "data".
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.home.AnnouncementActivity;
import com.neo.ssp.activity.home.AnnouncementDetailsActivity;

import app.ui.base.recycler.MultiTypeAdapter;
import common.util.AppUtils2;

public class AnnouncementItemClickListener implements MultiTypeAdapter.ItemEventListener {

    public final AnnouncementActivity activity;

    public AnnouncementItemClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Positions run one ahead of the list, so position 1 opens items[0]. Position 0 and any
        // position past the end are ignored.
        int index = position - 1;
        if (index < 0 || index >= activity.items.size()) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", activity.items.get(index));
        AppUtils2.launch(activity, AnnouncementDetailsActivity.class, bundle);
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
