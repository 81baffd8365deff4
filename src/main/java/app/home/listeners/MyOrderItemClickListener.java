/*
 * Opens order details for a tapped entry in the activity's orders list, passing the order's id and
 * an OrderType of 0.
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.home.MyOrderActivity;
import com.neo.ssp.activity.my.OrderDetailsActivity;

import app.ui.base.recycler.MultiTypeAdapter;
import common.util.AppUtils2;

public class MyOrderItemClickListener implements MultiTypeAdapter.ItemEventListener {

    public final MyOrderActivity activity;

    public MyOrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Position 1 maps to orders[0]; position 0 and positions past the list end return without
        // launching.
        int index = position - 1;
        if (index < 0 || index >= activity.orders.size()) return;

        Bundle bundle = new Bundle();
        bundle.putString("id", activity.orders.get(index).getId());
        // The service-order listener passes 1 here, which is the only difference in what the two
        // launches send.
        bundle.putInt("OrderType", 0);
        AppUtils2.launch(activity, OrderDetailsActivity.class, bundle);
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
