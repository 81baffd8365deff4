/*
 * A Glide CustomTarget that puts the loaded drawable into its DraggableImageView and swaps in the
 * placeholder when Glide clears the load.
 */
package dragimage.view.image.support.callback;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import jetpack.lym.org.dragimageview.core.DraggableImageView;

/**
 * Load target of a gallery page: the loaded image is shown in the page as it is.
 */
public class ImageCallback extends CustomTarget<Drawable> {

    /**
     * The page the drawable goes to; subclasses use it as well.
     */
    public final DraggableImageView view;

    public ImageCallback(DraggableImageView view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.showImage(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide may reuse a drawable it clears, so the view takes the placeholder, which may be
        // null, instead of keeping the old image.
        view.showImage(placeholder);
    }
}
