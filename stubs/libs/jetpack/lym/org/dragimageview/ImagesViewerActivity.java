/*
 * Stand-in for the drag-image viewer's ImagesViewerActivity (jetpack.lym.org.dragimageview, not
 * served): a full-screen activity that shows the images it is given (extra "images", a list of
 * DraggableImageInfo; extra "index", the one to start at) in a DraggableImageGalleryViewer built in
 * code, and finishes without a transition when the viewer closes.
 */
package jetpack.lym.org.dragimageview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import jetpack.lym.org.dragimageview.entities.DraggableImageInfo;
import jetpack.lym.org.dragimageview.view.DraggableImageGalleryViewer;

public class ImagesViewerActivity extends Activity {

    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_INDEX = "index";

    public DraggableImageGalleryViewer viewer;

    public static void start(Context context, ArrayList<DraggableImageInfo> images, int index) {
        Intent intent = new Intent(context, ImagesViewerActivity.class);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_INDEX, index);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewer = new DraggableImageGalleryViewer(this);
        viewer.actionListener = () -> {
            finish();
            overridePendingTransition(0, 0);
        };
        setContentView(viewer);
        ArrayList<DraggableImageInfo> images = (ArrayList<DraggableImageInfo>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        viewer.showImagesWithAnimator(images, getIntent().getIntExtra(EXTRA_INDEX, 0));
    }

    @Override
    public void onBackPressed() {
        viewer.close();
    }
}
