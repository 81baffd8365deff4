package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.neo.ssp.mvp.model.BannerBean;

import com.bigkoo.convenientbanner.holder.Holder;
import app.callback.ImageCallback;

public class BannerViewHolder extends Holder<BannerBean> {

    public Context context;
    public ImageCallback listener;

    public ImageView imageView;
    public ImageView playIcon;

    public BannerViewHolder(View view, Context context, ImageCallback listener) {
        super(view);
        this.context = context;
        this.listener = listener;

    }

    /**
     * Does nothing when listener is null. Otherwise it passes imageView along with the banner's
     * path, video flag and position.
     */
    public void onBannerClick(BannerBean data, View view) {
        if (listener != null) {
            listener.onImage(imageView, data.getPath(), data.isVideo(), data.getPosition());
        }
    }
}
