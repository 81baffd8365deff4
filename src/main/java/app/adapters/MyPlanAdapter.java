/*
 * Renders the user's own plans. convert reads the nested programme for cycle, first picture, title
 * and price. The status label comes from the programme status combined with the plan's own status.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.MyPlanBean;
import com.neo.ssp.utils.glide.RoundedCornersTransformation;

import com.bumptech.glide.request.RequestOptions;
import common.util.AppUtils2;
import app.image.GlideImageLoader;
import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;

import java.util.List;

public class MyPlanAdapter extends AbstractDelegateAdapter {

    public MyPlanAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object info, int position) {
        MyPlanBean data = (MyPlanBean) info;
        TextView tvPrice = holder.getView(R.id.tv_cycle);
        TextView tvStatus = holder.getView(R.id.tv_status);
        // The cycle value sits inside a font tag, so Html.fromHtml colours only that number.
        tvPrice.setText(Html.fromHtml("周期<font color=#F55645>" + data.getProgramme().getCycle() + "</font>天"));
        // Only index 0 of getPictures() is loaded, so the list must hold at least one entry.
        // Corners are rounded on all sides by the dp8 dimension in pixels.
        GlideImageLoader.getInstance().load(context, data.getProgramme().getPictures().get(0), (ImageView) holder.getView(R.id.iv_icon), 4, RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.dp8), 0, RoundedCornersTransformation.CornerType.ALL)));
        holder.setText(R.id.tv_date, data.getCreated_at());
        // Programme status "1", "2" and "4" each map to one fixed label. For "3", the plan's own
        // status decides: "1" gives one label and any other value the other. Any other programme
        // status does not set the text.
        if (data.getProgramme().getStatus().equals("1")) {
            tvStatus.setText("审核中");
        } else if (data.getProgramme().getStatus().equals("2")) {
            tvStatus.setText("审核未通过");
        } else if (data.getProgramme().getStatus().equals("3")) {
            if (data.getStatus().equals("1")) {
                tvStatus.setText("暂停接单");
            } else {
                tvStatus.setText("正在接单");
            }
        } else if (data.getProgramme().getStatus().equals("4")) {
            tvStatus.setText("未发布");
        }

        holder.setText(R.id.tv_name, data.getProgramme().getTitle());
        holder.setText(R.id.tv_price, "¥" + AppUtils2.formatPrice(data.getProgramme().getPrice()));
    }

}
