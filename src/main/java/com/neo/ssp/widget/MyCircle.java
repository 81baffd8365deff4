/*
 * A view that fills a circle in a color read from the mCircle styleable attributes, with a
 * fallback color. The circle is drawn over the normal view drawing.
 */
package com.neo.ssp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.neo.ssp.R;

public class MyCircle extends View {

    public int circleColor;
    public Paint paint;


    public MyCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mCircle);
        // The TypedArray is recycled right after the single read, so it must not be used later.
        circleColor = typedArray.getColor(R.styleable.mCircle_circleColor, Color.parseColor("#F55645"));
        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint = new Paint();
        //设置画笔颜色
        paint.setColor(circleColor);
        //设置填充风格为填充
        paint.setStyle(Paint.Style.FILL);
        //设置画笔的宽度
        paint.setStrokeWidth(5 + 3);
        //设置抗锯齿
        paint.setAntiAlias(true);
        //绘制圆形
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
    }
}
