/*
 * Shows a grid of picked images, each tile sized so that four fit across the screen. An item whose
 * path equals addPath is the add tile: tapping it asks the listener to open a picker. Every other
 * tile opens a preview of all real images and, while showAddButton is set, shows a delete button
 * that asks the listener to remove its position. The listener is cast to OriginalReleaseActivity
 * before each call, so it must be that activity. The images list is the same list the base adapter
 * binds from. Payload binds repeat the same per-tile work without resetting the tile size.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.R;
import com.neo.ssp.activity.service.OriginalReleaseActivity;
import com.neo.ssp.mvp.model.ImageBean;
import com.neo.ssp.utils.glide.RoundedCornersTransformation;

import app.activity.AppConfig;
import app.image.GlideImageLoader;
import app.ui.base.AbstractDelegateAdapter;
import app.ui.base.recycler.holder.RecyclerViewHolder;
import app.sdk.media.viewer.MediaSelector;
import lib.image.viewer.core.model.ImageInfo;
import common.util.AppUtils2;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends AbstractDelegateAdapter<ImageBean> {
    /**
     * The default of 9 is always replaced by the constructor argument.
     */
    public int maxCount = 9;
    public List<ImageBean> images;
    public boolean showAddButton = true;
    public ImageActionListener listener;
    /**
     * Divides the screen width minus 41dp by four, using integer division. For example, a 1080 px
     * screen with 41dp equal to 123 px gives 957 / 4 = 239 px.
     */
    public int itemWidth = (AppConfig.screenWidth - AppUtils2.getDimensionPixel(R.dimen.dp_41)) / 4;//图片宽度
    public String addPath;//添加按钮路径

    public interface ImageActionListener {
        void showPicturePicker(int count, int position);

        void removeImage(int position);
    }

    public ImageGridAdapter(Context mContext, int layoutResID, List<ImageBean> images, ImageActionListener listener, int maxCount) {
        super(mContext, layoutResID, images);
        this.listener = listener;
        this.images = images;
        // Concatenates the app name, the package name, "/mipmap/" and the resource id. The result
        // marks the add tile, because item paths are compared to it with equals, and it is also
        // the path loaded into that tile.
        addPath = mContext.getString(R.string.app_name) + AppConfig.packageName + "/mipmap/" + R.mipmap.icon_add_pic;
        this.maxCount = maxCount;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ImageBean item, int position) {
        ImageBean bean = (ImageBean) item;

        RelativeLayout relative_item =  holder.getView(R.id.relative_item);
        // Full binds force every tile to a square of itemWidth. The payload path below leaves the
        // size as it is.
        relative_item.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));


        ImageView imageView = holder.getView(R.id.iv_icon);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        if (bean.getPath().equals(addPath)) {
            //如果是加号

            String path = (String) imageView.getTag(R.id.iv_icon);
            // The loaded path is cached in the view's tag under the iv_icon id. A reload happens
            // only when a recycled view last showed a different path, so rebinding the same item
            // does not restart the load.
            if (!bean.getPath().equals(path)) {
                imageView.setTag(R.id.iv_icon, bean.getPath());
                GlideImageLoader.getInstance().load(context, bean.getPath(), imageView, 1, null);
            }
            iv_delete.setVisibility(View.GONE);
            // The picker is offered maxCount minus the current list size. For example, with
            // maxCount 9 and four entries in the list, it is offered 5.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OriginalReleaseActivity) listener).showPicturePicker(maxCount - images.size(), position);
                }
            });
        } else {
            final String path = (String) imageView.getTag(R.id.iv_icon);
            if (!bean.getPath().equals(path)) {
                imageView.setTag(R.id.iv_icon, bean.getPath());
                // Photos get a 10dp corner radius on all corners, while the add tile is loaded
                // with no transformation.
                RoundedCornersTransformation mRoundedCornersTransformation = new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.dp_10), 0, RoundedCornersTransformation.CornerType.ALL);
                GlideImageLoader.getInstance().load(context, bean.getPath(), imageView, 4, RequestOptions.bitmapTransform(mRoundedCornersTransformation));
            }

            // The preview list is built at click time from the current images, skipping the add
            // tile. The clicked view is added once per image, so every preview entry shares this
            // tile's view. The start index is the position captured at bind.
            imageView.setOnClickListener(v -> {
                //打开图片预览
                ArrayList<ImageInfo> mediaItemList = new ArrayList<>();
                ArrayList<View> viewList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    if(!images.get(i).getPath().equals(addPath)){
                        mediaItemList.add(new ImageInfo(images.get(i).getPath()));
                        viewList.add(v);
                    }
                }

                MediaSelector.openPreview(context, viewList, mediaItemList, position);
            });


            // showAddButton decides whether photos can be deleted. When it is false, the delete
            // icon is hidden and keeps no fresh handler.
            if (showAddButton) {
                iv_delete.setVisibility(View.VISIBLE);
                iv_delete.setOnClickListener(v -> {
                    ((OriginalReleaseActivity) listener).removeImage(position);

                });
            } else {
                iv_delete.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 刷新
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind through convert. A non-empty one rebinds only
        // icon, listeners and delete button from images.get(position). The tile is not resized,
        // and photos load with the same arguments as the add tile, without rounded corners.
        if (payloads.isEmpty()) {
            this.onBindViewHolder((RecyclerViewHolder) holder, position);
        } else {
            ImageBean bean = images.get(position);
            ImageView imageView = ((RecyclerViewHolder) holder).getView(R.id.iv_icon);
            ImageView iv_delete = ((RecyclerViewHolder) holder).getView(R.id.iv_delete);

            if (bean.getPath().equals(addPath)) {
                //如果是加号
                String path = (String) imageView.getTag(R.id.iv_icon);
                if (!bean.getPath().equals(path)) {
                    imageView.setTag(R.id.iv_icon, bean.getPath());
                    GlideImageLoader.getInstance().load(context, bean.getPath(), imageView, 1, null);
                }
                iv_delete.setVisibility(View.GONE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OriginalReleaseActivity) listener).showPicturePicker(maxCount - images.size(),position);

                    }
                });
            } else {
                // This is the same preview builder as in convert, rebuilt so that it captures the
                // new position.
                imageView.setOnClickListener(v -> {
                    //打开图片预览
                    ArrayList<ImageInfo> mediaItemList = new ArrayList<>();
                    ArrayList<View> viewList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        if(!images.get(i).getPath().equals(addPath)){
                            mediaItemList.add(new ImageInfo(images.get(i).getPath()));
                            viewList.add(v);
                        }
                    }

                    MediaSelector.openPreview(context, viewList, mediaItemList, position);
                });


                // The tag check skips reloading when the view already shows this path.
                final String path = (String) imageView.getTag(R.id.iv_icon);
                if (!bean.getPath().equals(path)) {
                    imageView.setTag(R.id.iv_icon, bean.getPath());
                    GlideImageLoader.getInstance().load(context, bean.getPath(), imageView, 1, null);
                }

                // Delete visibility again follows showAddButton, as in a full bind.
                if (showAddButton) {
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_delete.setOnClickListener(v -> {
                        ((OriginalReleaseActivity) listener).removeImage(position);

                    });
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        }
    }


}
