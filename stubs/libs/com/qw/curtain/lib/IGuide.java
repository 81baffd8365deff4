// Stand-in for Curtain (com.qw.curtain, not served): IGuide, the guide on screen as handed to
// callbacks and click listeners (a GuideDialogFragment).
package com.qw.curtain.lib;

import android.view.View;

public interface IGuide {

    /** A view of the guide's top layout, or null. */
    View findViewByIdInTopView(int id);
}
