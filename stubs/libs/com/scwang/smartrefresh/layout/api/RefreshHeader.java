// Stand-in for SmartRefreshLayout 1.x (not served): RefreshHeader, the view shown above the
// content while it is pulled down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Only two methods here; SmartRefreshLayout's header interface also has the state callbacks, such
 * as onMoving and onFinish.
 */
public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();
}
