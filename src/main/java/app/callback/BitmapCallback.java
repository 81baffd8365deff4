/*
 * Callback with two methods: one reports a result flag with a URL, the other delivers a Bitmap.
 */
package app.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onResult(boolean result, String url);
    void onBitmap(Bitmap bitmap);
}
