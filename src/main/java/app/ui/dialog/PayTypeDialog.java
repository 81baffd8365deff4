/*
 * Dialog for choosing one of two payment options for an order and reporting the choice. bindData
 * loads the order number and prices and resets the choice; taps on the options switch payType, and
 * confirm passes the order id and payType to the listener before closing. All four clickable views
 * share the single onClick, which dispatches by view id.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.neo.ssp.R;

import app.callback.ImageLoadCallback;
import common.util.AppUtils2;
import shared.text.outline.support.StringUtils;

public class PayTypeDialog extends Dialog implements View.OnClickListener {

	public ImageLoadCallback listener;
	public String orderId;
	public ImageView closeButton;
	public TextView priceText;
	public LinearLayout firstOption;
	public TextView discountText;
	public LinearLayout secondOption;
	public TextView confirmButton;

	// 2 selects the first option, 3 the second
	public int payType = 2;

	public PayTypeDialog(@NonNull Context context, ImageLoadCallback listener) {
		super(context, R.style.DialogTheme);
		this.listener = listener;
		Window window = this.getWindow();
		this.setContentView(R.layout.dialog_pay_type);
		window.setLayout(-1, -2);
		this.setCanceledOnTouchOutside(true);

		this.closeButton = this.findViewById(R.id.iv_close);
		this.priceText = this.findViewById(R.id.tv_price);
		this.firstOption = this.findViewById(R.id.layout_first);
		this.discountText = this.findViewById(R.id.tv_discount);
		this.secondOption = this.findViewById(R.id.layout_second);
		this.confirmButton = this.findViewById(R.id.tv_btn);

		this.closeButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
		this.firstOption.setOnClickListener(this);
		this.secondOption.setOnClickListener(this);

		this.updateOptionSelection();
	}

	/**
	 * Any value other than 2 highlights the second option.
	 */
	public final void updateOptionSelection() {
		if (this.payType == 2) {
			this.firstOption.setSelected(true);
			this.secondOption.setSelected(false);
		} else {
			this.firstOption.setSelected(false);
			this.secondOption.setSelected(true);
		}
	}

	public void bindData(String orderNumber, String price, String discounted, boolean discountedVisible) {
		this.orderId = orderNumber;
		// Both prices are formatted by AppUtils2 and prefixed with the yuan sign.
		this.priceText.setText(StringUtils.builder("¥").append(AppUtils2.formatPrice(price)).toString());
		this.discountText.setText(StringUtils.builder("¥").append(AppUtils2.formatPrice(discounted)).toString());
		// Hiding the second option does not change payType; the reset below returns it to 2, so a
		// hidden option cannot stay chosen from an earlier bind.
		this.secondOption.setVisibility(discountedVisible ? View.VISIBLE : View.GONE);
		this.payType = 2;
		this.updateOptionSelection();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				this.dismiss();
				break;
			case R.id.layout_first:
				// Tapping the option that is already selected leaves payType and the views
				// unchanged.
				if (this.payType == 3) {
					this.payType = 2;
					this.updateOptionSelection();
				}
				break;
			case R.id.layout_second:
				if (this.payType == 2) {
					this.payType = 3;
					this.updateOptionSelection();
				}
				break;
			case R.id.tv_btn:
				if (this.listener != null) {
					// Sends the orderId from the last bindData; before any bind it is still null.
					this.listener.onStatus(this.orderId, this.payType);
				}
				this.dismiss();
				break;
		}
	}
}
