/*
 * Subclasses Glide's RequestManager so that each builder it creates is a GlideRequestBuilder and
 * each stored set of default options is a GlideRequestOptions. The as method is where builders are
 * created; asBitmap, asDrawable and the load overloads go through it and cast the result. The load
 * overloads always start from asDrawable, so they yield Drawable requests.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestTracker,
                               Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    /**
     * Every builder created through as is a GlideRequestBuilder, which is what the cast in
     * asBitmap relies on.
     */
    @Override
    public RequestBuilder as(Class resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        // Holds because the parent's asBitmap builds its builder through the as method above.
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    public RequestBuilder load(Drawable drawable) {
        // Each load overload first makes a Drawable builder, then passes the model to that
        // builder's matching load.
        return (GlideRequestBuilder) asDrawable().load(drawable);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) asDrawable().load(uri);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) asDrawable().load(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        return (GlideRequestBuilder) asDrawable().load(model);
    }

    @Override
    public RequestBuilder load(String string) {
        return (GlideRequestBuilder) ((GlideRequestBuilder) asDrawable()).load(string);
    }

    /**
     * A plain RequestOptions is applied onto a new GlideRequestOptions, so the copy keeps the same
     * settings under the subclass type; a GlideRequestOptions is stored as given.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }
}
