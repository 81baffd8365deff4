/*
 * Stand-in for the image picker's ImagePathUtils (ext.media.picker.util, not served): the Uri of a
 * file path, as handed to the camera and read back after it. A file Uri: the app's StrictMode VM
 * policy (MyApplication) lets file Uris leave the app.
 */
package ext.media.picker.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class ImagePathUtils {

    private ImagePathUtils() {
    }

    public static Uri toUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
