/*
 * Shows a loading indicator in a dialog tied to an Activity; the constructor casts the context, so
 * it must be one. When the dialog is not cancelable, the back key still closes it and also
 * finishes that activity. When it is cancelable, back only cancels the dialog. dismiss() stops and
 * hides the indicator view before the normal dismiss.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.neo.ssp.R;
import com.zyao89.view.zloading.ZLoadingView;

public class LoadingDialog extends Dialog {
    public Activity activity;
    public Context context;
    public boolean cancelable = false;
    /**
     * It is read only in the constructor, where it still has its initial false, so touching
     * outside never closes this dialog.
     */
    public boolean canceledOnTouchOutside = false;
    public ZLoadingView loadingView;

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.loading_dialog);
        this.activity = (Activity) context;
        this.context = context;
        this.cancelable = cancelable;
        setContentView(R.layout.dialog_loading);
        getWindow().setWindowAnimations(R.style.LoadDialogAnimation);
        getWindow().setLayout(-2, -2);
        this.loadingView = (ZLoadingView) findViewById(R.id.ZLoadingView);
        setCancelable(this.cancelable);
        setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        if (!this.cancelable) {
            // Back key closes the dialog together with its activity.
            setOnKeyListener((dialogInterface, i, keyEvent) -> {
                // 4 is KeyEvent.KEYCODE_BACK. Other keys return false and keep their default
                // handling.
                if (i != 4) {
                    return false;
                }
                dismiss();
                this.activity.finish();
                return true;
            });
        }
    }

    public void showLoading() {
        Context context = this.context;
        // Only the indicator view is made visible here; the dialog itself still needs show().
        // Nothing happens once the activity is finishing.
        if (context != null && !this.activity.isFinishing() && this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        try {
            if (this.loadingView != null) {
                // Errors while stopping the view are swallowed, so super.dismiss() always runs.
                this.loadingView.clearAnimation();
                this.loadingView.setVisibility(View.GONE);
            }
        } catch (Exception unused) {
        }
        super.dismiss();
    }
}
