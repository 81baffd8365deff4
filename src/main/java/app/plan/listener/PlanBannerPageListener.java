/*
 * Keeps the plan details banner counter in step with the banner pager; scroll events are ignored.
 */
package app.plan.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.plan.PlanDetailsActivity;

import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

public class PlanBannerPageListener implements OnPageChangeListener {

    public final PlanDetailsActivity activity;

    public PlanBannerPageListener(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Turns the zero-based page into a one-based counter, e.g. page 2 of 5 banners shows
        // "3/5".
        activity.tvBanner.setText(position + 1 + "/" + activity.banners.size());

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }
}
