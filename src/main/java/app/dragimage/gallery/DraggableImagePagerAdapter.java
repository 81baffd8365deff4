/*
 * Supplies ViewPager pages built from the viewer's imageInfoList. Each page is a
 * DraggableImageView made by the viewer, sized to fill the container and loaded with its entry's
 * thumbnail. The viewer's firstShow flag is shared state that the first instantiated page clears.
 * So only that page loads through FirstImageCallback, and every later page uses ImageCallback.
 */
package app.dragimage.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import common.image.loader.util.ImageLoadHelper;

import dragimage.view.image.support.callback.FirstImageCallback;
import dragimage.view.image.support.callback.ImageCallback;

import jetpack.lym.org.dragimageview.core.DraggableImageView;
import jetpack.lym.org.dragimageview.entities.DraggableImageInfo;
import jetpack.lym.org.dragimageview.view.DraggableImageGalleryViewer;

public class DraggableImagePagerAdapter extends PagerAdapter {

    public final DraggableImageGalleryViewer viewer;

    public DraggableImagePagerAdapter(DraggableImageGalleryViewer viewer) {
        this.viewer = viewer;
    }


    @Override
    public int getCount() {
        // The count is read from imageInfoList on every call, so it follows that list's current
        // size.
        return viewer.imageInfoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so a view matches a key only
        // when equals reports them as the same object.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        DraggableImageView draggableImageView = DraggableImageGalleryViewer.createImageView(viewer);
        // -1 is MATCH_PARENT for both width and height, so each page fills the pager.
        container.addView(draggableImageView, new FrameLayout.LayoutParams(-1, -1));
        // only the first page shown gets the first-show callback
        if (viewer.firstShow) {
            // The flag is cleared before the load starts, so any later instantiateItem call takes
            // the else branch.
            viewer.firstShow = false;
            draggableImageView.imageInfo = viewer.imageInfoList.get(position);
            ImageLoadHelper.loadImage(draggableImageView.getContext(),
                    draggableImageView.imageInfo.getThumbnailImg(),
                    new FirstImageCallback(draggableImageView));
        } else {
            DraggableImageInfo draggableImageInfo = viewer.imageInfoList.get(position);
            draggableImageView.imageInfo = draggableImageInfo;
            ImageLoadHelper.loadImage(draggableImageView.getContext(),
                    draggableImageInfo.getThumbnailImg(),
                    new ImageCallback(draggableImageView));
        }
        // The tag encodes the position, so position 3 becomes "DraggableImageGalleryViewer_3" and
        // the page can be looked up with findViewWithTag.
        draggableImageView.setTag("DraggableImageGalleryViewer_" + position);

        return draggableImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so removing it from the container
        // undoes that call.
        container.removeView((View) object);
    }
}
