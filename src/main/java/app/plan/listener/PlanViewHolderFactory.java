package app.plan.listener;

import android.view.View;

import com.neo.ssp.activity.plan.PlanDetailsActivity;

import app.adapters.BannerViewHolder;
import e.c.a.c.a_2;
import e.c.a.c.b_2;

/**
 * Builds a BannerViewHolder per view; the activity fills both its second and third arguments.
 */
public class PlanViewHolderFactory implements a_2 {

    public final PlanDetailsActivity activity;

    public PlanViewHolderFactory(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public b_2 b(View view) {
        return new BannerViewHolder(view, activity, activity);
    }

    @Override
    public int a() {
        return 2131493116;
    }
}
