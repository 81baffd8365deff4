/*
 * Loads images into ImageViews through Glide, either with one of four preset option sets chosen by
 * a number or with a fixed centre-crop setup. Both paths get a request manager from
 * ToastUtils.with and cast its builders to GlideRequestBuilder, which holds when that manager is a
 * GlideRequestManager. The Context must be an Activity: it is cast to one so that finished screens
 * can be skipped.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.neo.ssp.R;
import app.ui.util.ToastUtils;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import common.util.AppUtils2;

public class GlideImageLoader {
    public String tag = "ImageLoader";
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built loader.
     */
    public static volatile GlideImageLoader loader;
    public static GlideImageLoader getInstance(){
        if (loader == null){
            synchronized (GlideImageLoader.class){
                if (loader == null){
                    loader = new GlideImageLoader();
                }
            }
        }
        return loader;
    }
    /**
     * Returns early on a null context or a finishing Activity; any other Context type fails the
     * cast with a ClassCastException.
     */
    public void load(Context context, Object object, ImageView imageView, int loadType, RequestOptions options){
        if (context == null || ((Activity)context).isFinishing())
            return;
        // Stays null for any loadType outside 1 to 4, so no preset is applied in that case.
        RequestOptions requestOptions = null;
        switch (loadType){
            // For example, loadType 3 shows default_rectangle both while loading and on failure,
            // and caches on disk.
            case 1:
                requestOptions = new RequestOptions().placeholder(R.drawable.default_bg_place).error(R.drawable.default_bg_place).diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 2:
                requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 3:
                requestOptions = new RequestOptions().placeholder(R.drawable.default_rectangle).error(R.drawable.default_rectangle).diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 4:
                requestOptions = new RequestOptions().placeholder(R.drawable.default_rectangle_000).error(R.drawable.default_rectangle_000).diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
        }
        // The caller's options are applied after the preset, so a value set in both wins from the
        // caller; a different placeholder in options replaces default_rectangle.
        if (options != null){
            ((GlideRequestBuilder) ToastUtils.with(context).asDrawable()
                    .load(object))
                    .applyOptions(requestOptions)
                    .applyOptions(options)
                    .into(imageView);
        }else {
            ((GlideRequestBuilder) ToastUtils.with(context).asDrawable()
                    .load(object))
                    .applyOptions(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Unlike load, this skips the call when the Activity is finishing rather than returning early,
     * and sets CENTER_CROP on the view itself as well.
     */
    public void loadCropped(ImageView imageView, String url, Context context) {
        if (context != null && !((Activity)context).isFinishing()){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestManager glide = ToastUtils.with(context);
            RequestOptions options = new RequestOptions()
                    .frame(1000000)
                    .centerCrop()
                    .placeholder(R.drawable.default_bg_place)
                    .error(R.drawable.default_bg_place);
            synchronized (glide) {
                synchronized (glide) {
                    // This replaces the manager's default options, so later requests from the same
                    // manager also pick up the crop, placeholder and error image.
                    glide.setDefaultRequestOptions(options);
                }
            }
            ((GlideRequestBuilder) ((GlideRequestBuilder) glide.asDrawable())
                    .load(url))
                    .into(imageView);
        }
    }
}
