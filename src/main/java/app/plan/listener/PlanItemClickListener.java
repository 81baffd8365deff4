/*
 * Single-choice provider selection on the plan details list: tapping an unchosen provider clears
 * the one chosen before and marks the tapped one.
 */
package app.plan.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.plan.PlanDetailsActivity;

import app.ui.base.recycler.MultiTypeAdapter;

public class PlanItemClickListener implements MultiTypeAdapter.ItemEventListener {

    public final PlanDetailsActivity activity;

    public PlanItemClickListener(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // The list position runs one ahead of providers, so the first provider is at position 1;
        // position 0 and positions past the end are ignored.
        if (position - 1 >= 0 && position - 1 < activity.providers.size()) {
            // Tapping the chosen provider again does nothing, so a tap never clears the selection.
            if (!activity.providers.get(position - 1).isChoose()) {
                // Stops at the first chosen provider found, which keeps at most one chosen.
                for (int i = 0; i < activity.providers.size(); i++) {
                    if (activity.providers.get(i).isChoose()) {
                        activity.providers.get(i).setChoose(false);
                        break;
                    }
                }
                activity.providers.get(position - 1).setChoose(true);
                // A full refresh through wrapperAdapter redraws both changed rows.
                activity.wrapperAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
