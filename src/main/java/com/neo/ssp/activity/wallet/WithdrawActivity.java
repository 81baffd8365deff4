/*
 * Lets the user withdraw wallet balance: it loads the wallet info on start, lets the user pick a
 * payout type through CollectionTypeActivity, checks the typed amount and posts a withdraw
 * request. Both requests go through the AuthRequest presenter, which answers through onSuccess or
 * onFailure tagged FIRSTGETHTTP for wallet info or SECENDGETHTTP for the withdrawal. walletInfo
 * stays null until the first request succeeds, and until then the submit button does nothing.
 * AmountTextWatcher undoes any edit that would not form an amount with at most two decimals.
 */
package com.neo.ssp.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.WalletInfoBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import common.util.AppUtils2;
import app.network.presenter.BasePresenter;
import app.network.presenter.AuthRequest;
import app.network.callback.ResultCallback;
import app.network.api.ApiProvider;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.ToastUtils;
import shared.text.outline.support.StringUtils;

import java.util.Map;
import java.util.regex.Pattern;

public class WithdrawActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.my_tool_bar)
    public MyToolBar myToolBar;

    @BindView(R.id.tv_type)
    public TextView tvType;

    @BindView(R.id.et_price)
    public EditText etPrice;

    @BindView(R.id.tv_balance)
    public TextView tvBalance;

    /**
     * 0 means no type has been chosen yet. onActivityResult sets this from the picker's "payType"
     * extra.
     */
    public int payType = 0;

    /**
     * Filled by the FIRSTGETHTTP response. While it is null, submitting is blocked.
     */
    public WalletInfoBean walletInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public BasePresenter createPresenter() {
        return new AuthRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardHeightObserver(this, R.id.layout_root);
        etPrice.addTextChangedListener(new AmountTextWatcher(etPrice));
        // The FIRSTGETHTTP branches of both onSuccess and onFailure hide this indicator.
        showLoading();
        ((AuthRequest) presenter).handleResponse(ApiProvider.getInstance().getRaw(Constants.getInstance().walletInfoUrl),
                Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 matches the request code that onClick passes to startForResult, and other results
        // are ignored. A payType other than 1 or 2 is still stored, but the label is left
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            payType = data.getIntExtra("payType", 0);
            if (payType == 1) {
                tvType.setText("银行卡");
            } else if (payType == 2) {
                tvType.setText("支付宝");
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isChooseType", true);
                AppUtils2.startForResult(this, CollectionTypeActivity.class, bundle, 1003);
                break;
            case R.id.tv_btn:
                // Without wallet info there is no balance to compare against, so taps before the
                // first response are silently ignored.
                if (null == walletInfo) {
                    return;
                }
                String price = StringUtils.textOf(etPrice);
                // The checks run in order and stop at the first failure: a type is chosen, an
                // amount is entered, the amount is above 0, and it is not above the formatted
                // balance. For example, an empty amount with a type chosen only focuses the field
                // and sends nothing.
                if (payType == 0) {
                    ToastUtils.showToast("请选择收款方式");
                } else if (TextUtils.isEmpty(price)) {
                    StringUtils.focusEmptyField(etPrice);
                } else if (!AppUtils2.isGreaterThan(price, "0")) {
                    ToastUtils.showToast("提现金额(元)需大于0");
                } else if (AppUtils2.isGreaterThan(price, AppUtils2.formatPrice(walletInfo.getBalance()))) {
                    ToastUtils.showToast("可提现余额不足");
                } else {
                    showLoading();
                    Map<String, Object> map = AppUtils2.newParams();
                    map.put("type", payType);
                    map.put("amount", AppUtils2.parseValue(price));
                    ((AuthRequest) presenter).handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().withdrawUrl, map),
                            Constants.HTTPSTATUS.SECENDGETHTTP);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object object, Constants.HTTPSTATUS httpstatus, Object extra) {
        switch (httpstatus) {
            case FIRSTGETHTTP:
                hideLoading();
                // Stored so that onClick can compare the entered amount against this balance.
                walletInfo = AppUtils2.toBean(object, WalletInfoBean.class);
                tvBalance.setText(StringUtils.builder("可提现余额: ").append(AppUtils2.formatPrice(walletInfo.getBalance())).append("元").toString());
                break;
            case SECENDGETHTTP:
                hideLoading();
                ToastUtils.showToast("提现申请成功,请等待审核");
                // Reports RESULT_OK to the activity that started this one before closing.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS httpstatus, Object extra) {
        // Failures only hide the loading indicator and show no message here. After a failed first
        // request walletInfo stays null, so submit keeps doing nothing.
        switch (httpstatus) {
            case FIRSTGETHTTP:
            case SECENDGETHTTP:
                hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * 金额输入框的格式限制
     */
    public class AmountTextWatcher implements TextWatcher {

        // 当金额格式不正确是,帮助将输入框的值设置为上一次的值
        public String previousText = "";
        /**
         * Holds the text just after an edit. The nested setText call overwrites it, which decides
         * where the cursor goes.
         */
        public String currentText = "";

        public EditText editText;

        /**
         * Accepts either a whole part of 1 to 100 digits with no leading zero or a single 0, each
         * optionally followed by a dot and up to two digits. So 12, 12., 12.34 and 0.5 match,
         * while 012 and 1.234 do not.
         */
        public String amountPattern = "(^[1-9][0-9]{0,99}(\\.[0-9]{0,2})?)|(^0(\\.[0-9]{0,2})?)";
        public Pattern pattern;

        public AmountTextWatcher(EditText editText) {
            this.editText = editText;
            pattern = Pattern.compile(amountPattern);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Saved before every edit so that onTextChanged can restore it.
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Any exception while restoring the text or cursor is swallowed, and the field is left
            // as typed.
            try {
                currentText = charSequence.toString();
                // Empty text is allowed so the field can be cleared. On a mismatch the previous
                // text is put back.
                if (!TextUtils.isEmpty(currentText) && !pattern.matcher(currentText).matches()) {
                    currentText.length();
                    previousText.length();
                    editText.setText(previousText);
                    // setText re-enters this watcher, and that nested call sets currentText to the
                    // restored text, so the cursor lands at its end. For example, typing 1.234
                    // after 1.23 restores "1.23" and places the cursor at position 4.
                    editText.setSelection(currentText.length());
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


}
