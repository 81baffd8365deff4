// Stand-in for Curtain (com.qw.curtain, not served): listener for a click on a view of the guide's
// top layout.
package com.qw.curtain.lib;

import android.view.View;

public interface OnViewInTopClickListener {

    void onClick(View current, IGuide currentHost);
}
