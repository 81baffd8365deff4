/*
 * Title view for the pager indicator; it adds nothing to ColorTransitionPagerTitleView and only
 * forwards the context to its constructor.
 */
package com.neo.ssp.widget.magic;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MySimplePagerTitleView  extends ColorTransitionPagerTitleView {

    public MySimplePagerTitleView(Context context) {
        super(context);
    }
}
