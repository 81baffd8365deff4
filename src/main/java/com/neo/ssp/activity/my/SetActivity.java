/*
 * Runs the profile settings screen: it shows the stored avatar and nickname, lets the user change
 * either, and opens the password, payment-method and account-cancellation screens. An avatar
 * change goes from the picker to a square crop, then an upload to Aliyun OSS with the credentials
 * fetched in initView, then an edit-info request carrying the uploaded URL. A nickname change
 * sends the same edit-info request directly. Both edits answer as FIRSTGETHTTP, so pendingAction
 * records which one is in flight. On success the new value is stored locally, announced over
 * EventBus and pushed to the chat profile.
 */
package com.neo.ssp.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.util.EMLog;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.ALiYunBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;
import com.yalantis.ucrop.UCrop;

import common.util.AppUtils2;
import app.my.listener.SetSaveTask;
import app.chat.ChatManager;
import app.chat.ConfigViewModel;
import app.ui.dialog.NicknameDialog;
import app.ui.dialog.OptionDialog;
import app.client.core.bean.UserInfoUpdated;
import app.network.presenter.BasePresenter;
import app.network.presenter.ProfileRequest;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.ui.util.PrefStore;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import app.upload.OssUploader;
import app.image.GlideImageLoader;
import app.image.GlideRequestOptions;
import app.chat.common.livedata.ContactEventViewModel;
import app.chat.common.manager.ContactStore;
import lib.app.core.chat.util.store.ContactInfoStore;
import ext.media.picker.util.ImagePicker;
import ext.media.picker.util.ImagePathUtils;
import androidx.core.app.ActivityCompat;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Settings screen for the UserSession user, covering avatar upload, nickname edit and password
 * entry points. Every presenter response arrives through ResultCallback and is sorted by type.
 */
public class SetActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.my_toolbar)
    public MyToolBar myToolBar;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_change_pwd)
    public TextView tvChangePwd;

    /**
     * Built lazily on the first avatar tap that has credentials, then reused for later taps.
     */
    public OptionDialog pickerDialog;
    /**
     * Null until the FILEGETHTTP response is parsed in onSuccess; an avatar tap while it is null
     * only starts another fetch.
     */
    public ALiYunBean ossToken;
    public NicknameDialog nicknameDialog;
    /**
     * Points at the crop.jpg file that startCrop recreates, and is where UCrop writes its output.
     */
    public Uri cropOutputUri;
    /**
     * Written by startCamera before the camera opens, and read back when the capture result
     * returns.
     */
    public String cameraImagePath;
    /**
     * Holds the value that was sent to the server; it is applied locally only after the edit
     * request succeeds.
     */
    public String pendingAvatarUrl;
    public String pendingNickname;
    // 0: avatar update in flight, 1: nickname update in flight
    public int pendingAction = -1;
    public ConfigViewModel viewModel;

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume rather than once in initView, so the label matches the current state
        // when the user returns from another screen.
        if (UserSession.isPasswordSet()) {
            this.tvChangePwd.setText("修改密码");
        } else {
            this.tvChangePwd.setText("设置密码");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers fall through and nothing is done.
        if (resultCode == RESULT_OK) {
            // Request 22 rebuilds a Uri from the path that startCamera saved. Request 24 takes the
            // picked image's Uri from the result intent. Both go on to cropping.
            switch(requestCode) {
                case 22:
                    Uri uri = ImagePathUtils.toUri(this, this.cameraImagePath);
                    this.startCrop(uri);
                    break;
                case 24:
                    Uri imageUri = data.getData();
                    this.startCrop(imageUri);
                    break;
                // 1004 is the request code startCrop passes to UCrop, so this branch receives the
                // cropped image.
                case 1004:
                    if (data == null) {
                        return;
                    }

                    // UCrop.getOutput gives back the output Uri set in startCrop, and it is turned
                    // into a file path for the uploader.
                    String resultUri = ToastUtils.getPathFromUri(this, UCrop.getOutput(data));
                    this.showLoading();
                    // The uploader is initialised with the current credentials before each upload.
                    // ossToken is non-null here because the picker only opens after it has been
                    // set.
                    OssUploader.getInstance().init(this, this.ossToken.getAccessKeyId(),
                            this.ossToken.getAccessKeySecret(),
                            this.ossToken.getSecurityToken());

                    OssUploader.getInstance().upload(resultUri, true,
                            new OssUploader.UploadCallback() {
                                @Override
                                public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                                    Log.e("SetActivity", new StringBuilder("上传阿里云失败clientExcepion:").append(clientExcepion != null ? clientExcepion.getMessage() : null).append(",serviceException:").append(serviceException).toString());
                                    // hideLoading and the toast touch the UI, so they are posted
                                    // to the UI thread from the upload callback.
                                    SetActivity.this.runOnUiThread(() -> {
                                        SetActivity.this.hideLoading();
                                        ToastUtils.showToast("上传失败");
                                    });
                                }

                                @Override
                                public void onProgress(long current, long total) {
                                    long progress = current * 100L / total;
                                }

                                @Override
                                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String url) {
                                    // The URL and action are recorded before the request goes out,
                                    // so the FIRSTGETHTTP success handler knows an avatar edit
                                    // returned and which URL to apply.
                                    SetActivity.this.pendingAvatarUrl = url;
                                    SetActivity.this.pendingAction = 0;
                                    Map<String, Object> params = AppUtils2.newParams();
                                    // The edit request carries both fields. The unchanged nickname
                                    // is filled in from UserSession next to the new avatar URL.
                                    params.put("nickname", UserSession.getNickname());
                                    params.put("avatar", url);
                                    SetActivity.this.presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().editInfoUrl, params), Constants.HTTPSTATUS.FIRSTGETHTTP);
                                }
                            });
            }
        }
    }

    /**
     * The ViewBinding class sets the listeners that call this method, so its ids must match the
     * ones wired there.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_change_pwd, R.id.tv_nickname, R.id.tv_payment_methods, R.id.tv_cancel})
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.iv_avatar:
                // With no credentials yet, the tap only fetches them and returns. The user taps
                // again once FILEGETHTTP has stored ossToken, and then the picker opens.
                if (this.ossToken == null) {
                    this.requestOssToken();
                    return;
                }

                if (this.pickerDialog == null) {
                    this.pickerDialog = new OptionDialog(this, new OptionDialog.OptionListener() {
                        @Override
                        public void onFirstAction() {
                            // The gallery needs both storage permissions. If they are missing, the
                            // request uses code 101, and onPermissionResult opens the gallery once
                            // they are granted, so one tap still leads to the picker.
                            if (SetActivity.this.checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                                SetActivity.startGallery(SetActivity.this);
                            } else {
                                String[] storagePerm = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                                ActivityCompat.requestPermissions(SetActivity.this, storagePerm, 101);
                            }
                        }

                        @Override
                        public void onSecondAction() {
                            // The camera path asks for camera and storage permissions under code
                            // 100, which onPermissionResult maps back to startCamera.
                            if (SetActivity.this.checkPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                SetActivity.startCamera(SetActivity.this);
                            } else {
                                String[] cameraPerm = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                                ActivityCompat.requestPermissions(SetActivity.this, cameraPerm, 100);
                            }
                        }
                    });
                }
                this.pickerDialog.show();
                break;
            case R.id.tv_change_pwd:
                AppUtils2.launch(this, ChangePwdActivity.class, null);
                break;
            case R.id.tv_nickname:
                if (this.nicknameDialog == null) {
                    this.nicknameDialog = new NicknameDialog(this, (nickname) -> {
                        this.updateNickname(nickname);
                    });
                }
                // The input is refilled from UserSession on every show, so text left from an
                // earlier, unsaved edit does not reappear.
                this.nicknameDialog.nameInput.setText(UserSession.getNickname());
                this.nicknameDialog.show();
                break;
            case R.id.tv_cancel:
                AppUtils2.launch(this, CancellationAccountActivity.class, null);
                break;
            case R.id.tv_payment_methods:
                // The payment-methods screen is opened with isChooseType set to false.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isChooseType", false);
                AppUtils2.launch(this, com.neo.ssp.activity.wallet.CollectionTypeActivity.class, bundle);
        }

    }

    /**
     * The path is stored on the host before the camera opens, because the capture result can only
     * be found through cameraImagePath.
     */
    public static void startCamera(SetActivity host) {
        String cameraPath = ToastUtils.createImagePath();
        host.cameraImagePath = cameraPath;
        ImagePicker.openCamera(host, cameraPath);
    }

    public static void startGallery(SetActivity host) {
        ImagePicker.openGallery(host);
    }

    /**
     * startCrop deletes and recreates crop.jpg so each crop writes into an empty file. An
     * IOException is only printed, and the crop still launches.
     */
    public void startCrop(Uri sourceUri) {
        File cropFile = new File(ToastUtils.imageDir(this), "crop.jpg");

        try {
            if (cropFile.exists()) {
                cropFile.delete();
            }

            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.cropOutputUri = Uri.fromFile(cropFile);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        // The crop is locked to a 1:1 aspect ratio and saved as JPEG at quality 90, with the
        // result capped at 600x600. For example, a full-height 900x900 square taken from a
        // 1200x900 photo comes back as 600x600.
        UCrop.of(sourceUri, this.cropOutputUri).withOptions(options).withAspectRatio(1.0F, 1.0F).withMaxResultSize(600, 600).start(this, 1004);
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean allGranted) {
        // Codes 100 and 101 match the requestPermissions calls in onClick. When any permission is
        // denied, a toast is shown and nothing opens.
        switch(requestCode) {
            case 100:
                if (allGranted) {
                    startCamera(this);
                } else {
                    ToastUtils.showToastById(R.string.permission_camera_denied);
                }
                break;
            case 101:
                if (allGranted) {
                    startGallery(this);
                } else {
                    ToastUtils.showToastById(R.string.permission_storage_denied);
                }
        }

    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter gets this activity as its ResultCallback, so every handleResponse result
        // comes back to onSuccess or onFailure below, tagged with its HTTPSTATUS.
        return new ProfileRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The views are filled from UserSession first, then the credentials are fetched, so an
        // avatar tap after the response needs no wait.
        this.refreshUserInfo();

        this.viewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        this.requestOssToken();
    }

    public final void requestOssToken() {
        this.showLoading();

        // The loading indicator shown above is hidden by the FILEGETHTTP case in onSuccess or
        // onFailure.
        presenter.handleResponse(ApiProvider.getInstance().getRaw(Constants.getInstance().aliyunStsUrl), Constants.HTTPSTATUS.FILEGETHTTP);
    }

    public void updateNickname(String nickname) {
        // pendingAction is set before sending, because the answer shares FIRSTGETHTTP with the
        // avatar edit. The current avatar from UserSession is sent unchanged next to the new
        // nickname.
        this.pendingAction = 1;
        this.showLoading();
        Map<String, Object> params = AppUtils2.newParams();
        this.pendingNickname = nickname;
        params.put("nickname", nickname);
        params.put("avatar", UserSession.getHeader());

        presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().editInfoUrl, params), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    @Override
    public void onSuccess(Object object, Constants.HTTPSTATUS type, Object tag) {
        switch (type) {
            case FIRSTGETHTTP:
                this.hideLoading();
                // The branch is chosen by pendingAction plus a non-empty pending value. For
                // example, after an avatar upload pendingAction is 0 and pendingAvatarUrl holds
                // the URL, so only the avatar branch runs.
                if (this.pendingAction == 0 && !TextUtils.isEmpty(this.pendingAvatarUrl)) {
                    final String avatarUrl = this.pendingAvatarUrl;
                    // The new URL is written to PrefStore before UserInfoUpdated is posted on
                    // EventBus.
                    PrefStore.getInstance(1).put("header", avatarUrl);
                    EventBus.getDefault().post(new UserInfoUpdated());
                    // The chat profile is updated asynchronously. Its callback then refreshes
                    // ContactInfoStore and the current contact, and posts an avatar_change event
                    // whose message is the URL.
                    EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.AVATAR_URL, this.pendingAvatarUrl, new EMValueCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            EMLog.d("Chat", "updateOwnInfoByAttribute :" + s);

                            ContactInfoStore.getInstance().setAvatar(SetActivity.this.pendingAvatarUrl);

                            ContactStore contactStore = ChatManager.getInstance().getContactStore();
                            String currentAvatar = SetActivity.this.pendingAvatarUrl;
                            if (currentAvatar != null) {
                                contactStore.getCurrentUser().setAvatar(currentAvatar);
                                ContactInfoStore.getInstance().setAvatar(currentAvatar);
                            }

                            EaseEvent easeEvent = EaseEvent.create("avatar_change", EaseEvent.TYPE.CONTACT);
                            easeEvent.message = SetActivity.this.pendingAvatarUrl;

                            ContactEventViewModel.Channels.instance.channel("avatar_change").postValue(easeEvent);
                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                            EMLog.d("Chat", "updateOwnInfoByAttribute  error:" + error + " errorMsg:" + errorMsg);
                        }
                    });
                } else if (this.pendingAction == 1 && !TextUtils.isEmpty(this.pendingNickname)) {
                    final String nickname = this.pendingNickname;
                    PrefStore.getInstance(1).put("nickname", nickname);

                    EventBus.getDefault().post(new UserInfoUpdated());

                    // A SaveHandler is used instead of a plain EMValueCallBack so that
                    // SetSaveTask, given the handler, can reach this activity.
                    EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.NICKNAME, this.pendingNickname, new SaveHandler() {
                        @Override
                        public void onSuccess(String s) {
                            EMLog.d("Chat", "fetchUserInfoById :" + s);

                            ContactInfoStore.getInstance().setNickname(SetActivity.this.pendingNickname);

                            EaseEvent easeEvent = EaseEvent.create("nick_name_change", EaseEvent.TYPE.CONTACT);
                            easeEvent.message = SetActivity.this.pendingNickname;

                            ContactEventViewModel.Channels.instance.channel("nick_name_change").postValue(easeEvent);

                            // Here this is the SaveHandler instance, not the activity. SetSaveTask
                            // is run on the UI thread.
                            SetActivity.this.runOnUiThread(new SetSaveTask(this));
                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                            EMLog.d("Chat", "fetchUserInfoById  error:" + error + " errorMsg:" + errorMsg);
                        }
                    });
                }

                // This runs after every FIRSTGETHTTP success, including one where neither branch
                // matched.
                this.refreshUserInfo();
                break;
            case FILEGETHTTP:
                this.hideLoading();
                // Parsing the response into ALiYunBean fills ossToken, which lets later avatar
                // taps open the picker.
                this.ossToken = AppUtils2.toBean(object, ALiYunBean.class);
                break;
        }

    }

    @Override
    public void onFailure(String errorMessage, Constants.HTTPSTATUS type, Object tag) {
        // A failure only hides the loading indicator. No message is shown and the pending fields
        // keep their values.
        switch (type) {
            case FIRSTGETHTTP:
            case FILEGETHTTP:
                this.hideLoading();
        }

    }

    /**
     * The chat profile's answer to a nickname change; SetSaveTask reads the activity through it
     * to save the new nickname in the chat settings.
     */
    public abstract class SaveHandler implements EMValueCallBack<String> {
        /**
         * Captures the enclosing activity, so code that only holds the handler can still reach it.
         */
        public final SetActivity activity = SetActivity.this;
    }

    /**
     * Reads both values from UserSession. It is called from initView and after each successful
     * edit request.
     */
    public final void refreshUserInfo() {
        GlideImageLoader.getInstance().load(this, UserSession.getHeader(), this.ivAvatar, 3, GlideRequestOptions.getDefaultOptions());
        this.tvNickname.setText(UserSession.getNickname());
    }

}
