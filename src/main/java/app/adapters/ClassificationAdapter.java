/*
 * Shows each classification as a single line of text: convert casts the item to ClassificationBean
 * and puts its name into tv_content.
 */
package app.adapters;

import android.content.Context;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.ClassificationBean;

import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;

import java.util.List;

public class ClassificationAdapter extends AbstractDelegateAdapter {

    public ClassificationAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object info, int position) {
        ClassificationBean data = (ClassificationBean) info;

        holder.setText(R.id.tv_content, data.getName());
    }

}
