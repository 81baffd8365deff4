/*
 * Callback that receives an ImageView, an image string, a next-upload flag and a position.
 */
package app.callback;

import android.widget.ImageView;

public interface ImageCallback {
    void onImage(ImageView uploadIv, String uploadImage, boolean nextToUpload, int uploadPosition);
}
