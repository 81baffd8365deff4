/*
 * Stand-in for the drag-image viewer's DraggableImageGalleryViewer (jetpack.lym.org.dragimageview,
 * not served): a black backdrop with a pager of DraggableImageViews (the app's
 * app.dragimage.gallery adapter and page listener) and a "2/5" counter; a page dragged away or
 * tapped closes it through its ActionListener.
 */
package jetpack.lym.org.dragimageview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.dragimage.gallery.DraggableImagePageListener;
import app.dragimage.gallery.DraggableImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import jetpack.lym.org.dragimageview.core.DraggableImageView;
import jetpack.lym.org.dragimageview.entities.DraggableImageInfo;

public class DraggableImageGalleryViewer extends FrameLayout {

    public interface ActionListener {
        void closeViewer();
    }

    public final List<DraggableImageInfo> imageInfoList = new ArrayList<>();
    /** True until the first page is built: that page grows out of its thumbnail. */
    public boolean firstShow = true;
    public final ViewPager viewPager;
    public final TextView indicator;
    public ActionListener actionListener;

    public DraggableImageGalleryViewer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        addView(indicator, lp);
    }

    /** Shows the images, starting at index, the first one growing out of its thumbnail. */
    public void showImagesWithAnimator(List<DraggableImageInfo> images, int index) {
        imageInfoList.clear();
        imageInfoList.addAll(images);
        firstShow = true;
        int current = Math.max(0, Math.min(index, images.size() - 1));
        viewPager.setAdapter(new DraggableImagePagerAdapter(this));
        viewPager.addOnPageChangeListener(new DraggableImagePageListener(this));
        viewPager.setCurrentItem(current, false);
        selectPage(this, current);
    }

    /** Closes from the page shown, as if it were tapped. */
    public void close() {
        View page = viewPager.findViewWithTag("DraggableImageGalleryViewer_" + viewPager.getCurrentItem());
        if (page instanceof DraggableImageView) {
            ((DraggableImageView) page).exit();
        } else if (actionListener != null) {
            actionListener.closeViewer();
        }
    }

    public static DraggableImageView createImageView(final DraggableImageGalleryViewer viewer) {
        DraggableImageView view = new DraggableImageView(viewer.getContext());
        view.actionListener = new DraggableImageView.ActionListener() {
            @Override
            public void onDrag(float alpha) {
                viewer.getBackground().setAlpha((int) (alpha * 255));
                viewer.indicator.setVisibility(alpha < 1f ? View.INVISIBLE : (viewer.imageInfoList.size() > 1 ? View.VISIBLE : View.GONE));
            }

            @Override
            public void onExit() {
                if (viewer.actionListener != null) {
                    viewer.actionListener.closeViewer();
                }
            }
        };
        return view;
    }

    public static void selectPage(DraggableImageGalleryViewer viewer, int position) {
        int count = viewer.imageInfoList.size();
        viewer.indicator.setText((position + 1) + "/" + count);
        viewer.indicator.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }
}
