/*
 * Opens plan details for a tapped plan on the claim-to-release list, passing the plan id with isMy
 * set to false.
 */
package app.service.listener;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.service.ClaimToReleaseActivity;
import com.neo.ssp.activity.service.MyPlanDetailsActivity;

import common.util.AppUtils2;
import app.ui.base.recycler.MultiTypeAdapter;

public class ClaimToReleaseItemClickListener implements MultiTypeAdapter.ItemEventListener {

    public final ClaimToReleaseActivity activity;

    public ClaimToReleaseItemClickListener(ClaimToReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // Positions map directly onto plans, unlike the one-row offset the my-plan list uses;
        // out-of-range taps are ignored.
        if (position >= 0 && position < activity.plans.size()) {


            Bundle bundle = new Bundle();
            // The my-plan list passes true to the same screen; here the id comes from getId rather
            // than a programme id.
            bundle.putBoolean("isMy", false);
            bundle.putString("id", activity.plans.get(position).getId());
            AppUtils2.launch(activity, MyPlanDetailsActivity.class, bundle);

        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
