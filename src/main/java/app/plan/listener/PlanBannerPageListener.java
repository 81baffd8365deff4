package app.plan.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.plan.PlanDetailsActivity;

import e.c.a.d.c_2;

public class PlanBannerPageListener implements c_2 {

    public final PlanDetailsActivity activity;

    public PlanBannerPageListener(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Shows a one-based counter, e.g. index 0 of 5 banners reads "1/5".
        activity.tvBanner.setText(position + 1 + "/" + activity.banners.size());

    }

    /**
     * Scroll callbacks are not used.
     */
    @Override
    public void a(RecyclerView recyclerView, int state) {

    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {

    }
}
