/*
 * Stand-in for the image preview's item type lib.image.viewer.core.model.ImageInfo (not served;
 * the one item type of the preview, which the app also knew as app.preview.ImageItem,
 * preview.lib.ui.widget.bean.ImageItem, image.viewer.core.base.model.PreviewImage and
 * h.a.a.a.l.p): the address of one image to show.
 */
package lib.image.viewer.core.model;

public class ImageInfo {

    public final String url;

    public ImageInfo(String url) {
        this.url = url;
    }
}
