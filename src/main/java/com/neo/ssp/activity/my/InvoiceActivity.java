/*
 * Shows one order's invoice in one of three modes taken from the intent: applying for an invoice,
 * handling an application by confirming the invoice was issued, or a read-only detail view.
 * initView reads the mode, invoice, price and order id from the extras and fills in the amount. In
 * the two non-apply modes it also disables the inputs and fills them from the invoice. The action
 * button's click logic lives in the view binding, which either validates and sends the application
 * or opens a confirmation sheet whose buttons call onDialogCancel and onDialogConfirm. Replies
 * come back to onSuccess, which sets RESULT_OK and closes the screen.
 */
package com.neo.ssp.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.InvoiceBean;
import com.neo.ssp.network.Constants;

import shared.text.outline.support.StringUtils;
import common.util.AppUtils2;
import app.ui.dialog.ActionSheetBuilder;
import app.network.presenter.HomeRequest;
import app.network.callback.ResultCallback;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.ToastUtils;

import java.util.Map;

public class InvoiceActivity extends BaseActivity<HomeRequest> implements ResultCallback {
    @BindView(R.id.tv_1)
    public TextView tv1;
    @BindView(R.id.rb_1)
    public RadioButton radioButton1;
    @BindView(R.id.rb_2)
    public RadioButton radioButton2;
    @BindView(R.id.et_rise)
    public EditText etRise;
    @BindView(R.id.et_duty_paragraph)
    public EditText etDutyParagraph;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;

    /**
     * Read only in modes other than 1, where it supplies the radio choice and the three text
     * fields shown.
     */
    public InvoiceBean invoice;
    public int type = 1; //1申请发票,2处理发票申请,其他为发票详情
    public String price = "";
    /**
     * Created by the binding on the first tap in mode 2 and reused for later taps.
     */
    public ActionSheetBuilder dialog;
    public String orderId = "";

    public void onDialogCancel(View view) {
        // Closes the sheet without sending anything.
        dialog.dialog.dismiss();
    }

    /**
     * Sends only order_id; the reply is handled in onSuccess and onFailure like the apply
     * request.
     */
    public void onDialogConfirm(View view) {
        dialog.dialog.dismiss();
        showLoading();
        Map<String, Object> map = AppUtils2.newParams();
        map.put("order_id", orderId);
        presenter.handleInvoice(map);
    }

    @Override
    public void onSuccess(Object o, Constants.HTTPSTATUS flag, Object extra) {
        switch (flag) {
            case FIRSTGETHTTP: // 申请发票
                hideLoading();
                ToastUtils.showToast("提交成功,请耐心等待商户处理");
                // RESULT_OK lets the launching screen tell a completed request from the user
                // backing out.
                setResult(RESULT_OK);
                finish();
                break;
            case SECENDGETHTTP: // 确认已开发票
                hideLoading();
                ToastUtils.showToast("已开发票");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onFailure(String s, Constants.HTTPSTATUS flag, Object extra) {
        switch (flag) {
            case FIRSTGETHTTP:
            // Both flags only hide loading on failure; the screen stays open so the user can
            // retry.
            case SECENDGETHTTP:
                hideLoading();
                break;
        }
    }

    @Override
    public HomeRequest createPresenter() {
        return new HomeRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardHeightObserver(this, R.id.layout_root);
        // Bundle.getInt returns 0 when "type" is missing. That value, like any value other than 1
        // or 2, falls into the read-only detail branch below.
        type = getIntentExtras().getInt("type");
        invoice = (InvoiceBean) getIntentExtras().getSerializable("data");
        price = getIntentExtras().getString("price");
        orderId = getIntentExtras().getString("order_id");
        // The formatted price is prefixed with the yen sign and a space.
        tvMoney.setText(StringUtils.builder("\u00a5 ").append(AppUtils2.formatPrice(price)).toString());
        if (type == 1) {
            //申请发票
            setTitle("申请开票");
            tvBtn.setText("提交");
        } else {
            // All five inputs are disabled in both non-apply modes so the shown invoice cannot be
            // edited.
            View[] views = {
                    radioButton1, radioButton2, etDutyParagraph, etEmail, etRise
            };
            for (View view : views) {
                view.setEnabled(false);
            }
            if (type == 2) {
                //处理发票
                setTitle("处理发票申请");
                tvBtn.setText("已开发票");
            } else {
                //发票详情
                setTitle("发票详情");
                // In detail mode the button is hidden, so the binding's click handler cannot fire.
                tvBtn.setVisibility(View.GONE);
            }
            // Any invoice type other than 1 checks the second radio button.
            if (invoice.getType() == 1) {
                radioButton1.setChecked(true);
            } else {
                radioButton2.setChecked(true);
            }
            etRise.setText(invoice.getHeader());
            etDutyParagraph.setText(invoice.getDuty());
            etEmail.setText(invoice.getEmail());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }
}
