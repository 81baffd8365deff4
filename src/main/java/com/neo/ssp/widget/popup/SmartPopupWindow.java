/*
 * Extends PopupWindow with window dimming, back-key and touch handlers, and placement relative to
 * an anchor view. showAtLocation records the anchor and offsets and registers layoutListener on
 * the content view. On the next global layout, the listener copies the content's measured size
 * into width and height, and repositions the popup through the two offset helpers when
 * ignoreLayout is false. It then unregisters itself. handleTouch relies on those stored sizes,
 * while dismiss fades the activity window from backgroundAlpha back to opaque and removes the
 * listener.
 */
package com.neo.ssp.widget.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SmartPopupWindow extends PopupWindow {
    /**
     * Content size in pixels, -2 until layoutListener stores the measured size; handleTouch uses
     * it as the touch bounds, so before that any ACTION_DOWN at x >= 0 satisfies x >= width and is
     * consumed.
     */
    public int width = -2;
    public int height = -2;
    /**
     * Dimmed window alpha that dismiss animates back from; only values below 1 start that
     * animation.
     */
    public float backgroundAlpha = 1f;
    public boolean outsideDismiss = true;
    public int gravity = -1;
    public Context context;
    public View rootView;
    /**
     * When true, layoutListener only records the size and does not reposition; showAtLocation
     * resets it to true on every show.
     */
    public boolean ignoreLayout = true;
    /**
     * Default codes for computeVerticalOffset and computeHorizontalOffset: 2 keeps anchorY, and 1
     * places the popup so it ends at anchorX.
     */
    public int verticalAlign = 2;
    public int horizontalAlign = 1;
    public View anchorView;
    public int anchorX;
    public int anchorY;

    public SmartPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * The cast requires an animator that produces Float values, as ValueAnimator.ofFloat does.
     */
    public void onAlphaUpdate(ValueAnimator valueAnimator) {
        setWindowAlpha((Float) valueAnimator.getAnimatedValue());
    }

    public boolean handleKey(View view, int keyCode, KeyEvent event) {
        // Returning true consumes the back press so it goes no further after dismissing.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else {
            return false;
        }
    }

    public boolean handleTouch(View view, MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        // A press outside the measured content bounds is consumed.
        if(event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= this.width || y < 0 || y >= this.height)) {
            return true;
        } else {
            // Touches outside the popup window arrive as ACTION_OUTSIDE and are consumed as well;
            // every other event falls through.
            return event.getAction() == MotionEvent.ACTION_OUTSIDE;
        }
    }


    public final void setWindowAlpha(float alpha) {
        // Only an Activity context has a window whose alpha can be set; other contexts leave it
        // unchanged.
        if (this.context == null) {
            return;
        } else if (this.context instanceof Activity) {
            Window window = ((Activity)this.context).getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = alpha;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Fades from the dimmed value back to 1 over 360 ms, so the activity window does not stay
        // dimmed after the popup closes.
        if(this.backgroundAlpha < 1.0F) {
            ValueAnimator animator = ValueAnimator.ofFloat(this.backgroundAlpha, 1.0F);
            animator.addUpdateListener((animation) -> {
                this.setWindowAlpha((Float)animation.getAnimatedValue());
            });
            animator.setDuration(360L);
            animator.start();
        }

        // The listener removes itself after one layout pass; this also removes it when the popup
        // closes before that pass ran.
        if(this.getContentView() != null) {
            this.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }

    }

    @Override
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        ignoreLayout = true;
        anchorView = anchor;
        anchorX = x;
        anchorY = y;
        // Registered before super.showAtLocation, so the layout pass caused by showing the popup
        // is observed.
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        super.showAtLocation(anchor, gravity, x, y);
    }

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The chained assignments store the measured size in the fields for handleTouch and
            // keep local copies for the offset math.
            int contentWidth = width = getContentView().getWidth();
            int contentHeight = height = getContentView().getHeight();
            if(ignoreLayout) {
                if(getContentView() != null) {
                    // Removing itself makes the listener act once per show.
                    getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }

            } else {
                int offsetX = computeHorizontalOffset(anchorView, horizontalAlign, contentWidth, anchorX);
                int offsetY = computeVerticalOffset(anchorView, verticalAlign, contentHeight, anchorY);
                // Moves and resizes the popup relative to anchorView with the computed offsets.
                update(anchorView, offsetX, offsetY, contentWidth, contentHeight);
                if(getContentView() != null) {
                    getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            }

        }
    };

    // align: 0 centers on the anchor, 1, 2 and 4 shift by the popup and anchor widths, anything else keeps anchorX
    public final int computeHorizontalOffset(View anchor, int align, int viewWidth, int anchorX) {
        int offset;
        switch(align) {
            case 0:
                // Example: anchor width 100, popup 60, anchorX 10 gives 10 + (50 - 30) = 30; case
                // 1 gives -50, case 2 gives 110, and case 4 gives 10 - (60 - 100) = 50, which
                // lines up the right edges.
                offset = anchorX + (anchor.getWidth() / 2 - viewWidth / 2);
                break;
            case 1:
                offset = anchorX - viewWidth;
                break;
            case 2:
                offset = anchorX + anchor.getWidth();
                break;
            case 4:
                offset = anchorX - (viewWidth - anchor.getWidth());
                break;
            default:
                offset = anchorX;
        }

        return offset;
    }

    // align: 0 centers on the anchor, 1, 3 and 4 shift by the anchor and popup heights, anything else keeps anchorY
    public final int computeVerticalOffset(View anchor, int align, int viewHeight, int anchorY) {
        int offset;
        switch(align) {
            case 0:
                // Example: anchor height 40, popup 80, anchorY 200 gives 200 - (40 + 20) = 140;
                // case 1 gives 80, case 3 gives 160 and case 4 gives 120.
                offset = anchorY - (viewHeight / 2 + anchor.getHeight() / 2);
                break;
            case 1:
                offset = anchorY - (anchor.getHeight() + viewHeight);
                break;
            case 3:
                offset = anchorY - anchor.getHeight();
                break;
            case 4:
                offset = anchorY - viewHeight;
                break;
            default:
                offset = anchorY;
        }

        return offset;
    }

}
