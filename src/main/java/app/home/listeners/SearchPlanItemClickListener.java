/*
 * Opens plan details for a tapped search result with a shared-element transition. The row's
 * iv_icon view is paired with the name "detail:header:image", so it animates into the details
 * screen.
 */
package app.home.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.neo.ssp.R;
import com.neo.ssp.activity.home.SearchPlanActivity;
import com.neo.ssp.activity.plan.PlanDetailsActivity;

import app.ui.base.recycler.MultiTypeAdapter;

public class SearchPlanItemClickListener implements MultiTypeAdapter.ItemEventListener {

    public final SearchPlanActivity activity;

    public SearchPlanItemClickListener(SearchPlanActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Position 1 maps to plans[0]; position 0 or any position past the end does nothing.
        int index = position - 1;
        if (index < 0 || index >= activity.plans.size()) return;

        Intent intent = new Intent(activity, PlanDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The whole PlanBean travels as a Serializable extra under "data", not just its id.
        bundle.putSerializable("data", activity.plans.get(index));
        intent.putExtras(bundle);
        // The pair name must match the transition name of the details screen's header view, or the
        // element has no target to animate to.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<>(
            itemView.findViewById(R.id.iv_icon), "detail:header:image"));
        ContextCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
