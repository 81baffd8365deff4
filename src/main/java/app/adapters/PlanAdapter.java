/*
 * Renders reservable plan cards. convert fills the price and order count through the plan_price
 * format, loads the first picture, and sets the title and provider line. The reserve button hands
 * the plan's id and pricing fields to the ImageLoadCallback.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.PlanBean;
import com.neo.ssp.utils.glide.RoundedCornersTransformation;

import app.callback.ImageLoadCallback;
import app.image.GlideImageLoader;
import com.bumptech.glide.request.RequestOptions;
import common.util.AppUtils2;
import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;

import java.util.List;

public class PlanAdapter extends AbstractDelegateAdapter {

    /**
     * May be null; a tap on the reserve button then does nothing.
     */
    public ImageLoadCallback listener;

    public PlanAdapter(Context context, int layoutId, List data, ImageLoadCallback listener) {
        super(context, layoutId, data);
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object info, int position) {
        PlanBean data = (PlanBean) info;

        TextView tvPrice = holder.getView(R.id.tv_price);
        // Order counts above 100 show as "100+", while exactly 100 shows "100". The formatted
        // price and the count fill plan_price, and the result goes through Html.fromHtml.
        tvPrice.setText(Html.fromHtml(String.format(context.getString(R.string.plan_price), AppUtils2.formatPrice(data.getPrice()), data.getOrder_count() > 100 ? "100+" : data.getOrder_count() + "")));

        GlideImageLoader.getInstance().load(context, data.getPictures().get(0), (ImageView) holder.getView(R.id.iv_icon), 4, RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.dp8), 0, RoundedCornersTransformation.CornerType.ALL)));
        holder.setText(R.id.tv_label, data.getTitle());
        // With more than one provider, the count follows the first company name; with 1 or 0, a
        // fixed single-provider suffix is appended.
        holder.setText(R.id.tv_provider, data.getProvider().getCompany() + (data.getProviders_count() > 1 ? "等" + data.getProviders_count() + "家提供服务" : "独家提供服务"));

        TextView reservationView = holder.getView(R.id.tv_reservation);
        // A new click listener is set on every bind, so a recycled row reports the plan it
        // currently shows.
        reservationView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDetails(data.getId(), data.getUse_price(), data.getAdapt_price(), data.getAdapt_order_count());
            }
        });
    }

}
