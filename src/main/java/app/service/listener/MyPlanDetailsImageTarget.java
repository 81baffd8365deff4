/*
 * Glide target that takes a loaded bitmap for the my-plan details screen, compresses it and keeps
 * it on the activity as the share image.
 */
package app.service.listener;

import android.graphics.Bitmap;

import com.neo.ssp.activity.service.MyPlanDetailsActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MyPlanDetailsImageTarget extends SimpleTarget<Bitmap> {

    public final MyPlanDetailsActivity activity;

    public MyPlanDetailsImageTarget(MyPlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Replaces any earlier shareBitmap; the target holds no state of its own.
        activity.shareBitmap = MyPlanDetailsActivity.compressBitmap(activity, resource);
    }
}
