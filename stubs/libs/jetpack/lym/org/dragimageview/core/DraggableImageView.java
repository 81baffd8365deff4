/*
 * Stand-in for the drag-image viewer's DraggableImageView (jetpack.lym.org.dragimageview, not
 * served): one page of the viewer. It shows its image fitted to the page; the first image shown
 * grows out of its thumbnail's place. Dragged down, the image follows the finger and shrinks
 * while the backdrop fades; let go past a sixth of the page height (or tapped) it goes back to
 * the thumbnail's place and the viewer closes, otherwise it springs back.
 */
package jetpack.lym.org.dragimageview.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jetpack.lym.org.dragimageview.entities.DraggableImageInfo;

public class DraggableImageView extends FrameLayout {

    /** What the page tells its viewer. */
    public interface ActionListener {
        /** The backdrop's opacity while dragging, 0..1. */
        void onDrag(float alpha);

        void onExit();
    }

    static final long DURATION = 250;

    public DraggableImageInfo imageInfo;
    public final ImageView imageView;
    public ActionListener actionListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean moved;
    private boolean dragging;
    private boolean exiting;

    public DraggableImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void showImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /** Shows the image growing from its thumbnail's place. */
    public void showImageWithEnterAnimation(final Drawable drawable) {
        imageView.setImageDrawable(drawable);
        if (getWidth() == 0) {
            post(() -> showImageWithEnterAnimation(drawable));
            return;
        }
        if (!moveToThumbnail()) {
            return;
        }
        imageView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(DURATION).start();
    }

    /** Puts the image over its thumbnail; false when the thumbnail's place is unknown. */
    private boolean moveToThumbnail() {
        if (imageInfo == null || imageInfo.viewWidth <= 0 || imageInfo.viewHeight <= 0) {
            return false;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        float scale = Math.max((float) imageInfo.viewWidth / getWidth(), (float) imageInfo.viewHeight / getHeight());
        imageView.setPivotX(getWidth() / 2f);
        imageView.setPivotY(getHeight() / 2f);
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        imageView.setTranslationX(imageInfo.viewLeft + imageInfo.viewWidth / 2f - location[0] - getWidth() / 2f);
        imageView.setTranslationY(imageInfo.viewTop + imageInfo.viewHeight / 2f - location[1] - getHeight() / 2f);
        return true;
    }

    /** Goes back to the thumbnail's place (or fades out) and then tells the viewer to close. */
    public void exit() {
        if (exiting) {
            return;
        }
        exiting = true;
        float fromX = imageView.getTranslationX();
        float fromY = imageView.getTranslationY();
        float fromScale = imageView.getScaleX();
        boolean known = moveToThumbnail();
        float toX = imageView.getTranslationX();
        float toY = imageView.getTranslationY();
        float toScale = imageView.getScaleX();
        imageView.setTranslationX(fromX);
        imageView.setTranslationY(fromY);
        imageView.setScaleX(fromScale);
        imageView.setScaleY(fromScale);
        if (actionListener != null) {
            actionListener.onDrag(0f);
        }
        (known ? imageView.animate().translationX(toX).translationY(toY).scaleX(toScale).scaleY(toScale)
                : imageView.animate().alpha(0f))
                .setDuration(DURATION)
                .withEndAction(() -> {
                    if (actionListener != null) {
                        actionListener.onExit();
                    }
                })
                .start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (exiting) {
            return true;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(dx, dy) > touchSlop) {
                    moved = true;
                    // Only a drag that starts downwards is ours; sideways swipes go to the pager.
                    if (dy > Math.abs(dx)) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    float progress = Math.max(0f, Math.min(1f, dy / Math.max(1, getHeight())));
                    float scale = 1f - progress * 0.5f;
                    imageView.setTranslationX(dx);
                    imageView.setTranslationY(dy);
                    imageView.setScaleX(scale);
                    imageView.setScaleY(scale);
                    if (actionListener != null) {
                        actionListener.onDrag(1f - progress);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                    exit();
                } else if (!dragging) {
                    return true;
                } else if (dy > getHeight() / 6f) {
                    exit();
                } else {
                    imageView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(DURATION).start();
                    if (actionListener != null) {
                        actionListener.onDrag(1f);
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                imageView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(DURATION).start();
                if (actionListener != null) {
                    actionListener.onDrag(1f);
                }
                dragging = false;
                return true;
            default:
                return false;
        }
    }

}
