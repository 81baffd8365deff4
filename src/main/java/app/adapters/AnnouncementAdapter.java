/*
 * Binds one announcement per row: convert casts each item to AnnouncementBean and copies its
 * title, creation date and content into the row's three text views.
 */
package app.adapters;

import android.content.Context;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.AnnouncementBean;

import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;

import java.util.List;

public class AnnouncementAdapter extends AbstractDelegateAdapter {

    public AnnouncementAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object info, int position) {
        // The cast fails with ClassCastException if the list holds anything other than
        // AnnouncementBean.
        AnnouncementBean data = (AnnouncementBean) info;

        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_date, data.getCreated_at());
        holder.setText(R.id.tv_content, data.getContent());
    }
}
