/*
 * Binds one row per provider choice. Each row shows the provider's logo with rounded corners, its
 * company name, description and a formatted line of order count, score and rate. The row is marked
 * selected from the item's choose flag. A tap on the logo or on the name opens
 * ServiceDetailsActivity with the whole item passed as a serializable "data" extra. The layout
 * comes from the resource id given to the base adapter, so every view id looked up here must exist
 * in that layout.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.activity.service.ServiceDetailsActivity;
import com.neo.ssp.mvp.model.ChooseProviderBean;
import com.neo.ssp.utils.glide.RoundedCornersTransformation;

import app.image.GlideImageLoader;
import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;
import common.util.AppUtils2;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChooseProviderAdapter extends AbstractDelegateAdapter<ChooseProviderBean> {

    public ChooseProviderAdapter(Context mContext, int layoutResID, List<ChooseProviderBean> data) {
        super(mContext, layoutResID, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ChooseProviderBean item, int position) {
        ChooseProviderBean bean = item;

        ImageView imageView = holder.getView(R.id.iv_icon);
        ImageView iv_choose = holder.getView(R.id.iv_choose);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_auth = holder.getView(R.id.iv_auth);
        TextView tv_order_info = holder.getView(R.id.tv_order_info);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        LinearLayout liner_choose = holder.getView(R.id.liner_choose);

        // The auth badge shows only when the provider level is exactly 2. Any other level sets
        // GONE, so the badge takes no space in the row.
        iv_auth.setVisibility(bean.getProvider().getLevel()==2?View.VISIBLE:View.GONE);
        // The container and the check icon take the same selected state, so their selector
        // drawables stay in step whenever a recycled row is rebound with a different choose flag.
        liner_choose.setSelected(item.isChoose());
        iv_choose.setSelected(item.isChoose());

        // Builds a 3dp corner radius with zero margin on all four corners. A new transformation is
        // made on every bind.
        RoundedCornersTransformation mRoundedCornersTransformation = new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.dp_3), 0, RoundedCornersTransformation.CornerType.ALL);
        GlideImageLoader.getInstance().load(context, bean.getProvider().getLogo(), imageView, 4, RequestOptions.bitmapTransform(mRoundedCornersTransformation));
        tv_desc.setText(bean.getProvider().getDesc());
        tv_name.setText(bean.getProvider().getCompany());


        Resources res = context.getResources();
        String text = res.getString(R.string.choose_provider_txt);

        // The arguments fill the placeholders of choose_provider_txt in this order: order count,
        // score, then the expected rate as a percentage (0.95 reads 95%). The string resource must keep the same
        // order.
        tv_order_info.setText(String.format(text, bean.getOrder_count(), bean.getProvider().getScore(), AppUtils2.multiply("100", bean.getProvider().getExpected(), 0) + "%"));
        //点击图片
        imageView.setOnClickListener(v -> onImageClick(item, v));

        //点击名字
        tv_name.setOnClickListener(v -> onCompanyClick(item, v));
    }

    /**
     * Both handlers build the same bundle, and the clicked view is not used. The bean itself is
     * the only payload, under the key "data".
     */
    public void onImageClick(ChooseProviderBean bean, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        AppUtils2.launch(context, ServiceDetailsActivity.class, bundle);

    }

    public void onCompanyClick(ChooseProviderBean bean, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        AppUtils2.launch(context, ServiceDetailsActivity.class, bundle);
    }
}
