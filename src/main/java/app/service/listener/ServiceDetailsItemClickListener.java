/*
 * Opens plan details for a tapped plan on the service details list. The plan object goes along as
 * a serializable extra, and the row's icon animates into the new screen as a shared element.
 */
package app.service.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.neo.ssp.R;
import com.neo.ssp.activity.plan.PlanDetailsActivity;
import com.neo.ssp.activity.service.ServiceDetailsActivity;

import app.ui.base.recycler.MultiTypeAdapter;

public class ServiceDetailsItemClickListener implements MultiTypeAdapter.ItemEventListener {

    public final ServiceDetailsActivity activity;

    public ServiceDetailsItemClickListener(ServiceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // Two rows come before the plans, so position 2 maps to list[0]; positions 0 and 1 and
        // positions past the end are ignored.
        if (position - 2 >= 0 && position - 2 < activity.list.size()) {
            Intent intent = new Intent(activity, PlanDetailsActivity.class);

            Bundle bundle = new Bundle();
            // The whole plan is passed under "data", so its type must be Serializable.
            bundle.putSerializable("data", activity.list.get(position - 2));
            intent.putExtras(bundle);

            // The details screen must give its view the same transition name, or the
            // shared-element animation does not run.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<>(view.findViewById(R.id.iv_icon), "detail:header:image"));
            ContextCompat.startActivity(activity, intent, options.toBundle());
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
