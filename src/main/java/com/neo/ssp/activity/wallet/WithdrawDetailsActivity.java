/*
 * Shows one withdrawal record passed in the intent extras under "data": the amount, the creation
 * time, the payout-account fields and a status section. Status 1 hides the failure, paid-time and
 * picture rows. Status 2 shows the refuse reason. Status 3 shows the paid time and loads the
 * evidence picture, which onClick opens in a preview. No presenter is created and nothing is
 * fetched; all content comes from the record.
 */
package com.neo.ssp.activity.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.WithdrawRecordBean;
import com.neo.ssp.utils.glide.RoundedCornersTransformation;
import com.neo.ssp.widget.MyToolBar;

import common.util.AppUtils2;
import com.bumptech.glide.request.RequestOptions;
import app.network.presenter.BasePresenter;
import app.image.GlideImageLoader;
import app.sdk.media.viewer.MediaSelector;
import shared.text.outline.support.StringUtils;
import lib.image.viewer.core.model.ImageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class WithdrawDetailsActivity extends BaseActivity {

    @BindView(R.id.my_tool_bar)
    public MyToolBar myToolBar;

    @BindView(R.id.tv_money)
    public TextView tvMoney;

    @BindView(R.id.tv_status)
    public TextView tvStatus;

    @BindView(R.id.layout_data)
    public LinearLayout layoutData;

    @BindView(R.id.tv_create_time)
    public TextView tvCreateTime;

    @BindView(R.id.tv_money_time)
    public TextView tvMoneyTime;

    @BindView(R.id.layout_money_time)
    public LinearLayout layoutMoneyTime;

    @BindView(R.id.tv_failure)
    public TextView tvFailure;

    @BindView(R.id.layout_failure)
    public LinearLayout layoutFailure;

    @BindView(R.id.iv_pic)
    public ImageView ivPic;

    @BindView(R.id.layout_pic)
    public LinearLayout layoutPic;

    /**
     * Set in initView. onClick reads its evidence value when the picture is tapped.
     */
    public WithdrawRecordBean record;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_details;
    }

    @Override
    public BasePresenter createPresenter() {
        // Null because this screen makes no requests.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        record = (WithdrawRecordBean) getIntentExtras().getSerializable("data");
        if (null != record) {
            // Empties the container before the rows for this record are added.
            layoutData.removeAllViews();
            tvMoney.setText(StringUtils.builder("¥").append(AppUtils2.formatPrice(record.getAmount())).toString());
            tvCreateTime.setText(record.getCreated_at());
            // Converts the "to" object to JSON and parses it into a LinkedHashMap, so the keys
            // keep the order they have in that JSON text. Each entry becomes one row; for example,
            // a two-key object gives two rows, each showing the key as the hint and its value
            // beside it.
            LinkedHashMap<String, String> valueMap = JSON.parseObject(record.getTo().toJSONString(),
                    new TypeReference<LinkedHashMap<String, String>>() {
                    });
            for (Map.Entry<String, String> entry : valueMap.entrySet()) {
                // Inflated with a null parent, so the item root's layout params are not applied,
                // and addView gives it layoutData's default params.
                View layout = LayoutInflater.from(this).inflate(R.layout.item_data, null);
                TextView tvKey = layout.findViewById(R.id.tv_hint);
                TextView tvValue = layout.findViewById(R.id.tv_value);
                tvKey.setText(entry.getKey());
                tvValue.setText(valueMap.get(entry.getKey()));
                layoutData.addView(layout);
            }
            // A status other than 1, 2 or 3 leaves the status text and the three optional sections
            // as the layout defines them.
            if (record.getStatus() == 1) {
                tvStatus.setText("审核中");
                tvStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                layoutFailure.setVisibility(View.GONE);
                layoutMoneyTime.setVisibility(View.GONE);
                layoutPic.setVisibility(View.GONE);
            } else if (record.getStatus() == 2) {
                tvStatus.setText("审核失败");
                tvStatus.setTextColor(getResources().getColor(R.color.color_red));
                layoutFailure.setVisibility(View.VISIBLE);
                layoutMoneyTime.setVisibility(View.GONE);
                layoutPic.setVisibility(View.GONE);
                tvFailure.setText(record.getRefuse_reason());
            } else if (record.getStatus() == 3) {
                tvStatus.setText("成功");
                tvStatus.setTextColor(getResources().getColor(R.color.cl_57b500));
                layoutFailure.setVisibility(View.GONE);
                layoutMoneyTime.setVisibility(View.VISIBLE);
                layoutPic.setVisibility(View.VISIBLE);
                tvMoneyTime.setText(record.getUpdated_at());
                // Loads the evidence image with all corners rounded by the px72 dimension.
                GlideImageLoader.getInstance().load(this, record.getEvidence(), ivPic,
                        4, RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.px72), 0, RoundedCornersTransformation.CornerType.ALL)));
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                // The preview takes parallel lists of images and source views, one entry each
                // here, and opens at index 0.
                ArrayList<ImageInfo> src = new ArrayList<ImageInfo>();
                src.add(new ImageInfo(record.getEvidence()));
                ArrayList<View> views = new ArrayList<>();
                views.add(ivPic);
                MediaSelector.openPreview(this, views, src, 0);
                break;
            default:
                break;
        }
    }
}
