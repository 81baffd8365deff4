/*
 * Tells a ResultCallback that a Glide drawable load has ended, passing true on success and on
 * failure alike, so the caller learns only that loading finished, not whether it worked.
 */
package app.image.target.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Description 资源加载完成
 */
public final class DrawableReadyTarget extends SimpleTarget<Drawable> {

    public final ResultCallback callback;

    public DrawableReadyTarget(ResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The drawable itself is not passed on; only completion is reported.
        callback.onResult(true);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        callback.onResult(true);
    }
}
