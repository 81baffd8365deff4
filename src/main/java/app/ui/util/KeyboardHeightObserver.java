/*
 * Resizes a view inside the activity's content frame when the soft keyboard appears or hides. A
 * global-layout listener records the view's height on its first pass. On each pass after that, it
 * compares the window's visible frame with the root view's height, then sets the layout height to
 * the visible height plus the status bar, or back to the recorded full height.
 */
package app.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightObserver {

    public View contentView;//activity的根视图
    public int statusBarHeight;//状态栏高度
    public int fullHeight;//activity全屏布局时的高度
    public ViewGroup.LayoutParams layoutParams;//activity根视图界面的布局参数
    public int lastVisibleHeight;//上次显示的高度
    public boolean firstLayout = true;
    public KeyboardHeightObserver(Activity activity, int viewId) {
        // If the platform has no status_bar_height dimen, the id is 0 and getDimensionPixelSize
        // throws.
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        this.statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
        FrameLayout mContent= activity.findViewById(android.R.id.content);
        this.contentView = mContent.findViewById(viewId);//activity的根视图
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {//如果是第一次布局，记下布局全屏时的高度
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                possiblyResizeChildOfContent();
            }
        });
        this.layoutParams = contentView.getLayoutParams();//获取activity根视图的布局参数
    }

    private void possiblyResizeChildOfContent() {
        Rect visibleDisplayFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleDisplayFrame);//计算当前显示的可视高度
        int visibleHeight = visibleDisplayFrame.bottom - visibleDisplayFrame.top;//当前显示在手机屏幕上的高度=视图底部高度-顶部高度
        // Skipping unchanged heights keeps the requestLayout below, which triggers another global
        // layout, from looping; lastVisibleHeight starts at 0, so the first pass always runs.
        if (visibleHeight != lastVisibleHeight) {//如果当前显示高度和最后显示的高度有变化
            int usableHeightSansKeyboard = contentView.getHeight();
            int rootHeight = contentView.getRootView().getHeight();//根视图的高度
            int heightDifference = rootHeight - visibleHeight;//根视图高度与实际显示高度之差大于根视图高度的1/4，可以确定键盘弹出
            // Example: a root of 2000 and a visible height of 1200 differ by 800, which is above
            // 500, so the height becomes 1200 plus the status bar; a visible height of 1900
            // differs by only 100 and restores fullHeight.
            if (heightDifference > (rootHeight / 4)) {
                // keyboard probably just became visible
                layoutParams.height = rootHeight - heightDifference;//设为当前可视高度
                layoutParams.height += statusBarHeight;//加上状态栏高度
            } else {
                // keyboard probably just became hidden
                layoutParams.height = fullHeight;
            }
            contentView.requestLayout();//刷新布局
            lastVisibleHeight = visibleDisplayFrame.bottom - visibleDisplayFrame.top;//记下当前显示的高度，当作下次处理的最后一次显示高度
        }
    }


}
