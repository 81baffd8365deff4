/*
 * Opens the withdrawal details screen for a tapped wallet row, passing the matching
 * withdrawRecords entry as a Serializable extra under "data".
 */
package app.wallet.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.activity.wallet.WalletActivity;
import com.neo.ssp.activity.wallet.WithdrawDetailsActivity;

import common.util.AppUtils2;
import app.ui.base.recycler.MultiTypeAdapter;

public class WalletItemClickListener implements MultiTypeAdapter.ItemEventListener {

    public final WalletActivity activity;

    public WalletItemClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Position 1 maps to withdrawRecords[0]; position 0 and positions past the end return
        // without launching.
        int index = position - 1;
        if (index < 0 || index >= activity.withdrawRecords.size()) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", activity.withdrawRecords.get(index));
        AppUtils2.launch(activity, WithdrawDetailsActivity.class, bundle);
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
