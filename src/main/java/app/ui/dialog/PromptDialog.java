/*
 * Looks up the prompt layout's views and exposes them as public fields, so the caller can set
 * texts and show or hide sections; the dialog sets no text itself. The close icon dismisses, the
 * confirm button runs the caller's listener, and a touch outside also closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neo.ssp.R;

public class PromptDialog extends Dialog {
    public LinearLayout buttonLayout;
    public TextView tvConfirm;
    public View divider;
    public TextView tvTxId;
    public ImageView iconView;
    public View.OnClickListener listener;
    public TextView tvMessage;
    public TextView tvExpireTime;
    public TextView tvTitle;
    public View layoutTxId;
    public View layoutFailed;

    public PromptDialog(Context context, View.OnClickListener onClickListener) {
        super(context, R.style.DialogStyleBaseNoBackground);
        this.listener = onClickListener;
        Window window = getWindow();
        setContentView(R.layout.dialog_prompt);
        window.setLayout(-1, -2);
        setCanceledOnTouchOutside(true);
        // The close control is an ImageView, stored as iconView.
        this.iconView = (ImageView) findViewById(R.id.ic_close);
        this.tvTitle = (TextView) findViewById(R.id.tv_title);
        this.tvMessage = (TextView) findViewById(R.id.tv_message);
        // The field names do not follow the layout ids: tvExpireTime holds tv_subtitle, and tvTxId
        // holds tv_plan_hash.
        this.tvExpireTime = (TextView) findViewById(R.id.tv_subtitle);
        this.tvTxId = (TextView) findViewById(R.id.tv_plan_hash);
        this.buttonLayout = (LinearLayout) findViewById(R.id.ll_button_layout);
        this.tvConfirm = (TextView) findViewById(R.id.tv_confirm_only);
        this.divider = findViewById(R.id.divider);
        this.layoutTxId = findViewById(R.id.layout_tx_id);
        this.layoutFailed = findViewById(R.id.layout_failed);
        this.iconView.setOnClickListener(view -> dismiss());
        // Confirm gets the listener exactly as given, with no added dismiss. A null listener
        // leaves the button without a click handler.
        this.tvConfirm.setOnClickListener(this.listener);
    }
}
