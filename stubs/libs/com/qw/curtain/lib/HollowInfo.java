// Stand-in for Curtain (com.qw.curtain, not served): HollowInfo, one view left uncovered by the
// curtain, with its padding and shape.
package com.qw.curtain.lib;

import android.view.View;

import com.qw.curtain.lib.shape.Shape;

public class HollowInfo {

    public final View targetView;
    /** When true the view itself is drawn again inside its hollow, above the curtain. */
    public boolean autoAdaptViewBackground;
    public Padding padding;
    public Shape shape;

    public HollowInfo(View targetView) {
        this.targetView = targetView;
    }
}
