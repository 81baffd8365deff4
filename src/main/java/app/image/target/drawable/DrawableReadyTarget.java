package app.image.target.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.e.a.r.h.g_2;
import e.e.a.r.i.b_2;

/**
 * Description 资源加载完成
 */
public final class DrawableReadyTarget extends g_2<Drawable> {

    public final ResultCallback callback;

    public DrawableReadyTarget(ResultCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * Success and failure both report true. The value only means loading has finished, not that it
     * worked.
     */
    @Override
    public void c(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
        callback.onResult(true);
    }

    @Override
    public void d(@Nullable Drawable errorDrawable) {
        callback.onResult(true);
    }
}
