/*
 * Stand-in for the toast library lib.toast.core (not served): ToastUtils holds the toast, its
 * handler and delegate that MyApplication.onCreate installs, the default view, gravity and
 * offsets, and shows text through the delegate on the main thread. Members: those that
 * MyApplication calls, plus show, the entry that shows a message.
 */
package lib.toast.core;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public final class ToastUtils {

    public static Application application;
    public static ToastHandler handler;
    public static ToastDelegate delegate;
    /** The toast that shows the messages; MyApplication sets it. */
    public static Toast currentToast;
    /** View given to toasts that have none of their own. */
    public static View view;
    public static int gravity;
    public static int xOffset;
    public static int yOffset;

    private ToastUtils() {
    }

    public static void attach(Application app) {
        application = app;
    }

    public static void setHandler(ToastHandler toastHandler) {
        handler = toastHandler;
    }

    public static void setDelegate(ToastDelegate toastDelegate) {
        delegate = toastDelegate;
    }

    /** Hands the toast to the delegate, which shows every message through it. */
    public static void setToast(Toast toast) {
        if (delegate instanceof ToastDelegateImpl) {
            ((ToastDelegateImpl) delegate).toast = toast;
        }
    }

    /** Back to the platform's placement: bottom centre, no offsets, no default view. */
    public static void initDefaults() {
        view = null;
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static void setView(View toastView) {
        view = toastView;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
        if (currentToast != null) {
            currentToast.setGravity(g, x, y);
        }
    }

    /** Shows text on the main thread; a message shown while another is up replaces it. */
    public static void show(CharSequence text) {
        if (text == null || handler == null) {
            return;
        }
        handler.removeMessages(ToastHandler.SHOW);
        handler.sendMessage(handler.obtainMessage(ToastHandler.SHOW, text));
    }
}
