/*
 * Builds a copy of a Glide bitmap in which any chosen set of corners is rounded. transform
 * validates the requested size and resolves Integer.MIN_VALUE to the source size. It then
 * center-crops into that size and paints the crop through a shader onto a fresh ARGB_8888 bitmap
 * from the pool. Margin, radius, diameter and cornerType are read from the concrete
 * RoundedCornersTransformation. Each corner set is drawn as rounded rects over the corners to
 * round, plus plain rects that square off the rest, all inset by margin on every side.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.neo.ssp.utils.glide.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

/**
 * 设置自定义部分圆角的 transform
 */
public abstract class RoundedCornersTransformBase implements Transformation<Bitmap> {

    /**
     * Final, so subclasses cannot replace the drawing. Glide passes the loaded resource and target
     * size, and it gets back either a new pooled resource or the input resource.
     */
    @Override
    public final Resource<Bitmap> transform(Context context,
                             Resource<Bitmap> resource,
                             int outWidth,
                             int outHeight) {
        // Util.isValidDimensions accepts sizes that are positive or equal to Target.SIZE_ORIGINAL.
        // A width of 0 or -5 therefore throws before anything is read or drawn.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        // The same pool supplies the center-crop output and the bitmap that receives the drawing,
        // and the returned BitmapResource is tied to it.
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        final Bitmap bitmap = resource.get();
        // Integer.MIN_VALUE means the original size
        if (outWidth == Integer.MIN_VALUE) {
            // A 640×480 source with both sizes left original is cropped to 640×480, so the crop
            // does no scaling.
            outWidth = bitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = bitmap.getHeight();
        }
        context = context.getApplicationContext();
        // The drawing parameters come from the subclass through this cast, so any subclass that is
        // not a RoundedCornersTransformation throws ClassCastException here.
        RoundedCornersTransformation roundedCornersTransformation = (RoundedCornersTransformation) this;
        // centerCrop scales the source to cover the target and trims the overflow. For example,
        // 400×200 into 100×100 scales by 0.5 to 200×100, then cuts 50 pixels off each side.
        Bitmap scaledBitmap = TransformationUtils.centerCrop(bitmapPool, bitmap, outWidth, outHeight);
        // All later geometry uses the cropped size, which equals the requested output size.
        int width = scaledBitmap.getWidth();
        int height = scaledBitmap.getHeight();
        // ARGB_8888 gives an alpha channel, so the pixels outside the drawn shapes can stay
        // transparent instead of filling with a color.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        // Copying the density keeps the result drawn at the same scale as the crop.
        result.setDensity(scaledBitmap.getDensity());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Anti-aliasing smooths the curved edges of the rounded rects.
        paint.setAntiAlias(true);
        // With a bitmap shader, every shape paints the crop's own pixels at the same coordinates.
        // Overlapping round and plain rects therefore repaint identical pixels, and their union
        // forms the final shape.
        BitmapShader shader =
                new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // With width 100 and margin 5, right is 95. Every shape then lies between 5 and 95, and a
        // 5-pixel band along each edge is left undrawn.
        float right = width - roundedCornersTransformation.margin;
        float bottom = height - roundedCornersTransformation.margin;
        RectF rect;
        // the corner type's ordinal decides which corners get rounded
        switch (roundedCornersTransformation.cornerType.ordinal()) {
            // Ordinal 0 draws one rounded rect over the whole inset area, rounding all four
            // corners, exactly like the default branch.
            case 0:
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin, right,
                        bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                break;
            // Rounds only the top-left corner: a diameter-sized rounded square in that corner,
            // then plain rects that square off the other three. For example, with margin 0, radius
            // 10 and diameter 20 on 100×100, the shapes are [0,0,20,20], [0,10,10,100] and
            // [10,0,100,100].
            case 1:
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        roundedCornersTransformation.margin + roundedCornersTransformation.diameter,
                        roundedCornersTransformation.margin + roundedCornersTransformation.diameter);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin,
                        roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                        roundedCornersTransformation.margin + roundedCornersTransformation.radius, bottom);
                canvas.drawRect(rect, paint);
                rect =
                        new RectF(roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                                roundedCornersTransformation.margin, right, bottom);
                canvas.drawRect(rect, paint);
                break;
            // Rounds only the top-right corner: a rounded square there, a plain rect over
            // everything left of right minus radius, and a plain strip under the square.
            case 2:
                rect = new RectF(right - roundedCornersTransformation.diameter,
                        roundedCornersTransformation.margin, right,
                        roundedCornersTransformation.margin + roundedCornersTransformation.diameter);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        right - roundedCornersTransformation.radius, bottom);
                canvas.drawRect(rect, paint);
                rect = new RectF(right - roundedCornersTransformation.radius,
                        roundedCornersTransformation.margin + roundedCornersTransformation.radius, right,
                        bottom);
                canvas.drawRect(rect, paint);
                break;
            // Rounds only the bottom-left corner: a rounded square there, a plain rect ending
            // radius above bottom, and a plain rect from radius in to the right edge.
            case 3:
                rect = new RectF(roundedCornersTransformation.margin,
                        bottom - roundedCornersTransformation.diameter,
                        roundedCornersTransformation.margin + roundedCornersTransformation.diameter, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        roundedCornersTransformation.margin + roundedCornersTransformation.diameter,
                        bottom - roundedCornersTransformation.radius);
                canvas.drawRect(rect, paint);
                rect =
                        new RectF(roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                                roundedCornersTransformation.margin, right, bottom);
                canvas.drawRect(rect, paint);
                break;
            // Rounds only the bottom-right corner: a rounded square there, a plain rect ending
            // radius short of right, and a plain strip above the square.
            case 4:
                rect = new RectF(right - roundedCornersTransformation.diameter,
                        bottom - roundedCornersTransformation.diameter, right, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        right - roundedCornersTransformation.radius, bottom);
                canvas.drawRect(rect, paint);
                rect = new RectF(right - roundedCornersTransformation.radius,
                        roundedCornersTransformation.margin, right,
                        bottom - roundedCornersTransformation.radius);
                canvas.drawRect(rect, paint);
                break;
            // Rounds both top corners: a rounded band one diameter tall across the top, then a
            // plain rect from radius below the top down to bottom squares off the bottom corners.
            case 5:
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        right, roundedCornersTransformation.margin + roundedCornersTransformation.diameter);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin,
                        roundedCornersTransformation.margin + roundedCornersTransformation.radius, right,
                        bottom);
                canvas.drawRect(rect, paint);
                break;
            // Rounds both bottom corners: a rounded band one diameter tall along the bottom, then
            // a plain rect ending radius above bottom squares off the top corners.
            case 6:
                rect =
                        new RectF(roundedCornersTransformation.margin,
                                bottom - roundedCornersTransformation.diameter, right, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        right, bottom - roundedCornersTransformation.radius);
                canvas.drawRect(rect, paint);
                break;
            // Rounds both left corners: a rounded band one diameter wide down the left edge, then
            // a plain rect from radius in to right squares off the right corners.
            case 7:
                rect =
                        new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                                roundedCornersTransformation.margin + roundedCornersTransformation.diameter,
                                bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                        roundedCornersTransformation.margin, right, bottom);
                canvas.drawRect(rect, paint);
                break;
            // Rounds both right corners: a rounded band one diameter wide down the right edge,
            // then a plain rect ending radius short of right squares off the left corners.
            case 8:
                rect = new RectF(right - roundedCornersTransformation.diameter,
                        roundedCornersTransformation.margin, right, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        right - roundedCornersTransformation.radius, bottom);
                canvas.drawRect(rect, paint);
                break;
            // Rounds every corner except the top-left: rounded bands along the bottom and the
            // right edge, plus a plain rect ending radius short of right and bottom that keeps the
            // top-left square.
            case 9:
                rect = new RectF(roundedCornersTransformation.margin,
                        bottom - roundedCornersTransformation.diameter, right, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(right - roundedCornersTransformation.diameter,
                        roundedCornersTransformation.margin, right, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        right - roundedCornersTransformation.radius,
                        bottom - roundedCornersTransformation.radius);
                canvas.drawRect(rect, paint);
                break;
            // Rounds every corner except the top-right: rounded bands down the left edge and along
            // the bottom, plus a plain rect from radius in and ending radius above bottom that
            // keeps the top-right square.
            case 10:
                rect =
                        new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                                roundedCornersTransformation.margin + roundedCornersTransformation.diameter,
                                bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin,
                        bottom - roundedCornersTransformation.diameter, right, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                        roundedCornersTransformation.margin, right,
                        bottom - roundedCornersTransformation.radius);
                canvas.drawRect(rect, paint);
                break;
            // Rounds every corner except the bottom-left: rounded bands across the top and down
            // the right edge, plus a plain rect from radius below the top and ending radius short
            // of right that keeps the bottom-left square.
            case 11:
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        right, roundedCornersTransformation.margin + roundedCornersTransformation.diameter);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(right - roundedCornersTransformation.diameter,
                        roundedCornersTransformation.margin, right, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin,
                        roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                        right - roundedCornersTransformation.radius, bottom);
                canvas.drawRect(rect, paint);
                break;
            // Rounds every corner except the bottom-right: rounded bands across the top and down
            // the left edge, plus a plain rect starting radius in from both edges that keeps the
            // bottom-right square.
            case 12:
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        right, roundedCornersTransformation.margin + roundedCornersTransformation.diameter);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        roundedCornersTransformation.margin + roundedCornersTransformation.diameter, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                        roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                        right, bottom);
                canvas.drawRect(rect, paint);
                break;
            // Rounds the top-left and bottom-right corners with a rounded square in each. Two
            // plain rects square off the other two corners: one reaches bottom but stops a
            // diameter short of right, and the other reaches right but stops radius above bottom.
            case 13:
                rect =
                        new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                                roundedCornersTransformation.margin + roundedCornersTransformation.diameter,
                                roundedCornersTransformation.margin + roundedCornersTransformation.diameter);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(right - roundedCornersTransformation.diameter,
                        bottom - roundedCornersTransformation.diameter, right, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin,
                        roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                        right - roundedCornersTransformation.diameter, bottom);
                canvas.drawRect(rect, paint);
                rect =
                        new RectF(roundedCornersTransformation.margin + roundedCornersTransformation.diameter,
                                roundedCornersTransformation.margin, right,
                                bottom - roundedCornersTransformation.radius);
                canvas.drawRect(rect, paint);
                break;
            // Rounds the top-right and bottom-left corners with a rounded square in each. A plain
            // rect anchored at the top-left and one anchored at the bottom-right, each stopping
            // radius short of the opposite edges, keep the other two corners square.
            case 14:
                rect = new RectF(right - roundedCornersTransformation.diameter,
                        roundedCornersTransformation.margin, right,
                        roundedCornersTransformation.margin + roundedCornersTransformation.diameter);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect = new RectF(roundedCornersTransformation.margin,
                        bottom - roundedCornersTransformation.diameter,
                        roundedCornersTransformation.margin + roundedCornersTransformation.diameter, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                rect =
                        new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                                right - roundedCornersTransformation.radius,
                                bottom - roundedCornersTransformation.radius);
                canvas.drawRect(rect, paint);
                rect =
                        new RectF(roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                                roundedCornersTransformation.margin + roundedCornersTransformation.radius,
                                right, bottom);
                canvas.drawRect(rect, paint);
                break;
            // Any ordinal above 14 lands here and, like ordinal 0, rounds all four corners.
            default:
                rect = new RectF(roundedCornersTransformation.margin, roundedCornersTransformation.margin,
                        right, bottom);
                canvas.drawRoundRect(rect, roundedCornersTransformation.radius,
                        roundedCornersTransformation.radius, paint);
                break;
        }
        // The drawing goes into a separate pooled bitmap, so the usual path wraps that bitmap in a
        // new resource. The input resource is returned only when the result equals the source
        // bitmap.
        if (!bitmap.equals(result)) {
            return BitmapResource.obtain(result, bitmapPool);
        }
        return resource;
    }
}
