/*
 * Stand-in for the toast library's ToastApi25 (lib.toast.core, not served): the toast for
 * Android 7.1, where showing a toast whose window token has gone throws BadTokenException; this
 * one drops the message instead of crashing.
 */
package lib.toast.core;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

public class ToastApi25 extends Toast {

    public ToastApi25(Context context) {
        super(context);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
