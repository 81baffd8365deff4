/*
 * Renders team members with an optional selection mark. Each row shows the avatar, the nickname
 * and the masked phone number. The public selectable flag decides whether the choose icon appears
 * at all.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.TeamBean;

import app.image.GlideImageLoader;
import app.image.GlideRequestOptions;
import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;
import app.ui.util.ToastUtils;

import java.util.List;

public class TeamAdapter extends AbstractDelegateAdapter {

    /**
     * Starts false, so the choose icon stays hidden until a caller sets it. It is read on each
     * bind, so rows already shown change only when rebound.
     */
    public boolean selectable;

    public TeamAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object info, int position) {
        TeamBean data = (TeamBean) info;

        ImageView imageHead = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTel = holder.getView(R.id.tv_tel);
        ImageView imageChoose = holder.getView(R.id.iv_choose);

        imageChoose.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The selected state is set even while the icon is hidden, so it is already correct when
        // selectable turns on and the row rebinds.
        imageChoose.setSelected(data.isChoose());
        tvName.setText(data.getNickname());
        tvTel.setText(ToastUtils.maskPhone(data.getTel()));

        GlideImageLoader.getInstance().load(context, data.getAvatar(), imageHead, 3, GlideRequestOptions.getDefaultOptions());

    }
}
