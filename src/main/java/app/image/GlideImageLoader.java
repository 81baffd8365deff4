package app.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import app.R;
import app.ui.util.ToastUtils;

import e.e.a.n.p.i_2;
import e.e.a.r.e_2;
import e.j.d.a.a.a.d.f_2;

public class GlideImageLoader {
    public String tag = "ImageLoader";
    /**
     * volatile makes the double-checked creation publish a fully built instance.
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
     * context must be an Activity: any other non-null Context throws ClassCastException at the
     * cast. Returns early for null or a finishing Activity.
     */
    public void load(Context context, Object object, ImageView imageView, int loadType, e_2 options){
        if (context == null || ((Activity)context).isFinishing())
            return;
        e_2 requestOptions = null;
        // A loadType other than 1 to 4 leaves requestOptions null when it is applied below.
        switch (loadType){
            case 1:
                requestOptions = new e_2().s(R.drawable.default_bg_place).h(R.drawable.default_bg_place).f(i_2.a);
                break;
            case 2:
                requestOptions = new e_2().f(i_2.a);
                break;
            case 3:
                f_2.d0(object);
                requestOptions = new e_2().s(R.drawable.default_rectangle).h(R.drawable.default_rectangle).f(i_2.a);
                break;
            case 4:
                requestOptions = new e_2().s(R.drawable.default_rectangle_000).h(R.drawable.default_rectangle_000).f(i_2.a);
                break;
        }
        // options are applied after the loadType defaults, so its settings win where both set the
        // same option.
        if (options != null){
            ((GlideRequestBuilder) ToastUtils.with(context).l()
                    .T(object))
                    .applyOptions(requestOptions)
                    .applyOptions(options)
                    .P(imageView);
        }else {
            ((GlideRequestBuilder) ToastUtils.with(context).l()
                    .T(object))
                    .applyOptions(requestOptions)
                    .P(imageView);
        }
    }

    /**
     * Same Activity requirement as load. The CENTER_CROP scale type stays on the view after the
     * load.
     */
    public void loadCropped(ImageView imageView, String url, Context context) {
        if (context != null && !((Activity)context).isFinishing()){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            e.e.a.i_2 glide = ToastUtils.with(context);
            e_2 options = new e_2()
                    .j(1000000)
                    .c()
                    .s(R.drawable.default_bg_place)
                    .h(R.drawable.default_bg_place);
            synchronized (glide) {
                synchronized (glide) {
                    glide.u(options);
                }
            }
            ((GlideRequestBuilder) ((GlideRequestBuilder) glide.l())
                    .V(url))
                    .P(imageView);
        }
    }
}
