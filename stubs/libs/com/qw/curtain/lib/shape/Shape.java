// Stand-in for Curtain (com.qw.curtain, not served): Shape, the outline a hollow is cut in.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface Shape {

    void drawShape(Canvas canvas, Paint paint, RectF bounds);
}
