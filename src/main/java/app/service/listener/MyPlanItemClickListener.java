/*
 * Routes taps on the user's own plan list. A plan whose programme status is "4" opens the release
 * screen with its programme id and the agent-release title. Any other plan opens plan details with
 * isMy true.
 */
package app.service.listener;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.service.MyPlanActivity;
import com.neo.ssp.activity.service.MyPlanDetailsActivity;
import com.neo.ssp.activity.service.OriginalReleaseActivity;

import common.util.AppUtils2;
import app.ui.base.recycler.MultiTypeAdapter;

public class MyPlanItemClickListener implements MultiTypeAdapter.ItemEventListener {

    public final MyPlanActivity activity;

    public MyPlanItemClickListener(MyPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // Plans start at list position 1, so position 0 and positions past the end are ignored;
        // e.g. position 3 opens plans[2].
        if (position - 1 >= 0 && position - 1 < activity.plans.size()) {


            Bundle bundle = new Bundle();

            // The status is compared as a string, so only exactly "4" takes this branch.
            if (activity.plans.get(position - 1).getProgramme().getStatus().equals("4")) {
                // Both branches pass getProgramme_id, here under the key programme_id and in the
                // other branch under id.
                bundle.putString("programme_id", activity.plans.get(position - 1).getProgramme_id());
                bundle.putString("title","代理发布");
                AppUtils2.launch(activity, OriginalReleaseActivity.class, bundle);
            } else {
                bundle.putBoolean("isMy", true);
                bundle.putString("id", activity.plans.get(position - 1).getProgramme_id());
                AppUtils2.launch(activity, MyPlanDetailsActivity.class, bundle);
            }

        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
