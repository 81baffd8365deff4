/*
 * Screen where the user writes a feedback message, can attach one picture, and submits both to the
 * server. On start it fetches temporary storage credentials through the presenter, and the reply
 * is stored in aliYunBean; the picture button refuses to open the picker until those credentials
 * exist. The picture is chosen from the gallery or taken with the camera, after any needed
 * permission request. onActivityResult hands the file path to uploadImage, and the upload's
 * returned URL is kept in imageUrl. The submit button then posts the text together with imageUrl.
 * Both network replies come back through the single onSuccess/onFailure pair, told apart by the
 * HTTPSTATUS tag.
 */
package com.neo.ssp.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.ALiYunBean;
import com.neo.ssp.network.Constants;

import app.network.api.ApiProvider;
import app.ui.dialog.OptionDialog;
import app.network.callback.ResultCallback;
import app.network.presenter.BasePresenter;
import app.network.presenter.ShopRequest;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.ToastUtils;
import app.image.GlideImageLoader;
import app.upload.OssUploader;
import ext.media.picker.util.ImagePicker;
import common.util.AppUtils2;
import shared.text.outline.support.StringUtils;

import java.util.Map;

public class LeaveMessageActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;

    public String photoPath;
    /**
     * Built lazily on the first picture tap and reused afterwards, so its listeners are created
     * only once.
     */
    public OptionDialog photoPickDialog;
    /**
     * Temporary upload credentials. It is null until the FILEGETHTTP reply arrives, and
     * uploadImage reads its keys without a null check.
     */
    public ALiYunBean aliYunBean;

    /**
     * Starts empty, so a message submitted without a picture sends an empty image value rather
     * than null.
     */
    public String imageUrl = "";

    @Override
    public BasePresenter createPresenter() {
        return new ShopRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardHeightObserver(this, R.id.layout_root);
        // Keep the parent from intercepting touches while the text box can still scroll
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The parent's intercept is blocked only while the text box has content to scroll
                // in either direction; a short text leaves normal parent scrolling untouched.
                if (etContent.canScrollVertically(1) || etContent.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Releasing the block on ACTION_UP lets the parent intercept again for the
                    // next gesture.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles
                // cursor placement and its own scrolling.
                return false;
            }
        });
        loadOssToken();
    }

    /**
     * Asynchronous: the credentials arrive later in onSuccess under FILEGETHTTP, which hides the
     * spinner shown here and fills aliYunBean.
     */
    public final void loadOssToken() {
        showLoading();
        presenter.handleResponse(ApiProvider.getInstance().getRaw(Constants.getInstance().aliyunStsUrl),
                Constants.HTTPSTATUS.FILEGETHTTP);
    }

    /**
     * Re-initialises the uploader with the current credentials on every upload, then sends the
     * file at path. On success the returned URL replaces imageUrl and is shown in ivPic. A later
     * upload overwrites the earlier URL, so only the last picture is submitted.
     */
    public final void uploadImage(String path) {
        showLoading();
        OssUploader.getInstance().init(this, aliYunBean.getAccessKeyId(), aliYunBean.getAccessKeySecret(), aliYunBean.getSecurityToken());
        OssUploader.getInstance().upload(path, true, new OssUploader.UploadCallback() {
            @Override
            public void onProgress(long current, long max) {
                long progress = current * 100L / max;
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                // The UI work is posted with runOnUiThread so views and the spinner are touched on
                // the main thread whichever thread the uploader calls back on.
                runOnUiThread(() -> {
                    hideLoading();
                    imageUrl = url;
                    GlideImageLoader.getInstance().load(LeaveMessageActivity.this, imageUrl, ivPic, 1, null);
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e("LeaveMessageActivity", StringUtils.builder("上传阿里云失败clientExcepion:")
                        .append(clientException != null ? clientException.getMessage() : null)
                        .append(",serviceException:").append(serviceException).toString());
                // On failure imageUrl keeps its previous value, so an earlier successful picture
                // would still be submitted.
                runOnUiThread(() -> {
                    hideLoading();
                    ToastUtils.showToast("上传失败");
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message;
    }

    @Override
    public void onSuccess(Object result, Constants.HTTPSTATUS status, Object extra) {
        switch (status) {
            // Submission succeeded: the screen closes after the toast.
            case FIRSTGETHTTP:
                hideLoading();
                ToastUtils.showToast("提交成功,感谢您的反馈~");
                finish();
                break;
            case FILEGETHTTP:
                hideLoading();
                // Storing the credentials here is what unlocks the picture button in onClick.
                aliYunBean = AppUtils2.toBean(result, ALiYunBean.class);
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object extra) {
        // Either failure only hides the spinner; msg is not shown, and aliYunBean stays null after
        // a credentials failure, so the next picture tap retries loadOssToken.
        switch (status) {
            case FILEGETHTTP:
            case FIRSTGETHTTP:
                hideLoading();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 24: picked from the gallery, 22: taken with the camera
            switch (requestCode) {
                case 24:
                    // The gallery returns a content URI in data, which is turned into a file path
                    // before uploading.
                    uploadImage(ToastUtils.getPathFromUri(this, data.getData()));
                    break;
                case 22:
                    // The camera writes to the path chosen before it was opened, so photoPath must
                    // have been set by startCamera or the permission branch below.
                    uploadImage(photoPath);
                    break;
            }
        }
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean isAllGranted) {
        switch (requestCode) {
            // 101 and 100 match the request codes passed to requestPermissions in onClick's dialog
            // listeners; each opens the picker it was requested for once all permissions are
            // granted.
            case 101:
                if (isAllGranted) {
                    ImagePicker.openGallery(this);
                } else {
                    ToastUtils.showToastById(R.string.permission_file_rationale);
                }
                break;
            case 100:
                if (isAllGranted) {
                    // Same steps as startCamera: the path is created first so that
                    // onActivityResult case 22 can upload it.
                    photoPath = ToastUtils.createImagePath();
                    ImagePicker.openCamera(this, photoPath);
                } else {
                    ToastUtils.showToastById(R.string.permission_camera_rationale);
                }
                break;
        }
    }

    @OnClick({R.id.iv_pic, R.id.tv_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                // Without credentials no upload is possible, so this tap only starts another
                // fetch; the user has to tap again once it succeeds.
                if (aliYunBean == null) {
                    loadOssToken();
                    return;
                }
                if (photoPickDialog == null) {
                    photoPickDialog = new OptionDialog(this, new OptionDialog.OptionListener() {
                        @Override
                        public void onFirstAction() {
                            // First option is the gallery, which needs both storage permissions;
                            // if any is missing they are requested under code 101 and the gallery
                            // opens from onPermissionResult.
                            if (checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE")) {
                                startGallery(LeaveMessageActivity.this);
                            } else {
                                String[] permissions = {
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                };
                                ActivityCompat.requestPermissions(LeaveMessageActivity.this, permissions, 101);
                            }
                        }

                        @Override
                        public void onSecondAction() {
                            // Second option is the camera, which needs camera and storage write
                            // access; the request under code 100 resumes in onPermissionResult.
                            if (checkPermissions("android.permission.CAMERA",
                                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                startCamera(LeaveMessageActivity.this);
                            } else {
                                String[] permissions = {
                                        "android.permission.CAMERA",
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                };
                                ActivityCompat.requestPermissions(LeaveMessageActivity.this, permissions, 100);
                            }
                        }
                    });
                }
                photoPickDialog.show();
                break;
            case R.id.tv_btn:
                String content = StringUtils.textOf(etContent);
                // An empty message sends nothing; focus moves to the field instead.
                if (TextUtils.isEmpty(content)) {
                    StringUtils.focusEmptyField(etContent);
                    return;
                }
                showLoading();
                Map data = AppUtils2.newParams();
                data.put("content", content);
                data.put("image", imageUrl);
                // The reply comes back under FIRSTGETHTTP, which shows a toast and finishes the
                // activity.
                presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().callbackSubmitUrl, data),
                        Constants.HTTPSTATUS.FIRSTGETHTTP);
                break;
        }
    }

    /**
     * Static so the dialog's anonymous listener can call it. The path is stored on the activity
     * before the camera opens because the result callback carries no path.
     */
    public static void startCamera(LeaveMessageActivity activity) {
        activity.photoPath = ToastUtils.createImagePath();
        ImagePicker.openCamera(activity, activity.photoPath);
    }

    public static void startGallery(LeaveMessageActivity activity) {
        ImagePicker.openGallery(activity);
    }
}
