/*
 * Runs a two-step enterprise verification screen. Step one collects a business licence image,
 * credit code, name, ID card photos and an optional proxy document; step two shows a contract that
 * the user signs. Each picked or photographed image is uploaded to object storage with temporary
 * credentials fetched at start, and pendingImageType decides which field the returned URL fills; a
 * licence upload also triggers OCR that prefills the two text fields. The signed contract view is
 * captured to a bitmap, saved, uploaded as type 5, and then every URL and text field is submitted.
 * Calls to finish() ask for confirmation unless exitConfirmed is set, and a verification event
 * from the bus closes the screen directly.
 */
package com.neo.ssp.activity.authentication;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.ALiYunBean;
import com.neo.ssp.mvp.model.OrcBean;
import com.neo.ssp.mvp.model.ProviderVerifyBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.utils.glide.RoundedCornersTransformation;
import com.neo.ssp.widget.MyCircle;
import com.neo.ssp.widget.MyToolBar;

import com.bumptech.glide.request.RequestOptions;

import app.network.api.ApiProvider;
import app.callback.BitmapCallback;
import app.ui.dialog.ActionSheetBuilder;
import app.ui.dialog.DrawingDialog;
import app.ui.dialog.OptionDialog;
import app.bean.ProviderVerifyHolder;
import app.network.presenter.ApiPresenter;
import app.network.presenter.BasePresenter;
import app.network.callback.ResultCallback;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.ToastUtils;
import app.image.GlideImageLoader;
import app.upload.OssUploader;
import ext.media.picker.util.ImagePicker;
import app.sdk.media.viewer.MediaSelector;
import common.util.AppUtils2;

import androidx.core.app.ActivityCompat;

import lib.image.viewer.core.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务商认证界面,企业
 */

public class AuthenticationEnterpriseActivity extends BaseActivity implements ResultCallback, BitmapCallback {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_second)
    public TextView tvSecond;
    @BindView(R.id.circle_second)
    public MyCircle circleSecond;

    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;

    @BindView(R.id.view_first)
    public LinearLayout viewFirst;
    @BindView(R.id.et_social_credit_code)
    public EditText etSocialCreditCode;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.iv_business_license)
    public ImageView ivBusinessLicense;
    @BindView(R.id.iv_business_license_close)
    public ImageView ivBusinessLicenseClose;
    @BindView(R.id.iv_id1)
    public ImageView ivId1;
    @BindView(R.id.iv_close1)
    public ImageView ivClose1;
    @BindView(R.id.iv_id2)
    public ImageView ivId2;
    @BindView(R.id.iv_close2)
    public ImageView ivClose2;
    @BindView(R.id.iv_power_attorney)
    public ImageView ivPowerAttorney;
    @BindView(R.id.iv_power_attorney_close)
    public ImageView ivPowerAttorneyClose;
    @BindView(R.id.layout_hash)
    public LinearLayout layoutHash;
    @BindView(R.id.tv_hash)
    public TextView tvHash;

    @BindView(R.id.view_second)
    public LinearLayout viewSecond;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_signature)
    public ImageView ivSignature;
    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_hint)
    public TextView tvHint;


    /**
     * Created lazily on the first signing attempt, from either onClick or the permission result,
     * and reused afterwards; its callback receives the drawn signature bitmap.
     */
    public DrawingDialog signatureDialog;

    /**
     * Built lazily by finish() the first time a close needs confirmation, then shown again on
     * later calls.
     */
    public ActionSheetBuilder exitDialog;
    /**
     * Created on first use by showImageSourceDialog and reused; its two actions open the gallery
     * or the camera.
     */
    public OptionDialog imageSourceDialog;

    /**
     * Read from the "data" intent extra and may be null; here it only decides whether the
     * transaction hash row is shown.
     */
    public ProviderVerifyBean providerVerify;

    /**
     * 阿里云数据
     */
    public ALiYunBean aliyunBean;

    /**
     * 1 shows the form and 2 shows the contract; updateStepView handles only these two values, so
     * any other value leaves the views as they were.
     */
    public int step = 1;

    /**
     * 1 licence, 2 ID front, 3 ID back, 4 proxy, 5 signed contract; the upload success callback
     * reads it to decide which URL field receives the result.
     */
    public int pendingImageType = 0;//当取回权限后，应该出现对话框时，是选择哪一个图片控件

    /**
     * An empty string means nothing is uploaded for that slot; the close buttons reset to empty,
     * and both the next-step check and the preview-or-pick choice test TextUtils.isEmpty.
     */
    public String
            businessLicenseUrl = "",//营业执照
            contractUrl = "",//签名之后合同

            idCardFaceUrl = "",//身份证正面
            idCardBackUrl = "",//身份证背面
            proxyUrl = "";//代理书
    /**
     * Stored when the camera launches so the camera result (code 22) can upload the same file.
     */
    public String cameraImagePath;//通过相机上传图片的路径

    /**
     * When true, finish() closes at once instead of showing the confirmation sheet; only the
     * verification event handler sets it.
     */
    public boolean exitConfirmed = false;

    @Override
    public BasePresenter createPresenter() {
        return new ApiPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The observer is tied to scroll_view and not kept in a field.
        new KeyboardHeightObserver(this, R.id.scroll_view);

        providerVerify = (ProviderVerifyBean) getIntentExtras().getSerializable("data");
        int status = getIntentExtras().getInt("status");
        // Renders a bold label followed by a small grey "(optional)" suffix, matching that the
        // proxy image is not required to advance.
        tvHint.setText(Html.fromHtml("<strong>代理附件</strong><small><font color=#4d4d4d>    (选填)</font></small>"));
        // The hash row appears only when the passed bean carries a non-empty transaction id; a
        // null bean also hides it.
        if (providerVerify != null && !TextUtils.isEmpty(providerVerify.getTx_id())) {
            layoutHash.setVisibility(View.VISIBLE);
            tvHash.setText(providerVerify.getTx_id());
        } else
            //当是非通过区块链上传的认证信息时,不显示hash值
            layoutHash.setVisibility(View.GONE);

        // The form is shown first, and the credentials are fetched right away so they are usually
        // ready before any image is picked.
        updateStepView();
        requestAuthenticationInfo();
    }

    @OnClick({R.id.tv_right, R.id.tv_left, R.id.iv_business_license, R.id.iv_business_license_close,
            R.id.iv_id1, R.id.iv_close1, R.id.iv_id2, R.id.iv_close2, R.id.iv_power_attorney, R.id.iv_power_attorney_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left://第二步上一步按钮
                step = 1;
                updateStepView();
                break;
            case R.id.tv_right://第一步下一步按钮 或 第二步确认后签名
                // The step is chosen by comparing the button label set in updateStepView, so
                // changing those labels requires changing these comparisons too.
                if (tvRight.getText().toString().equals("下一步")) {
                    // Checks run in order licence, credit code, name; the first missing one shows
                    // a toast and stops, using the field's own hint text as the message. ID card
                    // and proxy images are not needed to advance.
                    if (TextUtils.isEmpty(businessLicenseUrl)) {
                        ToastUtils.showToast("请上传营业执照");
                        return;
                    } else if (TextUtils.isEmpty(etSocialCreditCode.getText().toString().trim())) {
                        ToastUtils.showToast(etSocialCreditCode.getHint().toString());
                        return;
                    } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                        ToastUtils.showToast(etName.getHint().toString());
                        return;
                    } else {
                        step = 2;
                        updateStepView();
                    }
                } else if (tvRight.getText().toString().equals("确认后签名")) {
                    // Storage permissions are required because the captured contract is saved
                    // through saveBitmap; without them the request uses code 103 and
                    // onPermissionResult resumes the same signing flow.
                    if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (signatureDialog == null) {
                            // A null bitmap is ignored. Otherwise the signature and date are
                            // written into the contract view first, and only then is the whole
                            // viewSecond captured, so the uploaded image is the contract including
                            // signature and date.
                            signatureDialog = new DrawingDialog(AuthenticationEnterpriseActivity.this, bitmap -> {
                                if (bitmap == null) return;
                                ivSignature.setImageBitmap(bitmap);
                                // The current time is turned into a string and formatted with
                                // spaces around the year, month and day characters before going
                                // into the contract_time template.
                                String today = "" + ToastUtils.getCurrentTime();
                                String time = ToastUtils.formatTime(today, "  yyyy  年  MM  月  dd  日");
                                tvTime.setText(String.format(getString(R.string.contract_time), time));
                                onBitmap(ToastUtils.viewToBitmap(viewSecond));
                            });
                        }
                        signatureDialog.show();
                    } else {
                        ActivityCompat.requestPermissions(AuthenticationEnterpriseActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                    }
                }
                break;
            case R.id.iv_business_license://营业执照
            case R.id.iv_id1://身份证正面
            case R.id.iv_id2://身份证反面
            case R.id.iv_power_attorney://代理书
                // A slot that already has a URL opens a full-screen preview; an empty slot records
                // which slot is pending and opens the image source dialog.
                if (v.getId() == R.id.iv_business_license) {
                    if (!TextUtils.isEmpty(businessLicenseUrl)) {
                        List<ImageInfo> urlList = new ArrayList<>();
                        urlList.add(new ImageInfo(businessLicenseUrl));
                        showImagePreview(ivBusinessLicense, urlList, 0);
                        return;
                    }
                    pendingImageType = 1;
                    showImageSourceDialog();
                } else if (v.getId() == R.id.iv_id1) {
                    if (!TextUtils.isEmpty(idCardFaceUrl)) {
                        List<ImageInfo> urlList = new ArrayList<>();
                        urlList.add(new ImageInfo(idCardFaceUrl));
                        showImagePreview(ivId1, urlList, 0);
                        return;
                    }
                    pendingImageType = 2;
                    showImageSourceDialog();
                } else if (v.getId() == R.id.iv_id2) {
                    if (!TextUtils.isEmpty(idCardBackUrl)) {
                        List<ImageInfo> urlList = new ArrayList<>();
                        urlList.add(new ImageInfo(idCardBackUrl));
                        showImagePreview(ivId2, urlList, 0);
                        return;
                    }
                    pendingImageType = 3;
                    showImageSourceDialog();
                } else if (v.getId() == R.id.iv_power_attorney) {
                    if (!TextUtils.isEmpty(proxyUrl)) {
                        List<ImageInfo> urlList = new ArrayList<>();
                        urlList.add(new ImageInfo(proxyUrl));
                        showImagePreview(ivPowerAttorney, urlList, 0);
                        return;
                    }
                    pendingImageType = 4;
                    showImageSourceDialog();
                }
                break;

            case R.id.iv_business_license_close://营业执照
                // Clearing the URL sends the next tap back to the picker; the licence and proxy
                // slots revert to the placeholder drawable while the ID slots hide the image view
                // entirely.
                businessLicenseUrl = "";
                ivBusinessLicense.setImageResource(R.drawable.bg_upload_pic);
                ivBusinessLicenseClose.setVisibility(View.GONE);
                break;
            case R.id.iv_close1://身份证正面
                idCardFaceUrl = "";
                ivId1.setImageBitmap(null);
                ivId1.setVisibility(View.GONE);
                ivClose1.setVisibility(View.GONE);
                break;
            case R.id.iv_close2://身份证反面
                idCardBackUrl = "";
                ivId2.setImageBitmap(null);
                ivId2.setVisibility(View.GONE);
                ivClose2.setVisibility(View.GONE);
                break;
            case R.id.iv_power_attorney_close://代理书
                proxyUrl = "";
                ivPowerAttorney.setImageResource(R.drawable.bg_upload_pic);
                ivPowerAttorneyClose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示大图
     *
     * @param v       动态view
     * @param images  照片url
     * @param current 当前位置
     */
    public final void showImagePreview(ImageView v, List<ImageInfo> images, int current) {
        // The preview call takes one source view per image, so the same view is repeated for each
        // entry, here once.
        ArrayList<View> virtualImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) virtualImages.add(v);
        MediaSelector.openPreview(this, virtualImages, images, current);
    }

    /**
     * 更新界面数据
     */
    public final void updateStepView() {
        if (step == 1) {
            viewFirst.setVisibility(View.VISIBLE);
            viewSecond.setVisibility(View.GONE);
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("下一步");
            tvSecond.setTextColor(getResources().getColor(R.color.color_999));
            circleSecond.setVisibility(View.GONE);

        } else if (step == 2) {
            // The title is formatted with the name first and the credit code second, read at the
            // moment of switching, so edits made on step one appear in the contract.
            tvTitle.setText(Html.fromHtml(String.format(getString(R.string.contract_title),
                    etName.getText().toString().trim(),
                    etSocialCreditCode.getText().toString().trim())));
            tvContent.setText(Html.fromHtml(getString(R.string.contract_content)));

            tvSignature.setText(getString(R.string.contract_signature));

            viewFirst.setVisibility(View.GONE);
            viewSecond.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvLeft.setText("上一步");
            tvRight.setText("确认后签名");
            tvSecond.setTextColor(getResources().getColor(R.color.color_333));
            circleSecond.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择图片来源   自定义对话框
     */
    public final void showImageSourceDialog() {
        // While credentials are missing, because the fetch is pending or failed, this refetches
        // and returns without opening the dialog, so the user taps again after loading; this keeps
        // uploadImage from running for slots 1 to 4 without credentials.
        if (aliyunBean == null) {
            //请求阿里云
            requestAuthenticationInfo();
            return;
        }

        // The first action opens the gallery under storage permissions, requesting code 101 if
        // absent; the second opens the camera under camera and storage permissions, requesting
        // code 100 if absent.
        if (imageSourceDialog == null) {
            imageSourceDialog = new OptionDialog(this, new OptionDialog.OptionListener() {
                @Override
                public void onFirstAction() {
                    if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ImagePicker.openGallery(AuthenticationEnterpriseActivity.this);
                    } else {
                        ActivityCompat.requestPermissions(AuthenticationEnterpriseActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                    }
                }

                @Override
                public void onSecondAction() {
                    if (checkPermissions(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // A fresh file path is created on each camera launch and kept so the
                        // result handler uploads that file.
                        cameraImagePath = ToastUtils.createImagePath();
                        ImagePicker.openCamera(AuthenticationEnterpriseActivity.this, cameraImagePath);
                    } else {
                        ActivityCompat.requestPermissions(AuthenticationEnterpriseActivity.this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }

                }
            });
        }
        imageSourceDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_enterprise;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and removal in onDestroy limit verification events to the lifetime of
        // this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void requestAuthenticationInfo() {
        // The loading indicator stays until onSuccess or onFailure handles FILEGETHTTP.
        showLoading();
        ((ApiPresenter) presenter).handleResponse(ApiProvider.getInstance().getRaw(Constants.getInstance().aliyunStsUrl),
                Constants.HTTPSTATUS.FILEGETHTTP);
    }

    public final void uploadImage(String path) {
        showLoading();
        // The uploader is initialised with the current credentials before every upload, so a
        // refreshed aliyunBean takes effect on the next upload.
        OssUploader.getInstance().init(this, aliyunBean.getAccessKeyId(),
                aliyunBean.getAccessKeySecret(), aliyunBean.getSecurityToken());
        OssUploader.getInstance().upload(path, true, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                // The result is switched to the UI thread because every branch touches views or
                // starts a request.
                runOnUiThread(() -> {

                    switch (pendingImageType) {
                        // The loading indicator is kept for the licence; the OCR response hides it
                        // and only then shows the image, and an OCR failure discards the URL so
                        // the licence must be picked again.
                        case 1:
                            businessLicenseUrl = url;
                            Map<String, Object> ocrParams = AppUtils2.newParams();
                            ocrParams.put("url", url);
                            ((ApiPresenter) presenter).fetchOcr(ocrParams);

                            break;
                        case 2://身份证正面
                            hideLoading();
                            idCardFaceUrl = url;
                            GlideImageLoader.getInstance().load(AuthenticationEnterpriseActivity.this,
                                    idCardFaceUrl, ivId1,
                                    4, RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.dp_10), 0, RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT)));
                            ivId1.setVisibility(View.VISIBLE);
                            ivClose1.setVisibility(View.VISIBLE);
                            break;
                        case 3://身份证反面
                            hideLoading();
                            idCardBackUrl = url;
                            GlideImageLoader.getInstance().load(AuthenticationEnterpriseActivity.this,
                                    idCardBackUrl, ivId2,
                                    4, RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.dp_10), 0, RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT)));
                            ivId2.setVisibility(View.VISIBLE);
                            ivClose2.setVisibility(View.VISIBLE);
                            break;
                        case 4://代理书
                            hideLoading();
                            proxyUrl = url;
                            GlideImageLoader.getInstance().load(AuthenticationEnterpriseActivity.this,
                                    proxyUrl, ivPowerAttorney,
                                    1, null);
                            ivPowerAttorneyClose.setVisibility(View.VISIBLE);
                            break;
                        // Submits every collected URL plus the trimmed credit code and name; ID
                        // and proxy URLs may still be empty strings. Loading stays visible until
                        // the PROVIDERFIRST response.
                        case 5:
                            contractUrl = url;
                            Map<String, Object> map = AppUtils2.newParams();
                            map.put("business_license", businessLicenseUrl);
                            map.put("contract", contractUrl);
                            map.put("id_card_face", idCardFaceUrl);
                            map.put("id_card_back", idCardBackUrl);
                            map.put("proxy", proxyUrl);
                            map.put("code", etSocialCreditCode.getText().toString().trim());
                            map.put("title", etName.getText().toString().trim());
                            ((ApiPresenter) presenter).verifyProvider(map);
                            break;
                        default:
                            break;
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The client message is read only when that exception is present; the service
                // exception is appended through string concatenation, which prints "null" when
                // absent.
                String error = "上传阿里云失败clientExcepion:"
                        + (clientExcepion == null ? null : clientExcepion.getMessage())
                        + ",serviceException:" + serviceException;
                Log.e("AuthenticationEnterpriseActivity", error);
                runOnUiThread(() -> {
                    hideLoading();
                    ToastUtils.showToast("上传失败");
                });

            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                long progress = currentSize * 100 / totalSize;
            }
        });
    }


    /**
     * 认证状态变更时直接关闭页面
     *
     * @param holder 认证结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authentication(ProviderVerifyHolder holder) {
        // exitConfirmed is set before finish() so the override closes immediately instead of
        // asking.
        transitionEnabled = false;
        this.exitConfirmed = true;
        finish();
    }

    /**
     * 页面返回是否退出认证
     */
    @Override
    public void finish() {
        // Every call to finish() passes here; without exitConfirmed, the first call builds the
        // sheet and wires its buttons, and later calls just show it again.
        if (exitConfirmed) {
            super.finish();
        } else if (exitDialog == null) {
            exitDialog = new ActionSheetBuilder(AuthenticationEnterpriseActivity.this);
            exitDialog.build();
            exitDialog.firstOption.setText("是否确定退出认证?");
            exitDialog.cancelLayout.setOnClickListener(this::onExitCancelClick);
            exitDialog.confirmLayout.setOnClickListener(this::onExitConfirmClick);
            exitDialog.dialog.show();
        } else
            exitDialog.dialog.show();
    }

    public void onExitCancelClick(View view) {
        exitDialog.dialog.dismiss();
    }

    public void onExitConfirmClick(View view) {
        exitDialog.dialog.dismiss();
        // Calls the superclass directly to close without going through the confirmation check
        // above.
        super.finish();
    }

    @Override
    public void onResult(boolean signed, String path) {
        runOnUiThread(() -> {
            if (signed) {
                pendingImageType = 5;
                hideLoading();
                uploadImage(path);
            } else {
                hideLoading();
                ToastUtils.showToast("保存签名失败");
            }
        });
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // The indicator shown here is hidden in onResult on both success and failure.
        showLoading();
        ToastUtils.saveBitmap(bitmap, AuthenticationEnterpriseActivity.this);
    }

    /**
     * 权限返回
     *
     * @param requestCode 权限编号
     * @param permissions 权限名称
     * @param granted     是否获取权限,如果用户拒绝,则执行不同的操作
     */
    @Override
    public void onPermissionResult(int requestCode, int[] permissions, boolean granted) {
        // The codes match the earlier requests: 100 camera and 101 gallery from the source dialog,
        // 103 signing; a grant repeats the step that was blocked, and a denial only shows a toast.
        switch (requestCode) {
            case 100://相机权限
                if (granted) {
                    cameraImagePath = ToastUtils.createImagePath();
                    ImagePicker.openCamera(AuthenticationEnterpriseActivity.this, cameraImagePath);
                } else {
                    ToastUtils.showToastById(R.string.permission_camera_denied);
                }
                break;
            case 101://从相册选择图片
                if (granted) {
                    ImagePicker.openGallery(AuthenticationEnterpriseActivity.this);
                } else {
                    ToastUtils.showToastById(R.string.permission_storage_denied);
                }
                break;
            case 103://签名后上传
                if (granted) {
                    if (signatureDialog == null) {
                        // Same callback as in onClick, so a change to the signing flow must be
                        // made in both places.
                        signatureDialog = new DrawingDialog(AuthenticationEnterpriseActivity.this, bitmap -> {
                            if (bitmap == null) return;
                            ivSignature.setImageBitmap(bitmap);
                            String today = "" + ToastUtils.getCurrentTime();
                            String time = ToastUtils.formatTime(today, "  yyyy  年  MM  月  dd  日");
                            tvTime.setText(String.format(getString(R.string.contract_time), time));
                            onBitmap(ToastUtils.viewToBitmap(viewSecond));
                        });
                    }
                    signatureDialog.show();
                } else
                    ToastUtils.showToast("签名失败,请获取存储权限");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. pendingImageType still holds the slot chosen before the
        // dialog, so code 24 resolves the gallery URI to a file path and code 22 reuses the stored
        // camera path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 24://从相册中添加图片
                    Uri uri = data.getData();
                    String path = ToastUtils.getPathFromUri(this, uri);
                    uploadImage(path);
                    break;
                case 22://拍照
                    uploadImage(cameraImagePath);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(Object object, Constants.HTTPSTATUS status, Object flag) {
        switch (status) {
            case FILEGETHTTP://获取阿里云
                hideLoading();
                // Once stored, showImageSourceDialog opens pickers and uploads have credentials.
                aliyunBean = AppUtils2.toBean(object, ALiYunBean.class);
                break;
            case FILEOCRHTTP://营业执照
                hideLoading();
                OrcBean orc = AppUtils2.toBean(object, OrcBean.class);
                // OCR marks each unrecognised field with "FailInRecognition", which becomes an
                // empty field; for example a recognised code with a failed name fills the code,
                // leaves the name blank, and the next-step check then stops at the name.
                etSocialCreditCode.setText(orc.getReg_num().equals("FailInRecognition") ? "" : orc.getReg_num());
                etName.setText(orc.getName().equals("FailInRecognition") ? "" : orc.getName());
                GlideImageLoader.getInstance().load(this, businessLicenseUrl, ivBusinessLicense, 1, null);
                ivBusinessLicenseClose.setVisibility(View.VISIBLE);
                break;
            case PROVIDERFIRST:
                hideLoading();
                ProviderVerifyBean verifyBean = AppUtils2.toBean(object, ProviderVerifyBean.class);
                ToastUtils.showToast("提交成功");
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", verifyBean);
                AppUtils2.launch(this, AuthenticationReturnActivity.class, bundle);
                // The result screen is launched first; for any status other than 1 an event is
                // also posted, which this activity receives itself and closes without
                // confirmation.
                if (verifyBean.getStatus() != 1)
                    EventBus.getDefault().post(new ProviderVerifyHolder(verifyBean));
                break;
        }
    }

    @Override
    public void onFailure(String tips, Constants.HTTPSTATUS status, Object flag) {
        switch (status) {
            case FILEOCRHTTP:
                hideLoading();
                // Resets the licence slot just like its close button, discarding a URL whose
                // upload had succeeded.
                businessLicenseUrl = "";
                ivBusinessLicense.setImageResource(R.drawable.bg_upload_pic);
                ivBusinessLicenseClose.setVisibility(View.GONE);
                break;
            case PROVIDERFIRST:
            // These failures only hide loading; after a failed credential fetch aliyunBean stays
            // null, so the next image tap refetches.
            case FILEGETHTTP:
                hideLoading();
                break;
        }
    }
}
