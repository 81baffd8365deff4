/*
 * Stand-in for the toast library's ToastHandler (lib.toast.core, not served): a main-looper
 * Handler through which ToastUtils shows toasts from any thread.
 */
package lib.toast.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ToastHandler extends Handler {

    public static final int SHOW = 1;

    public ToastHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        ToastDelegate delegate = ToastUtils.delegate;
        if (delegate != null && msg.what == SHOW) {
            delegate.show((CharSequence) msg.obj);
        }
    }
}
