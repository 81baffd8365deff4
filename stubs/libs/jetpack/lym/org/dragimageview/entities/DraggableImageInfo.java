/*
 * Stand-in for the drag-image viewer's DraggableImageInfo (jetpack.lym.org.dragimageview, not
 * served): one image of the viewer, its address and where its thumbnail sits on the screen
 * (left, top, width, height in px; width 0 when unknown), from and to which the viewer animates.
 */
package jetpack.lym.org.dragimageview.entities;

import java.io.Serializable;

public class DraggableImageInfo implements Serializable {

    private final String thumbnailImg;
    public final int viewLeft;
    public final int viewTop;
    public final int viewWidth;
    public final int viewHeight;

    public DraggableImageInfo(String thumbnailImg, int viewLeft, int viewTop, int viewWidth, int viewHeight) {
        this.thumbnailImg = thumbnailImg;
        this.viewLeft = viewLeft;
        this.viewTop = viewTop;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }
}
