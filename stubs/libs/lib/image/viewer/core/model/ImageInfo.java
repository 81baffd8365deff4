/*
 * Stand-in for the image preview's item type lib.image.viewer.core.model.ImageInfo (not served):
 * the address of one image to show.
 */
package lib.image.viewer.core.model;

public class ImageInfo {

    public final String url;

    public ImageInfo(String url) {
        this.url = url;
    }
}
