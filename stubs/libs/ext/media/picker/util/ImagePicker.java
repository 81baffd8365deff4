/*
 * Stand-in for the image picker ext.media.picker.util.ImagePicker (not served): starts the
 * system's camera (request code 22: the photo is written to the path given, which the caller
 * keeps) or the system's image pick (request code 24: the picked image comes back as the result
 * intent's data Uri). The results arrive in the activity's onActivityResult.
 */
package ext.media.picker.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

public final class ImagePicker {

    public static final int REQUEST_CAMERA = 22;
    public static final int REQUEST_GALLERY = 24;

    private ImagePicker() {
    }

    public static void openCamera(Activity activity, String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImagePathUtils.toUri(activity, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, REQUEST_CAMERA);
    }

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            // No gallery app answers ACTION_PICK: let the document picker choose an image.
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        start(activity, intent, REQUEST_GALLERY);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("ImagePicker", "no app for " + intent, e);
        }
    }
}
