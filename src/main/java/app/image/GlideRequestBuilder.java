/*
 * Subclasses Glide's RequestBuilder so that each chained option call returns a GlideRequestBuilder
 * instead of the plain parent type. Nearly every override just calls the parent method and casts
 * the result. The cast holds because the parent returns either this builder or a copy made through
 * clone, and a copy keeps the runtime class. GlideRequestManager creates these builders in its as
 * method, and GlideImageLoader calls applyOptions on them to add preset and caller options before
 * into.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Called from GlideRequestManager.as with the resource class the request decodes to, such as
     * Drawable or Bitmap.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager,
                               Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * This and the overrides that follow leave the parent's behaviour as it is and only narrow the
     * returned type.
     */
    @Override
    public RequestBuilder<TranscodeType> useAnimationPool(boolean z) {
        return (GlideRequestBuilder) super.useAnimationPool(z);
    }

    @Override
    public RequestBuilder<TranscodeType> addListener(RequestListener requestListener) {
        return (GlideRequestBuilder) super.addListener(requestListener);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    /**
     * The loads of a Drawable, Uri, Object and String all route their model through the parent's
     * load(Object). The Drawable load also applies diskCacheStrategyOf(NONE) afterwards.
     */
    @Override
    public RequestBuilder<TranscodeType> load(Drawable drawable) {
        return (GlideRequestBuilder) super.load((Object) drawable).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }

    @Override
    public RequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder) super.load((Object) uri);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder) super.load((Object) string);
    }

    /**
     * Same as apply, but keeps the TranscodeType in the return type for chaining.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        // Each call layers its options over those already set, so applying a preset first and the
        // caller's options second lets the caller override matching values.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The parent copies through Object.clone, so the copy has this class and the cast
        // succeeds.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /******************************  BaseRequestOptions  ******************************/
    @Override
    public RequestBuilder<TranscodeType> autoClone() {
        // Once auto-clone is on, later option calls in Glide change a fresh copy and leave this
        // builder as it was, which matters for a builder held and reused.
        return (GlideRequestBuilder) super.autoClone();
    }

    @Override
    public RequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public RequestBuilder<TranscodeType> decode(Class resourceClass) {
        // Sets the resource class Glide decodes the model into.
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public RequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public RequestBuilder<TranscodeType> error(int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @Override
    public RequestBuilder<TranscodeType> error(Drawable errorDrawable) {
        return (GlideRequestBuilder) super.error(errorDrawable);
    }

    @Override
    public RequestBuilder<TranscodeType> frame(long value) {
        // The frame time is in microseconds; 1000000 picks the frame at one second.
        return (GlideRequestBuilder) super.frame(value);
    }

    /**
     * Locks this builder and returns it, changing it in place instead of copying.
     */
    @Override
    public RequestBuilder<TranscodeType> lock() {
        super.lock();
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean isCacheable) {
        return (GlideRequestBuilder) super.onlyRetrieveFromCache(isCacheable);
    }

    @Override
    public RequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public RequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public RequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public RequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height are in pixels and replace the size Glide would otherwise take from the
        // target view.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public RequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public RequestBuilder<TranscodeType> set(Option option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    /**
     * Changing the signature key keeps cache entries apart for the same model.
     */
    @Override
    public RequestBuilder<TranscodeType> signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    /**
     * With true, the memory cache is bypassed while the disk cache strategy stays as set.
     */
    @Override
    public RequestBuilder<TranscodeType> skipMemoryCache(boolean z) {
        return (GlideRequestBuilder) super.skipMemoryCache(z);
    }

    /**
     * The parent's transform applies the transformation as required (isRequired true).
     */
    @Override
    public RequestBuilder<TranscodeType> transform(Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }
}
