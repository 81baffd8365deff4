/*
 * Asks for a new classification name. On confirm it hands a freshly built ClassificationBean to
 * listener, which is read at click time, so it can be set after construction or left null. The
 * close icon and a touch outside both dismiss without a callback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.ClassificationBean;

import shared.text.outline.support.StringUtils;
import app.callback.ClassificationCallback;
import app.ui.util.ToastUtils;

public class ClassificationInputDialog extends Dialog {
    public ImageView closeButton;
    public TextView confirmButton;
    public ClassificationCallback listener;
    public EditText nameInput;

    public ClassificationInputDialog(Context context) {
        super(context, R.style.DialogStyleBaseNoBackground);
        Window window = getWindow();
        setContentView(R.layout.dialog_classification_input);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window takes the full width and only
        // the height its content needs.
        window.setLayout(-1, -2);
        setCanceledOnTouchOutside(true);
        this.closeButton = (ImageView) findViewById(R.id.ic_close);
        this.nameInput = (EditText) findViewById(R.id.et_classification_name);
        this.confirmButton = (TextView) findViewById(R.id.tv_confirm);
        this.closeButton.setOnClickListener(view -> dismiss());
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = StringUtils.textOf(ClassificationInputDialog.this.nameInput);
                // Empty input shows the field's hint as a toast and keeps the dialog open. The
                // layout must give the field a hint, since getHint() returns null when none is
                // set.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast(ClassificationInputDialog.this.nameInput.getHint().toString());
                    return;
                }
                if (ClassificationInputDialog.this.listener != null) {
                    // The bean is built only when a listener exists. Every new name carries the id
                    // "0".
                    ClassificationBean classificationBean = new ClassificationBean();
                    classificationBean.setName(text);
                    classificationBean.setId("0");
                    ClassificationInputDialog.this.listener.onClassification(classificationBean);
                }
                // The field is cleared before dismiss, so a dialog that is shown again opens
                // empty.
                ClassificationInputDialog.this.nameInput.setText("");
                ClassificationInputDialog.this.dismiss();
            }
        });
    }
}
