/*
 * Dialog for choosing between two codes, "1" marking the male text and "2" the female text, with
 * "2" as the default; confirm passes the current code to the listener and closes. The close icon
 * or an outside tap dismisses it without a callback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.neo.ssp.R;

public class GenderDialog extends Dialog {

	public ImageView closeButton;
	public TextView titleView;
	public TextView femaleText;
	public RelativeLayout femaleLayout;
	public TextView maleText;
	public TextView confirmButton;

	public String selectedGender = "2";

	public GenderDialog(@NonNull Context context, GenderListener genderListener) {
		super(context, R.style.DialogTheme);
		Window window = this.getWindow();
		this.setContentView(R.layout.dialog_gender);
		window.setLayout(-1, -2);
		this.setCanceledOnTouchOutside(true);

		this.closeButton = this.findViewById(R.id.iv_close);
		this.titleView = this.findViewById(R.id.tv_title);
		TextView subtitleView = this.findViewById(R.id.tv_subtitle);
		this.femaleText = this.findViewById(R.id.tv_female);
		this.femaleLayout = this.findViewById(R.id.layout_female);
		this.maleText = this.findViewById(R.id.tv_male);
		this.confirmButton = this.findViewById(R.id.tv_btn);

		this.closeButton.setOnClickListener(v -> dismiss());
		// Each option switches only when the other one is selected, so repeated taps on the
		// current choice do nothing.
		this.femaleLayout.setOnClickListener(v -> {
			if (selectedGender.equals("1")) {
				selectedGender = "2";
				updateSelection();
			}
		});
		this.maleText.setOnClickListener(v -> {
			if (selectedGender.equals("2")) {
				selectedGender = "1";
				updateSelection();
			}
		});
		this.confirmButton.setOnClickListener(v -> {
			genderListener.onGenderSelected(selectedGender);
			dismiss();
		});
		// Run once at construction so the default "2" already shows as selected before any tap.
		this.updateSelection();
	}

	public final void updateSelection() {
		// A code other than "1" or "2" leaves both views' selection as it was.
		if (selectedGender.equals("1")) {
			this.maleText.setSelected(true);
			this.femaleText.setSelected(false);
		} else if (selectedGender.equals("2")) {
			this.maleText.setSelected(false);
			this.femaleText.setSelected(true);
		}
	}

	public interface GenderListener {
		void onGenderSelected(String gender);
	}
}
