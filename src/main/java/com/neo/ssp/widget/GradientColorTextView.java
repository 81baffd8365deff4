/*
 * A TextView that draws its own text, centered, with a horizontal linear gradient spanning the
 * view width. onDraw never calls super, so only this gradient text appears. It also invalidates
 * itself every frame, which keeps it redrawing. While isAnimation is true, each frame lowers both
 * color ints by 100 before building a new gradient.
 */
package com.neo.ssp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {

    public int viewWidth = 0;
    public Paint textPaint;
    public Rect textBounds = new Rect();
    public int[] gradientColors = {-5446, -4289719};
    public LinearGradient gradient;
    public boolean isAnimation = true;

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 请求重绘
        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = this.getMeasuredWidth();
        textPaint = this.getPaint();
        String text = this.getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Requests the next frame from inside onDraw, so the view redraws continuously for as long
        // as it is shown.
        invalidate();

        if (isAnimation) {
            gradientColors[0] = gradientColors[0] - 100;
            gradientColors[1] = gradientColors[1] - 100;
        }
        // The gradient runs from x=0 to the view width and repeats beyond it.
        gradient = new LinearGradient(0, 0, 0 + viewWidth, 0, gradientColors, null, Shader.TileMode.REPEAT);
        textPaint.setShader(gradient);

        // The values are integers divided before conversion. Example: width 300 and text width 121
        // give 150-60=90. Height 60 and text height 20 put the baseline at 30+10=40.
        float x = this.getMeasuredWidth() / 2 - textBounds.width() / 2;
        float y = this.getMeasuredHeight() / 2 + textBounds.height() / 2;
        canvas.drawText(text, x, y, textPaint);
    }

    public void setColor(int[] colors) {
        // The caller's array is kept and then decremented in place while animating.
        gradientColors = colors;
        invalidate();
    }

    public void setIsAnimation(boolean isAnimated) {
        isAnimation = isAnimated;
    }
}
