/*
 * Edits one positive number in one of two modes, chosen through setMode. Mode 0 takes a value with
 * no digits after a decimal point; any other mode allows up to two. setMode sets the title and
 * hint and attaches a DecimalTextWatcher for the current mode. That watcher rolls back any
 * keystroke that breaks the format. On confirm, a value above zero goes to submitApply together
 * with the mode. Empty or non-positive input only shows a toast and leaves the dialog open. Call
 * setMode before show(): until then no watcher is attached and mode is 0.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.activity.my.OrderDetailsActivity;

import common.util.AppUtils2;
import app.callback.EditValueCallback;
import app.ui.util.ToastUtils;
import shared.text.outline.support.StringUtils;

import java.util.regex.Pattern;

public class EditValueDialog extends Dialog {
    public EditValueCallback callback;
    public TextView cancelButton;
    public TextView confirmButton;
    public EditText inputView;
    /**
     * 0 selects the whole-number format and the first set of texts; every other value selects the
     * two-decimal format.
     */
    public int mode;
    public TextView titleView;
    public DecimalTextWatcher watcher;

    public EditValueDialog(Context context, EditValueCallback callback) {
        super(context, R.style.DialogStyleBaseNoBackground);
        this.callback = callback;
        Window window = getWindow();
        setContentView(R.layout.dialog_resign);
        window.setLayout(-1, -2);
        setCanceledOnTouchOutside(true);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.inputView = (EditText) findViewById(R.id.et_resign_money);
        this.cancelButton = (TextView) findViewById(R.id.tv_cancel);
        this.confirmButton = (TextView) findViewById(R.id.tv_resign_submit);
        this.cancelButton.setOnClickListener(view -> dismiss());
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = StringUtils.textOf(EditValueDialog.this.inputView);
                // Non-empty text is compared with "0" by AppUtils2.isGreaterThan. Text it does not
                // rate higher falls to one of the two toasts below, chosen by mode.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast(EditValueDialog.this.inputView.getHint().toString());
                } else if (AppUtils2.isGreaterThan(text, "0")) {
                    // The callback is cast to OrderDetailsActivity, so any other EditValueCallback
                    // implementation throws ClassCastException here. With a null callback the
                    // dialog is not dismissed.
                    if (EditValueDialog.this.callback != null) {
                        ((OrderDetailsActivity) EditValueDialog.this.callback).submitApply(text, EditValueDialog.this.mode);
                        EditValueDialog.this.dismiss();
                    }
                } else if (EditValueDialog.this.mode == 0) {
                    // Each mode has its own message for a value that is not above zero, matching
                    // the title that setMode chose.
                    ToastUtils.showToast("\u65b9\u6848\u5468\u671f(\u5929)\u9700\u5927\u4e8e0");
                } else {
                    ToastUtils.showToast("\u9000\u6b3e\u91d1\u989d(\u5143)\u9700\u5927\u4e8e0");
                }
            }
        });
    }

    /**
     * Each call replaces the watcher of the previous call with one for the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            this.titleView.setText("\u5468\u671f\u4fee\u6539(\u5929)");
            this.inputView.setHint("\u8bf7\u8f93\u5165\u65b9\u6848\u5468\u671f");
        } else {
            this.titleView.setText("\u9000\u6b3e\u91d1\u989d(\u5143)");
            this.inputView.setHint("\u8bf7\u8f93\u5165\u9000\u6b3e\u91d1\u989d");
        }
        EditText editText = this.inputView;
        editText.removeTextChangedListener(this.watcher);
        // The new watcher reads the outer mode in its constructor, so mode must be assigned above
        // before the watcher is built.
        this.watcher = new DecimalTextWatcher(editText);
        editText.addTextChangedListener(this.watcher);
    }

    // Restores the previous text when the input stops matching the allowed number format.
    public class DecimalTextWatcher implements TextWatcher {
        public EditText editText;
        public String patternText;
        public Pattern pattern;
        public String previousText = "";
        public String currentText = "";

        public DecimalTextWatcher(EditText editText) {
            this.editText = editText;
            // Both patterns accept "0" on its own, or 1 to 100 integer digits that start with 1-9,
            // followed by an optional point with up to 0 or 2 fraction digits. In mode 1, "0.5"
            // and "12." pass, while "012" and "3.456" fail. matches() needs the whole text to fit.
            if (EditValueDialog.this.mode == 0) {
                this.patternText = "(^[1-9][0-9]{0,99}(\\.[0-9]{0,0})?)|(^0(\\.[0-9]{0,0})?)";
            } else {
                this.patternText = "(^[1-9][0-9]{0,99}(\\.[0-9]{0,2})?)|(^0(\\.[0-9]{0,2})?)";
            }
            this.pattern = Pattern.compile(this.patternText);
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // The text before each edit is captured here, so onTextChanged has something to roll
            // back to.
            this.previousText = charSequence.toString();
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Any exception in the check or the rollback is swallowed, and the field keeps
            // whatever text it then holds.
            try {
                this.currentText = charSequence.toString();
                // Empty text skips the check, so the user can clear the field completely.
                if (!TextUtils.isEmpty(this.currentText)) {
                    if (!this.pattern.matcher(this.currentText).matches()) {
                        // setText runs this watcher again. The nested onTextChanged sees the
                        // restored text, which matches, and stops there. It also sets currentText
                        // to that text, so the caret below lands at its end. Example in mode 1:
                        // typing 4 after "1.23" gives "1.234", which fails, so the field returns
                        // to "1.23" with the caret at 4.
                        this.editText.setText(this.previousText);
                        this.editText.setSelection(this.currentText.length());
                    }
                }
            } catch (Exception unused) {
            }
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
        }
    }
}
