/*
 * Page-change listener for the my-plan details banner that reacts to no events: it keeps no
 * reference to the activity and every callback is empty.
 */
package app.service.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.service.MyPlanDetailsActivity;

import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

public class MyPlanDetailsPageListener implements OnPageChangeListener {

    public MyPlanDetailsPageListener(MyPlanDetailsActivity activity) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }
}
