/*
 * Stand-in for the image preview app.sdk.media.viewer.MediaSelector (not served): opens the
 * drag-image viewer (ImagesViewerActivity) on the images, at position; views.get(i) is the
 * thumbnail image i grows from and goes back to.
 */
package app.sdk.media.viewer;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jetpack.lym.org.dragimageview.ImagesViewerActivity;
import jetpack.lym.org.dragimageview.entities.DraggableImageInfo;
import lib.image.viewer.core.model.ImageInfo;

public final class MediaSelector {

    private MediaSelector() {
    }

    public static void openPreview(Context context, List<View> views, List<ImageInfo> images, int position) {
        if (images == null || images.isEmpty()) {
            return;
        }
        ArrayList<DraggableImageInfo> infos = new ArrayList<>();
        int[] location = new int[2];
        for (int i = 0; i < images.size(); i++) {
            View view = views != null && i < views.size() ? views.get(i) : null;
            if (view != null && view.getWidth() > 0) {
                view.getLocationOnScreen(location);
                infos.add(new DraggableImageInfo(images.get(i).url, location[0], location[1], view.getWidth(), view.getHeight()));
            } else {
                infos.add(new DraggableImageInfo(images.get(i).url, 0, 0, 0, 0));
            }
        }
        ImagesViewerActivity.start(context, infos, position);
    }
}
