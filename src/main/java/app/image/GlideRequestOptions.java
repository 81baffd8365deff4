/*
 * Subclasses Glide's RequestOptions so that each option call returns a GlideRequestOptions.
 * Overrides call the parent and cast, which holds because the parent returns this object or a
 * clone of it with the same runtime class. GlideRequestManager wraps plain options into this type
 * before storing them, and getDefaultOptions keeps one shared circle-crop set.
 */
package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Built on the first getDefaultOptions call and returned unchanged on every call after that.
     */
    public static GlideRequestOptions sharedOptions;

    public static GlideRequestOptions getDefaultOptions() {
        if (null == sharedOptions) {
            // circleCrop is the parent's own method, and its result is cast back here; autoClone
            // then makes later option calls on the shared object act on copies, so callers cannot
            // alter the shared defaults.
            sharedOptions = (GlideRequestOptions) ((GlideRequestOptions) new GlideRequestOptions().circleCrop()).autoClone();
        }

        return sharedOptions;
    }

    @Override
    public RequestOptions useAnimationPool(boolean z) {
        return (GlideRequestOptions) super.useAnimationPool(z);
    }

    /**
     * Same as apply, but typed as GlideRequestOptions for chaining.
     */
    public GlideRequestOptions applyOptions(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public RequestOptions apply(BaseRequestOptions<?> options) {
        // Same result as applyOptions, but under the parent's return type to match the method it
        // overrides.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public RequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public RequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions clone() {
        // clone goes through the parent's typed clone, so it returns a GlideRequestOptions copy.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy decides which of the source and the transformed image are kept in the disk
        // cache.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public RequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public RequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public RequestOptions frame(long value) {
        // The frame time is in microseconds, so 1000000 selects the frame at one second of a
        // video.
        return (GlideRequestOptions) super.frame(value);
    }

    /**
     * Unlike the other overrides, lock returns this object itself after locking it, so no copy is
     * made.
     */
    @Override
    public RequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean z) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(z);
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions override(int width, int height) {
        // Width and height are in pixels; they fix the size of the loaded image regardless of the
        // target.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public RequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean z) {
        // Passing true makes loads skip the memory cache while disk caching still follows
        // diskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(z);
    }

    /**
     * The parent's transform applies the transformation as required (isRequired true).
     */
    @Override
    public RequestOptions transform(Transformation transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }
}
