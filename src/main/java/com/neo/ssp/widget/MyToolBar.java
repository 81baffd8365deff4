/*
 * Builds the title bar entirely in code. initViews adds a left container holding a drawn back
 * arrow, a centred title and a hidden right text. The constructor then applies the title and text
 * attributes from the layout. Because the views exist before the attributes are read, the setters
 * work right after construction and only change those views.
 */
package com.neo.ssp.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neo.ssp.R;

/**
 * Title bar of the screens: a back arrow on the left, a centred title, and a right text that may
 * carry an image. Its views are built here. In a layout the title is given with android:title and
 * a right text with android:text. The back arrow goes back (the host activity's onBackPressed)
 * unless setLayoutLeftClick gives it another action. The right text has the id im_txt_right, so
 * screens can bind its clicks.
 */
public class MyToolBar extends RelativeLayout {

    public LinearLayout layoutLeft;
    public ImageView backImage;
    public TextView titleText;
    public TextView rightText;

    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        if (attrs != null) {
            // obtainStyledAttributes needs the attribute ids in ascending order.
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.title});
            CharSequence right = array.getText(0);
            CharSequence title = array.getText(1);
            array.recycle();
            // A missing title leaves the view empty. An empty right text is skipped, so the right
            // view stays hidden instead of showing blank.
            if (title != null) {
                titleText.setText(title);
            }
            if (!TextUtils.isEmpty(right)) {
                setTxtRightText(right.toString());
            }
        }
    }

    public int dp(float dp) {
        // Converts dp to pixels for this display and truncates the result: 15 dp at density 2.0
        // gives 30 px, and 1.5 dp at density 1.5 gives 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void initViews() {
        layoutLeft = new LinearLayout(getContext());
        layoutLeft.setGravity(Gravity.CENTER_VERTICAL);
        layoutLeft.setPadding(dp(15), 0, dp(15), 0);
        backImage = new ImageView(getContext());
        backImage.setImageDrawable(new BackArrowDrawable());
        // The arrow is fixed at 20 dp square inside a container as tall as the bar. The 15 dp side
        // padding makes the tap target wider than the icon.
        layoutLeft.addView(backImage, new LinearLayout.LayoutParams(dp(20), dp(20)));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(layoutLeft, leftParams);
        // The default action. setLayoutLeftClick replaces this listener rather than adding to it,
        // and nothing happens when no activity is found in the context chain.
        layoutLeft.setOnClickListener(v -> {
            Activity activity = findActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        titleText = new TextView(getContext());
        titleText.setTextColor(0xFF333333);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Reserves 80 dp at each side for the arrow and the right text; single line with end
        // ellipsis cuts a title that does not fit.
        titleParams.leftMargin = dp(80);
        titleParams.rightMargin = dp(80);
        addView(titleText, titleParams);

        rightText = new TextView(getContext());
        // Only this child gets an id; the left container and the title have none, so the right
        // text is the only view findable by id.
        rightText.setId(R.id.im_txt_right);
        rightText.setTextColor(0xFF333333);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setCompoundDrawablePadding(dp(4));
        rightText.setPadding(dp(15), 0, dp(15), 0);
        rightText.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, rightParams);
    }

    public Activity findActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until an
        // Activity turns up. An application context or a context that is not a wrapper ends the
        // loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** Sets the right text and shows it. */
    public void setTxtRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setTxtRightVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    /** The image shown before the right text. */
    public void setRightTxtImg(int resId) {
        // Puts the image at the start of the text at its own size; 0 clears it, and the 4 dp
        // drawable padding separates it from the text.
        rightText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLayoutLeftClick(View.OnClickListener listener) {
        layoutLeft.setOnClickListener(listener);
    }

    /** Tints the back arrow. */
    public void setLeftColorFilter(int color) {
        backImage.setColorFilter(color);
    }

    /** A left-pointing chevron, dark grey until tinted. */
    public static class BackArrowDrawable extends Drawable {

        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();

        public BackArrowDrawable() {
            paint.setColor(0xFF4D4D4D);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            // The stroke scales with the bounds but never drops below 2 px: a 20 dp icon at
            // density 3 is 60 px wide, giving a 6 px stroke.
            paint.setStrokeWidth(Math.max(2f, w / 10f));
            path.reset();
            // The points are fractions of the bounds, so the chevron keeps its shape at any size.
            // The tip is 30% across at mid height, and the arms end 65% across, at 15% and 85%
            // down.
            path.moveTo(w * 0.65f, h * 0.15f);
            path.lineTo(w * 0.3f, h * 0.5f);
            path.lineTo(w * 0.65f, h * 0.85f);
            canvas.save();
            // The path is built from 0,0, so the canvas is shifted to the corner of the bounds and
            // restored afterwards to leave the caller's state unchanged.
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
