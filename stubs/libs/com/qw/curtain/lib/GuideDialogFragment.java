// Stand-in for Curtain (com.qw.curtain, not served): GuideDialogFragment, the guide on screen: a
// translucent dialog holding the curtain (with its hollows) and the top layout.
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

public class GuideDialogFragment extends DialogFragment implements IGuide {

    public Curtain.Param param;
    public FrameLayout contentView;
    public View topView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && param != null && !param.cancelBackPressed);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (param == null) {
            // Recreated by the system without its builder: nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        contentView = new FrameLayout(inflater.getContext());
        contentView.addView(new CurtainView(inflater.getContext()), new FrameLayout.LayoutParams(-1, -1));
        if (param.topLayoutRes != 0) {
            topView = inflater.inflate(param.topLayoutRes, contentView, false);
            contentView.addView(topView);
            for (int i = 0; i < param.topViewClickListeners.size(); i++) {
                final OnViewInTopClickListener listener = param.topViewClickListeners.valueAt(i);
                View view = topView.findViewById(param.topViewClickListeners.keyAt(i));
                if (view != null) {
                    view.setOnClickListener(v -> listener.onClick(v, this));
                }
            }
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (param.callBack != null) {
            param.callBack.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (param != null && param.callBack != null) {
            param.callBack.onDismiss(this);
        }
    }

    @Override
    public View findViewByIdInTopView(int id) {
        return topView == null ? null : topView.findViewById(id);
    }

    /** Draws the curtain colour everywhere except the hollows. */
    public class CurtainView extends View {

        public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final int[] ownLocation = new int[2];
        public final int[] targetLocation = new int[2];
        public final RectF bounds = new RectF();

        public CurtainView(Context context) {
            super(context);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(param.curtainColor);
            getLocationOnScreen(ownLocation);
            for (HollowInfo info : param.hollows.values()) {
                View target = info.targetView;
                if (target == null || target.getWidth() == 0) {
                    continue;
                }
                target.getLocationOnScreen(targetLocation);
                float left = targetLocation[0] - ownLocation[0];
                float top = targetLocation[1] - ownLocation[1];
                Padding padding = info.padding;
                bounds.set(left, top, left + target.getWidth(), top + target.getHeight());
                if (padding != null) {
                    bounds.set(bounds.left - padding.left, bounds.top - padding.top, bounds.right + padding.right, bounds.bottom + padding.bottom);
                }
                if (info.shape != null) {
                    info.shape.drawShape(canvas, clearPaint, bounds);
                } else {
                    canvas.drawRect(bounds, clearPaint);
                }
                if (info.autoAdaptViewBackground) {
                    canvas.save();
                    canvas.translate(left, top);
                    target.draw(canvas);
                    canvas.restore();
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && !param.interceptTouchEvent) {
                dismissAllowingStateLoss();
            }
            return true;
        }
    }
}
