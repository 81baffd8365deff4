/*
 * Reports a loaded drawable's width-to-height ratio to a ResultCallback, falling back to 1 when
 * the size is unknown or loading fails.
 */
package app.image.target.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Description 获取图片的宽高比
 */
public final class DrawableRatioTarget extends SimpleTarget<Drawable> {

    public final ResultCallback callback;


    public DrawableRatioTarget(ResultCallback callback) {
        super();
        this.callback = callback;
    }


    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Both sides must be positive, because drawables without a size report -1 and a zero
        // height would divide by zero. An 800×400 drawable reports 2.0.
        if (resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
            callback.onResult((float) resource.getIntrinsicWidth()
                    / resource.getIntrinsicHeight());
        } else {
            //异常时默认返回 1:1
            callback.onResult(1F);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failed load gets the same 1:1 default as an unusable size.
        callback.onResult(1F);
    }

}
