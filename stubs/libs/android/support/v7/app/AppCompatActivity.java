/*
 * Stand-in for the support library's AppCompatActivity (android.support.v7.app; the support
 * library is not served, its androidx successor is): the superclass of the served cropper's
 * screen, com.yalantis.ucrop.UCropActivity (uCrop 2.2.0), so that UCrop can build the intent the
 * app starts for a crop; the crop's result comes back to the app under its request code. The crop
 * screen itself would need the whole support library and is not run here.
 */
package android.support.v7.app;

/**
 * Extends the plain platform Activity, whereas the support library's AppCompatActivity extends
 * FragmentActivity.
 */
public class AppCompatActivity extends android.app.Activity {
}
