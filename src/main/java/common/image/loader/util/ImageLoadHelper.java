/*
 * Wraps one Glide call so callers need only a context, a URL and a Target.
 */
package common.image.loader.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image for code that is not an ImageView (the drag-image gallery's callbacks).
 */
public class ImageLoadHelper {

    /** Loads url with Glide; the target receives the drawable or the failure. */
    public static void loadImage(Context context, String url, Target<Drawable> target) {
        // Glide.with ties the request to the given context, and the result arrives through the
        // target's callbacks rather than an ImageView.
        Glide.with(context).asDrawable().load(url).into(target);
    }
}
