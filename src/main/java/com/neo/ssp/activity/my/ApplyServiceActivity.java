/*
 * Runs a screen that either applies to become a service provider or edits the provider's basic
 * info, depending on the boolean extra "isApply". On open, one combined request fetches upload
 * credentials and the current provider info; onSuccess stores the credentials in ossBean and fills
 * the form through fillProvider. Tapping the logo previews an existing logo, or else offers
 * gallery or camera, asks for permissions if needed, crops the image through startCrop and uploads
 * the result with OssUploader using ossBean, storing the returned URL in m_logoUrl. Submit checks
 * the fields and sends them tagged FIRSTGETHTTP, and success closes the screen with RESULT_OK.
 */
package com.neo.ssp.activity.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.neo.ssp.R;
import com.neo.ssp.R2;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.ALiYunBean;
import com.neo.ssp.mvp.model.ProviderBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.utils.glide.RoundedCornersTransformation;
import com.neo.ssp.widget.MyToolBar;
import com.yalantis.ucrop.UCrop;

import com.bumptech.glide.request.RequestOptions;
import shared.text.outline.support.StringUtils;
import common.util.AppUtils2;
import app.sdk.media.viewer.MediaSelector;
import app.activity.AppConfig;
import app.image.GlideImageLoader;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.network.presenter.ServiceRequest;
import app.ui.dialog.OptionDialog;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.ToastUtils;
import app.upload.OssUploader;

import lib.image.viewer.core.model.ImageInfo;
import ext.media.picker.util.ImagePathUtils;
import ext.media.picker.util.ImagePicker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 申请成为服务商
 */
public class ApplyServiceActivity extends BaseActivity<ServiceRequest> implements ResultCallback {

    @BindView(R2.id.myToolBar)
    public MyToolBar myToolBar;
    @BindView(R2.id.et_company)
    public EditText etCompany;
    @BindView(R2.id.et_phone)
    public EditText etPhone;
    @BindView(R2.id.et_address)
    public EditText etAddress;
    @BindView(R2.id.et_introduce)
    public EditText etIntroduce;
    @BindView(R2.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R2.id.tv_btn)
    public TextView tvBtn;
    @BindView(R2.id.iv_close)
    public ImageView ivClose;


    public boolean isApply = false;//是否是申请服务商 false:编辑基础信息
    /**
     * Sent as "id" on submit; it stays "0" unless fillProvider converts a provider record and
     * takes its id.
     */
    public String providerId = "0";
    /**
     * Upload credentials, set only from the combined SECENDGETHTTP reply. While this is null, a
     * logo tap re-requests the info instead of opening the picker.
     */
    public ALiYunBean ossBean;
    /**
     * Logo URL from the loaded provider info or from a finished upload. When empty, a logo tap
     * opens the picker rather than a preview, and submit is refused. The close button resets it to
     * "".
     */
    public String m_logoUrl;

    /**
     * Index order matters: onSuccess reads index 0 as STS credentials and index 1 as provider
     * info from the combined response.
     */
    public String[] requestKeys = new String[]{"ALIYUN_STS","PROVIDER_INFO"};
    /**
     * Built on the first logo tap that reaches the picker, then reused for later taps.
     */
    public OptionDialog optionDialog;
    //拍照的路径
    public String mCameraPath;
    /**
     * Set by startCrop to the file the cropper writes into; onActivityResult reads the crop output
     * through UCrop.getOutput, not through this field.
     */
    public Uri mUCropUri;


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_service;
    }

    @Override
    public ServiceRequest createPresenter() {
        return new ServiceRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getBoolean returns false when the key is absent, which selects edit mode.
        this.isApply = getIntent().getExtras().getBoolean("isApply");

        new KeyboardHeightObserver(this,R.id.layout_root);

        if (isApply){
            setTitle("成为服务商");
            tvBtn.setText("提交申请");
        }else{
            setTitle("基础信息");
            tvBtn.setText("保存");
        }

        //解决多行输入框的滑动冲突问题
        etIntroduce.setOnTouchListener((v, event) -> {
            // The field takes the gesture from its scrolling parent only when its own text can
            // scroll up or down. It gives it back on ACTION_UP so the parent can intercept later
            // gestures. Returning false keeps the EditText's own touch handling.
            if (etIntroduce.canScrollVertically(1) || etIntroduce.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        // Both apply and edit modes load credentials and current info on every open.
        requestProviderInfo();
    }

    /**
     * 获取上传图片的凭证和服务商信息
     */
    public final void requestProviderInfo(){
        // Loading stays visible until onSuccess or onFailure handles the SECENDGETHTTP tag.
        // onSuccess reads the combined reply by the names in requestKeys.
        showLoading();
        presenter.requestAll(Constants.HTTPSTATUS.SECENDGETHTTP,
                requestKeys,-1,
                ApiProvider.getInstance().getRx(Constants.getInstance().aliyunStsUrl),
                ApiProvider.getInstance().getRx(Constants.getInstance().providerInfoUrl));
    }

    /**
     * 填充服务商信息
     */
    public final void fillProvider(Object object){
        // When conversion gives null, the form is left as it is and providerId keeps its current
        // value.
        ProviderBean providerBean = AppUtils2.toBean(object, ProviderBean.class);
        if (providerBean != null){
            providerId = providerBean.getId();
            etCompany.setText(providerBean.getCompany());
            etPhone.setText(providerBean.getTel());
            // The address field is filled from website, and submit sends its text back as website.
            etAddress.setText(providerBean.getWebsite());
            etIntroduce.setText(providerBean.getDesc());
            m_logoUrl = providerBean.getLogo();
            ivClose.setVisibility(View.VISIBLE);
            // Uses the same rounded-corner options, radius from dimension x3_x on all corners, as
            // the load after an upload.
            GlideImageLoader.getInstance().load(this,m_logoUrl,ivLogo,4, RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.x3_x), 0, RoundedCornersTransformation.CornerType.ALL)));
        }
    }

    @OnClick({R2.id.iv_logo,R2.id.tv_btn, R2.id.iv_close})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_logo){

            // An existing logo opens a preview at position 0, with ivLogo passed as the source
            // view.
            if(!TextUtils.isEmpty(m_logoUrl)){
                //展示预览
                ArrayList<ImageInfo> photos = new ArrayList<>();
                ImageInfo photo = new ImageInfo(m_logoUrl);
                photos.add(photo);
                ArrayList<View> views = new ArrayList<>();
                views.add(ivLogo);
                MediaSelector.openPreview(this, views, photos, 0);
            }else{
                // An upload cannot be set up without credentials, so this tap only fetches them
                // again. The user has to tap again once they have arrived.
                if (ossBean == null){
                    requestProviderInfo();
                    return;
                }
                if(optionDialog == null){
                    optionDialog = new OptionDialog(this, new OptionDialog.OptionListener() {
                        @Override
                        public void onFirstAction() {
                            // Gallery needs both storage permissions. Request code 101 sends the
                            // permission result to openGallery in onPermissionResult.
                            if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
                                openGallery();
                            }else{
                                ActivityCompat.requestPermissions(ApplyServiceActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                            }
                        }

                        @Override
                        public void onSecondAction() {
                            // Camera needs camera and write permission. Request code 100 sends the
                            // result to openCamera in onPermissionResult.
                            if (checkPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                openCamera();
                            }else{
                                ActivityCompat.requestPermissions(ApplyServiceActivity.this,
                                        new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            }
                        }
                    });
                }
                optionDialog.show();
            }

        }else if (v.getId() == R.id.iv_close){
            // With the URL cleared, the next logo tap opens the picker and submit refuses until a
            // new upload finishes.
            m_logoUrl = "";
            ivClose.setVisibility(View.GONE);
            ivLogo.setImageResource(R.mipmap.bg_add_logo);
        }
        else if (v.getId() == R.id.tv_btn) {
            String company = StringUtils.textOf(etCompany);
            String phone = StringUtils.textOf(etPhone);
            String address = StringUtils.textOf(etAddress);

            if (!TextUtils.isEmpty(address) && !address.startsWith("http")){
                address = "http://" + address;
            }

            String introduce = StringUtils.textOf(etIntroduce);

            // Checks run in field order and stop at the first empty field. The address is
            // optional.
            if (TextUtils.isEmpty(company)){
                StringUtils.focusEmptyField(etCompany);
                return;
            }
            if (TextUtils.isEmpty(phone)){
                StringUtils.focusEmptyField(etPhone);
                return;
            }
            if (TextUtils.isEmpty(introduce)){
                StringUtils.focusEmptyField(etIntroduce);
                return;
            }
            // The logo is checked last and reported by a toast because it has no input field to
            // focus.
            if (TextUtils.isEmpty(m_logoUrl)){
                ToastUtils.showToast("请上传品牌logo");
                return;
            }
            showLoading();
            // id is providerId, which is "0" when no provider record was loaded.
            Map map = AppUtils2.newParams();
            map.put("id",providerId);
            map.put("company",company);
            map.put("tel",phone);
            map.put("website",address);
            map.put("desc",introduce);
            map.put("logo",m_logoUrl);
            // Tagged FIRSTGETHTTP so that onSuccess treats the reply as the submit result.
            presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().applyProviderUrl,map), Constants.HTTPSTATUS.FIRSTGETHTTP);

        }
    }

    @Override
    public void onSuccess(Object response, Constants.HTTPSTATUS status, Object requestId) {
        // Dispatches on the tag each request was sent with, not on the shape of the response.
        switch (status){
            case FIRSTGETHTTP:{
                //apply
                hideLoading();
                if (isApply){
                    ToastUtils.showToast("提交申请成功,请等待审核");
                }else{
                    ToastUtils.showToast("保存成功");
                }
                // Reports RESULT_OK to the starting activity before closing.
                setResult(RESULT_OK);
                finish();
            }
            break;
            case SECENDGETHTTP:{
                hideLoading();
                // The combined reply is expected as a fastjson JSONObject holding one entry per
                // name in requestKeys.
                JSONObject object = (JSONObject) response;
                Object ossObj = object.get(requestKeys[0]);
                // Replaced on every combined fetch, so later uploads use the newest credentials.
                ossBean = AppUtils2.toBean(ossObj, ALiYunBean.class);
                Object providerObj = object.get(requestKeys[1]);
                fillProvider(providerObj);
            }
            break;
            default:
                // THRIDAYGETHTTP carries the provider info alone, without credentials, so ossBean
                // is left as it was.
                if (status == Constants.HTTPSTATUS.THRIDAYGETHTTP) {
                    hideLoading();
                    fillProvider(response);
                }
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object requestId) {
        // Failures only hide the loading indicator and show no message. If the credential fetch
        // failed, ossBean stays as it was, and the next logo tap on an empty logo retries when it
        // is null.
        switch (status){
            case FIRSTGETHTTP:
            case SECENDGETHTTP:{
                hideLoading();
            }
            break;
            default:
                if (status == Constants.HTTPSTATUS.THRIDAYGETHTTP) {
                    hideLoading();
                }
                break;
        }
    }

    private void openCamera() {
        // The path is kept in a field because onActivityResult case 22 reads the shot back from
        // it.
        mCameraPath = ToastUtils.createImagePath();
        ImagePicker.openCamera(this, mCameraPath);
    }

    private void openGallery() {
        ImagePicker.openGallery(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // Case 22 takes the camera file from mCameraPath and case 24 takes the picked URI from
            // the intent data. Both are passed to startCrop, whose result returns here as 1004.
            switch (requestCode) {
                case 22: {
                    Uri imgUri = ImagePathUtils.toUri(this, mCameraPath);
                    startCrop(imgUri);
                }
                break;
                case 24: {
                    Uri imgUri = data.getData();
                    startCrop(imgUri);
                }
                break;
                case 1004: {
                    if (data != null) {
                        // URI of the cropped output, converted to a file path for the uploader.
                        Uri uri = UCrop.getOutput(data);
                        final String path = ToastUtils.getPathFromUri(this, uri);

                        showLoading();
                        // The uploader is set up again with the current credentials before each
                        // upload.
                        OssUploader.getInstance().init(this, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
                        OssUploader.getInstance().upload(path, true, new OssUploader.UploadCallback() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result, String objectUrl) {
                                // View updates in the upload callbacks are posted with
                                // runOnUiThread.
                                ApplyServiceActivity.this.runOnUiThread(() -> {
                                    hideLoading();
                                    // The URL changes only after a successful upload, so a failed
                                    // upload keeps the previous logo.
                                    m_logoUrl = objectUrl;
                                    ivClose.setVisibility(View.VISIBLE);
                                    GlideImageLoader.getInstance().load(ApplyServiceActivity.this,m_logoUrl,ivLogo,4,RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.x3_x), 0, RoundedCornersTransformation.CornerType.ALL)));
                                });
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // Either exception can be null. The client message is guarded,
                                // while the service exception is concatenated directly, so a null
                                // one appears as "null".
                                String info = "上传阿里云失败clientExcepion:"
                                        + (clientException != null ? clientException.getMessage() : null) + ",serviceException:" + serviceException;
                                Log.e("ApplyServiceActivity", info);
                                ApplyServiceActivity.this.runOnUiThread(() -> {
                                    hideLoading();
                                    ToastUtils.showToast("上传失败");
                                });
                            }

                            @Override
                            public void onProgress(long currentSize, long totalSize) {
                                // Whole-number percentage: 300 of 1200 bytes gives 30000 / 1200 =
                                // 25.
                                long progress = currentSize * 100L / totalSize;
                            }

                        });
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean isAllGranted) {
        // Codes match the ones passed to requestPermissions: 100 for camera and 101 for gallery.
        // Any other code is ignored.
        switch (requestCode){
            case 100:
                if (isAllGranted){
                    openCamera();
                }else{
                    ToastUtils.showToastById(R.string.open_camera_request);
                }
                break;
            case 101:
                if (isAllGranted){
                    openGallery();
                }else{
                    ToastUtils.showToastById(R.string.open_store_request);
                }
                break;
        }
    }

    public void startCrop(Uri uri){
        // The fixed file name means each crop replaces the last one. The old file is deleted and
        // an empty one created before cropping. An IOException is only printed, and the crop still
        // starts.
        File tempFile = new File(AppConfig.imageDir,"service_logo.jpg");
        try {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mUCropUri = Uri.fromFile(tempFile);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        // Square crop, at most 600×600 px, saved as JPEG at quality 90. The result returns to
        // onActivityResult with code 1004.
        UCrop.of(uri, mUCropUri)
                .withOptions(options)
                .withAspectRatio(1, 1)
                .withMaxResultSize(600, 600)
                .start(this, 1004);
    }

}
