package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.BannerBean;

import com.bigkoo.convenientbanner.holder.Holder;
import app.callback.ImageCallback;
import app.image.GlideImageLoader;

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

    /** Finds the page's picture and the play mark; runs from the constructor, before the fields are set. */
    @Override
    public void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_banner);
        playIcon = itemView.findViewById(R.id.iv_play);
    }

    /**
     * A picture is shown as it is; a video shows a frame of it under the play mark. A tap on the
     * page reports it through onBannerClick.
     */
    @Override
    public void updateUI(BannerBean data) {
        if (data.isVideo()) {
            GlideImageLoader.getInstance().loadCropped(imageView, data.getPath(), context);
        } else {
            GlideImageLoader.getInstance().load(context, data.getPath(), imageView, 4, null);
        }
        playIcon.setVisibility(data.isVideo() ? View.VISIBLE : View.GONE);
        imageView.setOnClickListener(v -> onBannerClick(data, v));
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
