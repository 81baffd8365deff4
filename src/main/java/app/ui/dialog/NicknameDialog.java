/*
 * Dialog asking for a nickname: confirm checks that the entry is not empty before handing it to
 * the listener and closing. Cancel or an outside tap close it without a callback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.neo.ssp.R;

import app.ui.util.ToastUtils;
import shared.text.outline.support.StringUtils;

public class NicknameDialog extends Dialog {

	public NicknameListener listener;

	public EditText nameInput;
	public TextView cancelButton;
	public TextView confirmButton;

	public NicknameDialog(@NonNull Context context, NicknameListener listener) {
		super(context, R.style.DialogTheme);
		this.listener = listener;
		Window window = this.getWindow();
		this.setContentView(R.layout.dialog_nickname);
		window.setLayout(-1, -2);
		this.setCanceledOnTouchOutside(true);

		TextView hintText = this.findViewById(R.id.tv_hint);
		this.nameInput = this.findViewById(R.id.et_name);
		this.cancelButton = this.findViewById(R.id.tv_cancel_btn);
		this.confirmButton = this.findViewById(R.id.tv_confirm);

		this.cancelButton.setOnClickListener(v -> dismiss());
		this.confirmButton.setOnClickListener(v -> {
			String nickname = StringUtils.textOf(nameInput);
			// TextUtils.isEmpty treats both null and "" as empty; the toast leaves the dialog open
			// for another try.
			if (TextUtils.isEmpty(nickname)) {
				ToastUtils.showToast("昵称不能为空!");
				return;
			}
			// Dismissal happens only inside this branch, so with no listener the dialog stays open
			// after confirm.
			if (this.listener != null) {
				this.listener.onNicknameEntered(nickname);
				dismiss();
			}
		});
	}

	public interface NicknameListener {
		void onNicknameEntered(String nickname);
	}
}
