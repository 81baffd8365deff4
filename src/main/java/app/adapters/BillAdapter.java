/*
 * Renders bill rows. The constructor loads the type and payment-method label arrays once from
 * resources, and convert maps each BillBean's 1-based codes onto them. It also picks the
 * counterparty by role and formats the signed amount.
 */
package app.adapters;

import android.content.Context;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.BillBean;

import common.util.AppUtils2;
import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;

import java.util.List;

public class BillAdapter extends AbstractDelegateAdapter {

    /**
     * A role of 0 shows the provider's company as counterparty; any other value shows the user's
     * nickname.
     */
    public int role;
    public String[] typeNames;
    public String[] paymentNames;

    public BillAdapter(Context context, int layoutId, List data, int role) {
        super(context, layoutId, data);
        this.role = role;
        typeNames = context.getResources().getStringArray(R.array.type);
        paymentNames = context.getResources().getStringArray(R.array.payment_method);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object info, int position) {
        BillBean data = (BillBean) info;

        holder.setText(R.id.tv_date, data.getCreated_at());

        // Codes are 1-based, so type 1 reads typeNames[0]. A type of 0, a negative code, or one
        // past the array end gets the fixed fallback label instead of throwing.
        int typeIndex = data.getType() - 1;
        String typeName = typeIndex < typeNames.length && typeIndex >= 0 ? typeNames[typeIndex] : "其他";
        holder.setText(R.id.tv_type, typeName);

        int paymentIndex = data.getPayment_method() - 1;
        String paymentName = paymentIndex < paymentNames.length && paymentIndex >= 0 ? paymentNames[paymentIndex] : "其他";
        holder.setText(R.id.tv_payment_method, paymentName);

        // role is read on every bind, so changing the field only affects rows bound afterwards.
        if (role == 0) {
            holder.setText(R.id.tv_name, "服务商");
            holder.setText(R.id.tv_bill_target, data.getProvider().getCompany());
        } else {
            holder.setText(R.id.tv_name, "客户昵称");
            holder.setText(R.id.tv_bill_target, data.getUser().getNickname());
        }

        // The sign test reads the raw getMoney() string, so it must be non-null. On negatives
        // every "-" in the formatPrice result becomes "-¥"; other amounts get a "+¥" prefix.
        holder.setText(R.id.tv_money, data.getMoney().startsWith("-") ? AppUtils2.formatPrice(data.getMoney()).replaceAll("-", "-¥") : "+¥"+ AppUtils2.formatPrice(data.getMoney()));
    }

}
