package app.service.listener;

import android.graphics.Bitmap;

import com.neo.ssp.activity.service.MyPlanDetailsActivity;

import e.e.a.r.h.g_2;
import e.e.a.r.i.b_2;

public class MyPlanDetailsImageTarget extends g_2<Bitmap> {

    public final MyPlanDetailsActivity activity;

    public MyPlanDetailsImageTarget(MyPlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(Bitmap resource, b_2<? super Bitmap> transition) {
        activity.shareBitmap = MyPlanDetailsActivity.compressBitmap(activity, resource);
    }
}
