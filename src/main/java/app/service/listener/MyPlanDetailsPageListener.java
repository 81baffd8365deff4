package app.service.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.service.MyPlanDetailsActivity;

import e.c.a.d.c_2;

/**
 * Page and scroll callbacks all do nothing; the activity passed in is not kept.
 */
public class MyPlanDetailsPageListener implements c_2 {

    public MyPlanDetailsPageListener(MyPlanDetailsActivity activity) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void a(RecyclerView recyclerView, int state) {

    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {

    }
}
