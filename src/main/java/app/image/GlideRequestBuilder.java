package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import e.e.a.h_2;
import e.e.a.i_2;
import e.e.a.n.j_2;
import e.e.a.n.n_2;

/**
 * Overrides cast parent results to GlideRequestBuilder so callers such as GlideImageLoader can
 * cast chained results back to this type.
 */
public class GlideRequestBuilder<TranscodeType> extends h_2<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(e.e.a.c_2 glide, i_2 requestManager,
                               Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public e.e.a.r.a_2 C(boolean z) {
        return (GlideRequestBuilder) super.C(z);
    }

    @Override
    public h_2 H(e.e.a.r.d_2 requestListener) {
        return (GlideRequestBuilder) super.H(requestListener);
    }

    @Override
    public h_2 I_2(e.e.a.r.a_2 requestOptions) {
        return (GlideRequestBuilder) super.I_2(requestOptions);
    }

    /**
     * Q, R, T and U all route their model through V. Q also applies the options from
     * e_2.I(e.e.a.n.p.i_2.b) afterwards.
     */
    @Override
    public h_2 Q(Drawable drawable) {
        return (GlideRequestBuilder) V(drawable).I_2(e.e.a.r.e_2.I(e.e.a.n.p.i_2.b));
    }

    @Override
    public h_2 R(Uri uri) {
        return (GlideRequestBuilder) V(uri);
    }

    @Override
    public h_2 S(Integer resourceId) {
        return (GlideRequestBuilder) super.S(resourceId);
    }

    @Override
    public h_2 T(Object model) {
        return (GlideRequestBuilder) V(model);
    }

    @Override
    public h_2 U(String string) {
        return (GlideRequestBuilder) V(string);
    }

    /**
     * Same as I_2, but keeps the TranscodeType in the return type for chaining.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(e.e.a.r.a_2<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.I_2(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /******************************  BaseRequestOptions  ******************************/
    @Override
    public e.e.a.r.a_2 a(e.e.a.r.a_2 other) {
        return (GlideRequestBuilder) super.I_2(other);
    }

    @Override
    public e.e.a.r.a_2 b() {
        return (GlideRequestBuilder) super.b();
    }

    @Override
    public e.e.a.r.a_2 c() {
        return (GlideRequestBuilder) super.c();
    }

    /**
     * d_5 returns clone(), so both give a GlideRequestBuilder copy.
     */
    @Override
    public e.e.a.r.a_2 d_5() {
        return clone();
    }

    @Override
    public e.e.a.r.a_2 e(Class resourceClass) {
        return (GlideRequestBuilder) super.e(resourceClass);
    }

    @Override
    public e.e.a.r.a_2 f(e.e.a.n.p.i_2 diskCacheStrategy) {
        return (GlideRequestBuilder) super.f(diskCacheStrategy);
    }

    @Override
    public e.e.a.r.a_2 g(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public e.e.a.r.a_2 h(int resourceId) {
        return (GlideRequestBuilder) super.h(resourceId);
    }

    @Override
    public e.e.a.r.a_2 i(Drawable errorDrawable) {
        return (GlideRequestBuilder) super.i(errorDrawable);
    }

    @Override
    public e.e.a.r.a_2 j(long value) {
        return (GlideRequestBuilder) super.j(value);
    }

    /**
     * Sets t on this builder and returns it, changing it in place instead of copying.
     */
    @Override
    public e.e.a.r.a_2 l() {
        t = true;
        return this;
    }

    @Override
    public e.e.a.r.a_2 m(boolean isCacheable) {
        return (GlideRequestBuilder) super.m(isCacheable);
    }

    @Override
    public e.e.a.r.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public e.e.a.r.a_2 o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public e.e.a.r.a_2 p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public e.e.a.r.a_2 r(int width, int height) {
        return (GlideRequestBuilder) super.r(width, height);
    }

    @Override
    public e.e.a.r.a_2 s(int resourceId) {
        return (GlideRequestBuilder) super.s(resourceId);
    }

    @Override
    public e.e.a.r.a_2 t(Priority priority) {
        return (GlideRequestBuilder) super.t(priority);
    }

    @Override
    public e.e.a.r.a_2 v(j_2 option, Object value) {
        return (GlideRequestBuilder) super.v(option, value);
    }

    @Override
    public e.e.a.r.a_2 w(e.e.a.n.i_2 key) {
        return (GlideRequestBuilder) super.w(key);
    }

    @Override
    public e.e.a.r.a_2 x(boolean z) {
        return (GlideRequestBuilder) super.x(z);
    }

    /**
     * Calls z with true directly instead of going through the parent's y.
     */
    @Override
    public e.e.a.r.a_2 y(n_2 transformation) {
        return (GlideRequestBuilder) z(transformation, true);
    }
}
