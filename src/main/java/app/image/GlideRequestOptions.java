package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import e.e.a.n.j_2;
import e.e.a.n.n_2;
import e.e.a.n.p.i_2;
import e.e.a.n.r.c.k_2;

/**
 * Each override calls the parent and casts the result to GlideRequestOptions, which throws
 * ClassCastException if the parent returns another type.
 */
public final class GlideRequestOptions extends e.e.a.r.e_2 implements Cloneable {
    public static GlideRequestOptions sharedOptions;

    /**
     * Built on first call and then returned as the same shared object on every later call.
     */
    public static GlideRequestOptions getDefaultOptions() {
        if (null == sharedOptions) {
            sharedOptions = (GlideRequestOptions) ((GlideRequestOptions) new GlideRequestOptions().A(DownsampleStrategy.b, new k_2())).b();
        }

        return sharedOptions;
    }

    @Override
    public e.e.a.r.a_2 C(boolean z) {
        return (GlideRequestOptions) super.C(z);
    }

    /**
     * Same as a, but typed as GlideRequestOptions for chaining.
     */
    public GlideRequestOptions applyOptions(e.e.a.r.a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public e.e.a.r.a_2 a(e.e.a.r.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public e.e.a.r.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public e.e.a.r.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone goes through d_5 instead of Object.clone, so both return the same kind of copy.
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public e.e.a.r.a_2 d_5() {
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public e.e.a.r.a_2 e(Class resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @Override
    public e.e.a.r.a_2 f(i_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public e.e.a.r.a_2 g(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    public e.e.a.r.a_2 h(int resourceId) {
        return (GlideRequestOptions) super.h(resourceId);
    }

    @Override
    public e.e.a.r.a_2 i(Drawable drawable) {
        return (GlideRequestOptions) super.i(drawable);
    }

    @Override
    public e.e.a.r.a_2 j(long value) {
        return (GlideRequestOptions) super.j(value);
    }

    /**
     * Unlike the other overrides, l does not call the parent: it sets t on this object and returns
     * it, so no copy is made.
     */
    @Override
    public e.e.a.r.a_2 l() {
        t = true;
        return this;
    }

    @Override
    public e.e.a.r.a_2 m(boolean z) {
        return (GlideRequestOptions) super.m(z);
    }

    @Override
    public e.e.a.r.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public e.e.a.r.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public e.e.a.r.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public e.e.a.r.a_2 r(int width, int height) {
        return (GlideRequestOptions) super.r(width, height);
    }

    @Override
    public e.e.a.r.a_2 s(int resourceId) {
        return (GlideRequestOptions) super.s(resourceId);
    }

    @Override
    public e.e.a.r.a_2 t(Priority priority) {
        return (GlideRequestOptions) super.t(priority);
    }

    @Override
    public e.e.a.r.a_2 v(j_2 option, Object value) {
        return (GlideRequestOptions) super.v(option, value);
    }

    @Override
    public e.e.a.r.a_2 w(e.e.a.n.i_2 key) {
        return (GlideRequestOptions) super.w(key);
    }

    @Override
    public e.e.a.r.a_2 x(boolean z) {
        return (GlideRequestOptions) super.x(z);
    }

    /**
     * Calls z with true directly instead of going through the parent's y.
     */
    @Override
    public e.e.a.r.a_2 y(n_2 transformation) {
        return (GlideRequestOptions) z(transformation, true);
    }
}
