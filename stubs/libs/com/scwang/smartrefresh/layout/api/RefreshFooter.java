// Stand-in for SmartRefreshLayout 1.x (not served): RefreshFooter, the view shown below the
// content while it is pulled up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Only two methods here; SmartRefreshLayout's footer interface also has the state callbacks, such
 * as onMoving and onFinish.
 */
public interface RefreshFooter {

    View getView();

    SpinnerStyle getSpinnerStyle();
}
