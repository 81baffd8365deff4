/*
 * Shows a bottom sheet with two action rows and a cancel button. Each row calls its matching
 * OptionListener method, when a listener was given, and then dismisses. Cancel and outside touches
 * only dismiss.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.neo.ssp.R;

public class OptionDialog extends Dialog {
    public TextView cancelButton;
    public TextView firstActionView;
    public OptionListener listener;
    public TextView secondActionView;

    /**
     * Each method runs once per click on its row, before the sheet closes.
     */
    public interface OptionListener {
        void onFirstAction();

        void onSecondAction();
    }

    public OptionDialog(Context context, OptionListener optionListener) {
        super(context, R.style.DialogStyleBaseNoBackground);
        this.listener = optionListener;
        Window window = getWindow();
        setContentView(R.layout.dialog_option);
        window.setLayout(-1, -2);
        window.setWindowAnimations(R.style.DialogStyleBottom);
        // 80 is Gravity.BOTTOM. Together with the full width, this pins the window to the bottom
        // edge of the screen.
        window.setGravity(80);
        setCanceledOnTouchOutside(true);
        this.cancelButton = (TextView) findViewById(R.id.tv_cancel);
        this.secondActionView = (TextView) findViewById(R.id.tv_option_second_action);
        this.firstActionView = (TextView) findViewById(R.id.tv_option_first_action);
        this.cancelButton.setOnClickListener(view -> dismiss());
        this.secondActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OptionDialog.this.listener != null) {
                    OptionDialog.this.listener.onSecondAction();
                }
                // The dismiss sits outside the null check, so a click closes the sheet even when
                // no listener is set.
                OptionDialog.this.dismiss();
            }
        });
        this.firstActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OptionDialog.this.listener != null) {
                    OptionDialog.this.listener.onFirstAction();
                }
                OptionDialog.this.dismiss();
            }
        });
    }
}
