/*
 * Stand-in for the toast library's ToastLegacy (lib.toast.core, not served): the toast for
 * Android levels before 11 that MyApplication chooses when notifications are allowed (and on
 * Xiaomi); it is the platform toast, and a failed show (a window already gone) is dropped.
 */
package lib.toast.core;

import android.content.Context;
import android.widget.Toast;

public class ToastLegacy extends Toast {

    public ToastLegacy(Context context) {
        super(context);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (RuntimeException ignored) {
        }
    }
}
