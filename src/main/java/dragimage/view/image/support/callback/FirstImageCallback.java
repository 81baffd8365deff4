/*
 * Shows the loaded drawable through the view's enter animation instead of plainly; a cleared load
 * is still handled by ImageCallback.
 */
package dragimage.view.image.support.callback;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import jetpack.lym.org.dragimageview.core.DraggableImageView;

/**
 * Load target of the first gallery page shown: the loaded image grows out of its thumbnail.
 */
public class FirstImageCallback extends ImageCallback {

    public FirstImageCallback(DraggableImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The drawable is passed on as Glide delivered it; the transition argument is not used.
        view.showImageWithEnterAnimation(resource);
    }
}
