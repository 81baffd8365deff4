package app.my.listener;

import androidx.viewpager.widget.ViewPager;

import com.neo.ssp.activity.my.BillActivity;

/**
 * A swipe to another bill page selects its tab, as a tap on the tab does.
 */
public class BillPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final BillActivity activity;

    public BillPageChangeListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.currentIndex != position) {
            activity.currentIndex = position;
            activity.updateTabs();
        }
    }
}
