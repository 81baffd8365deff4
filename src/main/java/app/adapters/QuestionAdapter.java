/*
 * Renders an expandable question list. Each row shows the question, and QuestionBean.isOpen
 * decides whether the answer is visible and which arrow icon is drawn.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.QuestionBean;

import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;

import java.util.List;

public class QuestionAdapter extends AbstractDelegateAdapter {

    public QuestionAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object info, int position) {
        QuestionBean data = (QuestionBean) info;

        ImageView ivSwitch = holder.getView(R.id.iv_switch);
        TextView tvQuestion = holder.getView(R.id.tv_title);
        TextView tvAnswer = holder.getView(R.id.tv_content);

        tvQuestion.setText(data.getQuestion());
        tvAnswer.setText(data.getAnswer());

        // Both branches set both the icon and the visibility, so a recycled row never keeps the
        // previous question's state. A change to isOpen shows only once the row is bound again.
        if (data.isOpen()) {
            ivSwitch.setImageResource(R.mipmap.arrow_open);
            tvAnswer.setVisibility(View.VISIBLE);
        } else {
            ivSwitch.setImageResource(R.mipmap.arrow_close);
            tvAnswer.setVisibility(View.GONE);
        }
    }

}
