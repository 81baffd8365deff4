/*
 * Stand-in for the toast library's ToastDelegateImpl (lib.toast.core, not served): shows each
 * message through its android.widget.Toast, which gets ToastUtils' default view when it has none.
 */
package lib.toast.core;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastDelegateImpl implements ToastDelegate {

    public Toast toast;

    @Override
    public void show(CharSequence text) {
        if (toast == null) {
            if (ToastUtils.application == null) {
                return;
            }
            toast = Toast.makeText(ToastUtils.application, text, Toast.LENGTH_SHORT);
            ToastUtils.currentToast = toast;
        }
        if (toast.getView() == null && ToastUtils.view != null) {
            toast.setView(ToastUtils.view);
        }
        toast.cancel();
        View view = toast.getView();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        // A custom view takes the text in its android.R.id.message TextView.
        if (view == null || message != null) {
            toast.setText(text);
        }
        if (message != null) {
            message.setText(text);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
