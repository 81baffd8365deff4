/*
 * Shows a dialog with two buttons whose listeners the caller supplies, plus a close button that
 * dismisses it and finishes every activity on ActivityStack. Back-key cancel and outside touches
 * are both disabled, so only a button leaves the dialog. The first and second listeners are
 * attached exactly as given, and the dialog adds no dismiss of its own for them.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.neo.ssp.R;

import app.activity.ActivityStack;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public TextView closeButton;
    public TextView firstButton;
    public View.OnClickListener firstListener;
    public TextView secondButton;
    public View.OnClickListener secondListener;

    public ConfirmDialog(Context context, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        super(context, R.style.DialogStyleBaseNoBackground);
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        Window window = getWindow();
        setContentView(R.layout.dialog_confirm);
        window.setLayout(-1, -2);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.firstButton = (TextView) findViewById(R.id.tv_confirm_first);
        this.secondButton = (TextView) findViewById(R.id.tv_confirm_second);
        this.closeButton = (TextView) findViewById(R.id.tv_order_close);
        this.firstButton.setOnClickListener(this.firstListener);
        this.secondButton.setOnClickListener(this.secondListener);
        this.closeButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the close button has this class as its listener. The id check still limits the
        // shutdown to that one view.
        if (view.getId() == R.id.tv_order_close) {
            // The dialog is dismissed before the activities are finished, while its window's
            // activity is still alive.
            dismiss();
            ActivityStack.getInstance().finishAll();
        }
    }
}
