/*
 * Binds PlayVideoActivity's VideoView and cover image, and makes the layout_back area act like the
 * system back key. unbind clears these fields and the listener, and it throws if called twice.
 */
package com.neo.ssp.activity.plan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;

import xyz.doikki.videoplayer.player.VideoView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
    public PlayVideoActivity target;

    public View backView;

    public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
        this.target = target;

        View view;
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VideoView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        // Only the listener is needed, so the view is kept in backView for unbind to detach.
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // Takes the same path as the system back key, so the player still gets the first
                // chance to consume it.
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        PlayVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.player = null;
        target.ivPic = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
