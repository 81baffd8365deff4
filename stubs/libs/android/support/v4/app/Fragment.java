/*
 * Stand-in for the support library's Fragment (android.support.v4.app; the support library is not
 * served, its androidx successor is): the served cropper, uCrop 2.2.0, names it in an overload of
 * UCrop.start, so callers of UCrop.start compile. No member is called: the app's screens are
 * activities.
 */
package android.support.v4.app;

/**
 * Empty, unlike the support library's Fragment, which carries the full fragment lifecycle.
 */
public class Fragment {
}
