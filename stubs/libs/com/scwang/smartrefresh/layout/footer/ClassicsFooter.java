// Stand-in for SmartRefreshLayout 1.x (not served): ClassicsFooter, the classic "pull up to load
// more" text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The text never changes in this stub; SmartRefreshLayout's ClassicsFooter also shows arrow and
 * progress icons and changes its text with the load state.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    public SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    public TextView titleText;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        titleText = new TextView(context);
        titleText.setText("上拉加载更多");
        titleText.setTextColor(0xFF666666);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(titleText);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public View getView() {
        return this;
    }
}
