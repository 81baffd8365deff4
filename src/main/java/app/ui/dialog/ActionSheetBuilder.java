/*
 * Inflates a picture-select layout into a Dialog and exposes its views as public fields for the
 * caller to label and wire. build() must run first, because dismiss() and hideCancelOption() use
 * fields that stay null until then. build() and hideCancelOption() return this, so calls can
 * chain. As built, the cancel and confirm rows only close the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neo.ssp.R;

public class ActionSheetBuilder {
    public View bottom_split;
    public LinearLayout cancelLayout;
    public LinearLayout confirmLayout;
    public Context context;
    public Dialog dialog;
    public TextView firstOption;
    public TextView secondOption;
    public TextView thirdOption;

    public ActionSheetBuilder(Context context) {
        this.context = context;
    }

    public ActionSheetBuilder build() {
        // Passing a null parent leaves the root view unattached until setContentView places it in
        // the dialog window.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_picture_select, null);
        this.bottom_split = rootView.findViewById(R.id.bottom_split);
        this.cancelLayout = (LinearLayout) rootView.findViewById(R.id.ll_camera_cancel);
        this.confirmLayout = (LinearLayout) rootView.findViewById(R.id.ll_photo_file);
        TextView textView = (TextView) rootView.findViewById(R.id.tv_camera);
        this.firstOption = (TextView) rootView.findViewById(R.id.tv_photo_photo);
        TextView textView2 = (TextView) rootView.findViewById(R.id.tv_photo);
        this.secondOption = (TextView) rootView.findViewById(R.id.tv_file);
        this.thirdOption = (TextView) rootView.findViewById(R.id.tv_file_cancel);
        // The ActionSheet style decides how the window looks; the builder sets no size or gravity
        // itself.
        this.dialog = new Dialog(this.context, R.style.ActionSheet);
        this.dialog.setContentView(rootView);
        this.cancelLayout.setOnClickListener(view -> dismiss());
        this.confirmLayout.setOnClickListener(view -> dismiss());
        // A cancelable dialog can be closed with the back key, which calls no row listener.
        this.dialog.setCancelable(true);
        return this;
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    /**
     * Only a true flag acts. Passing false leaves visibility as it is, so rows hidden by an
     * earlier call stay hidden.
     */
    public ActionSheetBuilder hideCancelOption(boolean hide) {
        if (hide) {
            this.bottom_split.setVisibility(View.GONE);
            this.cancelLayout.setVisibility(View.GONE);
        }
        return this;
    }
}
