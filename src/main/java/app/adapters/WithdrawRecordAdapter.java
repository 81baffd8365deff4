/*
 * Binds one withdrawal record row. The row shows the formatted amount, the creation time as given,
 * a status label and colour chosen from the status code, and a title taken from the first value of
 * the record's destination object.
 */
package app.adapters;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.neo.ssp.R;
import com.neo.ssp.mvp.model.WithdrawRecordBean;

import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;
import common.util.AppUtils2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录
 */

public class WithdrawRecordAdapter extends AbstractDelegateAdapter<WithdrawRecordBean> {
    public WithdrawRecordAdapter(Context mContext, int layoutResID, List<WithdrawRecordBean> data) {
        super(mContext, layoutResID, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, WithdrawRecordBean item, int position) {

        TextView tv_title = holder.getView(R.id.tv_name);//提现到xxx
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_status = holder.getView(R.id.tv_status);

        tv_amount.setText(AppUtils2.formatPrice(item.getAmount()));

        tv_time.setText(item.getCreated_at());


        // Status 1 shows "under review", 2 shows "review failed" and 3 shows "success". Any other
        // code leaves the text and colour that a recycled view kept from its previous item.
        if (item.getStatus() == 1) {
            tv_status.setText("审核中");
            tv_status.setTextColor(context.getResources().getColor(R.color.dfdfd3));

        } else if (item.getStatus() == 2) {
            tv_status.setText("审核失败");
            tv_status.setTextColor(context.getResources().getColor(R.color.dd9bfa6));

        } else if (item.getStatus() == 3) {
            tv_status.setText("成功");
            tv_status.setTextColor(context.getResources().getColor(R.color.d00e4b1));
        }



        // Serialises the destination to a JSON string and parses it back into a LinkedHashMap of
        // strings, which keeps the keys in the order the JSON object lists them.
        LinkedHashMap<String, String> to = JSON.parseObject(item.getTo().toJSONString(), new TypeReference<LinkedHashMap<String, String>>() {
        });

        // The title is cleared first, so the emptiness check below works on recycled views. An
        // empty map therefore leaves the title blank.
        tv_title.setText("");

        // Only the first entry sets the title, because every later entry finds the text already
        // set. For example, a map {"a":"X","b":"Y"} gives "提现到X".
        for (Map.Entry<String, String> entry : to.entrySet()) {

            if (tv_title.getText().toString().equals("")) {
                tv_title.setText(new StringBuilder("提现到").append(to.get(entry.getKey())).toString());
            }


        }

    }

}
