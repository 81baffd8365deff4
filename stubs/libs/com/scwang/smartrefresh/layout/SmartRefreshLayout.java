// Stand-in for SmartRefreshLayout 1.x (not served): SmartRefreshLayout. The app only installs the
// default header and footer creators (MyApplication); every layout built afterwards takes its
// header and footer from them and lays them out around its content.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    public static DefaultRefreshHeaderCreator defaultHeaderCreator;
    public static DefaultRefreshFooterCreator defaultFooterCreator;

    public RefreshHeader refreshHeader;
    public RefreshFooter refreshFooter;
    public View contentView;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        refreshHeader = defaultHeaderCreator != null
                ? defaultHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        refreshFooter = defaultFooterCreator != null
                ? defaultFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        // A fixed-behind header sits under the content, so it is added first and drawn first.
        if (refreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
            addView(refreshHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            addView(refreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(refreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == contentView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Positions never change here: this stub handles no touch or drag, so the header and footer
     * are never pulled into view and no refresh or load-more ever starts. SmartRefreshLayout
     * instead moves the content on a drag and starts them.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            if (refreshHeader != null && child == refreshHeader.getView()) {
                // Translate: just above the visible area, pulled in with the content.
                // FixedBehind: at the top, covered by the content.
                int top = refreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? getPaddingTop() : getPaddingTop() - childHeight;
                child.layout(0, top, width, top + childHeight);
            } else if (refreshFooter != null && child == refreshFooter.getView()) {
                // Just below the visible area, pulled in with the content.
                int top = height - getPaddingBottom();
                child.layout(0, top, width, top + childHeight);
            } else {
                child.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), getPaddingTop() + Math.min(childHeight, height - getPaddingTop() - getPaddingBottom()));
            }
        }
    }
}
