/*
 * Toggles a team member's selection on tap, but only while the team screen is in edit mode; other
 * taps do nothing, and long presses are not consumed.
 */
package app.service.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.service.MyTeamActivity;

import app.ui.base.recycler.MultiTypeAdapter;

public class MyTeamItemClickListener implements MultiTypeAdapter.ItemEventListener {

    public final MyTeamActivity activity;

    public MyTeamItemClickListener(MyTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // Members start at list position 1, so position 0 and out-of-range positions are skipped.
        if (position - 1 >= 0 && position - 1 < activity.teamList.size()) {
            if (activity.editMode) {
                // Each member toggles on its own, so many can be chosen at once, unlike the
                // single-choice provider list.
                activity.teamList.get(position - 1).setChoose(!activity.teamList.get(position - 1).isChoose());
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
