/*
 * Renders orders from the service side, with the provider's company as counterparty. Number,
 * actual price, date and status are filled as on the customer side, using the order_status array
 * loaded once in the constructor.
 */
package app.adapters;

import android.content.Context;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.OrderBean;

import common.util.AppUtils2;
import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;

import java.util.List;

public class ServiceOrderAdapter extends AbstractDelegateAdapter {

    public String[] statusNames;

    public ServiceOrderAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
        statusNames = context.getResources().getStringArray(R.array.order_status);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object info, int position) {
        OrderBean data = (OrderBean) info;
        holder.setText(R.id.tv_name, "服务商");
        holder.setText(R.id.tv_number, "NO:" + data.getNumber());
        holder.setText(R.id.tv_order_target, data.getProvider().getCompany());
        holder.setText(R.id.tv_money, "¥ " + AppUtils2.formatPrice(data.getActual_price()));
        holder.setText(R.id.tv_date, data.getCreated_at());

        // Status 2 maps to statusNames[0]; anything below 2 or beyond the array shows the fallback
        // label. Index 4 or 5, that is status 6 or 7, turns red and all others green.
        int statusIndex = data.getStatus() - 2;
        String statusName = statusIndex < statusNames.length && statusIndex >= 0 ? statusNames[statusIndex] : "其他";
        TextView tvStatus = holder.getView(R.id.tv_status);
        tvStatus.setText(statusName);
        if (statusIndex == 4 || statusIndex == 5) {
            tvStatus.setTextColor(context.getResources().getColor(R.color.txt_red));
        } else {
            tvStatus.setTextColor(context.getResources().getColor(R.color.txt_green_light));
        }
    }

}
