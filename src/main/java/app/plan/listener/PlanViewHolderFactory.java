/*
 * Gives the plan details banner its item layout and builds a BannerViewHolder for each page, bound
 * to the activity.
 */
package app.plan.listener;

import android.view.View;

import com.neo.ssp.activity.plan.PlanDetailsActivity;
import com.neo.ssp.R;

import app.adapters.BannerViewHolder;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

public class PlanViewHolderFactory implements CBViewHolderCreator {

    public final PlanDetailsActivity activity;

    public PlanViewHolderFactory(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder createHolder(View view) {
        // The activity fills both of BannerViewHolder's trailing arguments.
        return new BannerViewHolder(view, activity, activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner;
    }
}
