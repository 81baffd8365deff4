/*
 * Forwards each page selection from a ViewPager to the gallery viewer's static selectPage method,
 * passing along the viewer given at construction and the newly selected position.
 */
package app.dragimage.gallery;

import androidx.viewpager.widget.ViewPager;

import jetpack.lym.org.dragimageview.view.DraggableImageGalleryViewer;

public class DraggableImagePageListener extends ViewPager.SimpleOnPageChangeListener {

    public final DraggableImageGalleryViewer viewer;

    public DraggableImagePageListener(DraggableImageGalleryViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onPageSelected(int position) {
        DraggableImageGalleryViewer.selectPage(viewer, position);
    }
}
