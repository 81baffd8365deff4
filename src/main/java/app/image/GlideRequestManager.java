package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import e.e.a.h_2;
import e.e.a.i_2;
import e.e.a.o.l_2;
import e.e.a.o.q;

public class GlideRequestManager extends i_2 {

    public GlideRequestManager(e.e.a.c_2 glide, l_2 lifecycle, q requestTracker,
                               Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    /**
     * Every builder created through j is a GlideRequestBuilder, which is what the cast in k relies
     * on.
     */
    @Override
    public h_2 j(Class resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b_4);
    }

    @Override
    public h_2 k() {
        return (GlideRequestBuilder) j(Bitmap.class)
                .I_2(i_2.k);
    }

    @Override
    public h_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public h_2 n(Drawable drawable) {
        return (GlideRequestBuilder) l().Q(drawable);
    }

    @Override
    public h_2 o(Uri uri) {
        return (GlideRequestBuilder) l().R(uri);
    }

    @Override
    public h_2 p(Integer resourceId) {
        return (GlideRequestBuilder) l().S(resourceId);
    }

    @Override
    public h_2 q(Object model) {
        return (GlideRequestBuilder) l().T(model);
    }

    @Override
    public h_2 r(String string) {
        return (GlideRequestBuilder) ((GlideRequestBuilder) l()).V(string);
    }

    /**
     * Options that are not already GlideRequestOptions are copied into a new GlideRequestOptions
     * via applyOptions, so the parent always receives that subclass.
     */
    @Override
    public void u(e.e.a.r.e_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.u(options);
        } else {
            super.u(new GlideRequestOptions().applyOptions(options));
        }
    }
}
