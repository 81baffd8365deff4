/*
 * Shows one service plan, either the user's own or one from the market, loaded by the id passed in
 * the launching intent. initView schedules loadData, which fetches the category list and the plan
 * detail in one combined request. onSuccess fills the banner, the fields, the status text and the
 * bottom button from that result, and keeps the parsed plan in a shared field. The click handlers
 * and the pay callbacks all read that field. Plan status events from the EventBus trigger a
 * reload, and toggling order taking posts one such event itself.
 */
package com.neo.ssp.activity.service;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.neo.ssp.R;
import com.neo.ssp.activity.PayOrderActivity;
import com.neo.ssp.activity.plan.PlayVideoActivity;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.BannerBean;
import com.neo.ssp.mvp.model.PlanBean;
import com.neo.ssp.mvp.model.PlanTypeBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MySwipeRefreshLayout;
import com.neo.ssp.widget.MyToolBar;

import app.service.listener.MyPlanDetailsHolderFactory;
import app.service.listener.MyPlanDetailsImageTarget;
import app.service.listener.MyPlanDetailsPageListener;
import app.ui.dialog.ActionSheetBuilder;
import app.ui.dialog.PayTypeDialog;
import app.ui.dialog.QrCodeDialog;
import app.ui.dialog.ShareDialog;
import app.bean.PlanInfo;
import app.callback.BitmapCallback;
import app.callback.ImageCallback;
import app.callback.ImageLoadCallback;
import app.network.callback.ResultCallback;
import app.network.presenter.BasePresenter;
import app.network.presenter.WalletRequest;
import app.network.api.ApiProvider;
import lib.image.viewer.core.model.ImageInfo;
import app.sdk.media.viewer.MediaSelector;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import common.util.AppUtils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的方案详情
 */
public class MyPlanDetailsActivity extends BaseActivity implements ResultCallback, ImageCallback, ImageLoadCallback, BitmapCallback {
    @BindView(R.id.scroll)
    public NestedScrollView scroll;

    @BindView(R.id.swipe)
    public MySwipeRefreshLayout swipe;

    @BindView(R.id.convenient_banner)
    public ConvenientBanner convenientBanner;

    /**
     * 方案类型数据
     */
    @BindView(R.id.tv_plan_type_data)
    public TextView tvPlanTypeData;

    /**
     * 类别数据
     */
    @BindView(R.id.tv_industry_type_data)
    public TextView tvIndustryTypeData;

    /**
     * 时间数据
     */
    @BindView(R.id.tv_day)
    public TextView tvTime;

    /**
     * 服务方案名称
     */
    @BindView(R.id.tv_name)
    public TextView tvName;

    /**
     * 价格
     */
    @BindView(R.id.tv_title)
    public TextView tvPrice;

    /**
     *方案状态
     */
    @BindView(R.id.tv_status)
    public TextView tvStatus;

    /**
     * 服务方案说明
     */
    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.tv_claim_data)
    public TextView tvClaimData;

    /**
     * 使用基础数据
     */
    @BindView(R.id.tv_exercise_data)
    public TextView tvExerciseData;

    /**
     * 适配订购数据
     */
    @BindView(R.id.tv_adaptation_data)
    public TextView tvAdaptationData;

    /**
     * 底部按钮
     */
    @BindView(R.id.tv_btn)
    public TextView tvBtn;

    @BindView(R.id.layout_claim)
    public RelativeLayout layoutClaim;


    /**
     * 付款方式
     */
    @BindView(R.id.tv_way_to_charge_data)
    public TextView tvWayToChargeData;

    /**
     * 服务商名称
     */
    @BindView(R.id.tv_service_name_data)
    public TextView tvServiceNameData;

    @BindView(R.id.my_toolbar)
    public MyToolBar myToolBar;

    /**
     * 认证图标
     */
    @BindView(R.id.iv_vip)
    public ImageView ivVip;

    /**
     * 区分是我的方案还是应用市场的方案
     */
    public boolean isMy = true;

    /**
     * 请求keys
     */
    public String[] keys = {"PROGRAMME_CATEGORY", "PROGRAMME_DETAIL"};

    /**
     * 方案id
     */
    public String programmeId;

    public PayTypeDialog payDialog;

    /**
     * 方案详情
     */
    public PlanBean plan;

    public List<Object> banners = new ArrayList<>();

    public ShareDialog shareDialog;

    /**
     * 分享用的图片
     */
    public Bitmap shareBitmap;

    public QrCodeDialog chainOrderDialog;

    /**
     * 压缩图片,尽量不超过32KB
     */
    public static Bitmap compressBitmap(MyPlanDetailsActivity activity, Bitmap bitmap) {
        // Encodes at quality 100 first, then re-encodes at 90, 80 ... 0 while the output is over
        // 32 KB, so there are at most eleven encodings. The size test divides by 1024 in integer
        // math, so up to 33791 bytes still counts as 32 and ends the loop. If even quality 0 is
        // too large, the loop ends anyway and that result is used.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        int quality = 90;
        while (stream.toByteArray().length / 1024 > 32 && quality >= 0) {
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            quality -= 10;
        }
        // Decoding the JPEG bytes back gives a Bitmap that carries the compression loss; its
        // in-memory size is not bounded by the 32 KB target.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so planStatus only receives events while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The first load is posted with a 500 ms delay in initView; removing it stops loadData
        // from running after the activity is gone.
        if (loadRunnable != null) {
            AppUtils2.getMainHandler().removeCallbacks(loadRunnable);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void planStatus(PlanInfo info) {
        //服务状态改变
        if (info.planId.equals(programmeId)) {
            loadData();
        }
    }

    public final void loadData() {
        // user_id is added only for the user's own plans; the category request reuses the same id
        // as programme_id.
        Map<String, Object> params = AppUtils2.newParams();
        params.put("id", programmeId);
        if (isMy) {
            params.put("user_id", UserSession.getId());
        }
        HashMap<String, Object> categoryParams = new HashMap<>();
        categoryParams.put("all", 1);
        categoryParams.put("programme_id", params.get("id"));
        // The two fetches are passed in the same order as keys, so the combined JSONObject in
        // onSuccess holds the category list under keys[0] and the detail under keys[1]. Both
        // arrive together as one FIRSTGETHTTP callback.
        presenter.requestAll(Constants.HTTPSTATUS.FIRSTGETHTTP, keys, -1,
                ApiProvider.getInstance().fetchRx(Constants.getInstance().programmeCategoryListUrl, categoryParams),
                ApiProvider.getInstance().fetchRx(Constants.getInstance().programmeDetailUrl, params));
    }

    /**
     * Kept in a field so onDestroy can cancel the delayed first load.
     */
    public Runnable loadRunnable = () -> loadData();

    @Override
    public BasePresenter createPresenter() {
        return new WalletRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both values come from the launching intent's extras; a missing isMy reads as false,
        // which gives the market view with the 代理方案 button.
        programmeId = getIntentExtras().getString("id");
        isMy = getIntentExtras().getBoolean("isMy");
        refuseIcon = ContextCompat.getDrawable(this, R.mipmap.icon_refuse);
        // setCompoundDrawables draws a drawable only if its bounds are set, so the refusal icon
        // gets its own size here before tvStatus uses it.
        refuseIcon.setBounds(0, 0, refuseIcon.getMinimumWidth(), refuseIcon.getMinimumHeight());

        // onSuccess clears and refills this same list and then calls notifyDataSetChanged.
        // Reassigning the field would leave the banner showing the old list.
        convenientBanner.setPages(new MyPlanDetailsHolderFactory(this), banners)
                .setOnItemClickListener(position -> {

                });
        convenientBanner.setOnPageChangeListener(new MyPlanDetailsPageListener(this));

        //只有滚动位置不在顶部时才启用下拉刷新
        scroll.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (swipe != null) {
                swipe.setMyEnabled(scroll.getScrollY() == 0 ? false : true);
            }
        });

        // Pull-to-refresh reruns the same load; both onSuccess and onFailure for FIRSTGETHTTP stop
        // the spinner.
        swipe.setOnRefreshListener(() -> loadData());
        showLoading();
        // The loading indicator shown here is hidden by the first FIRSTGETHTTP onSuccess or
        // onFailure.
        AppUtils2.getMainHandler().postDelayed(loadRunnable, 500);
    }

    @Override
    public void onSuccess(Object data, Constants.HTTPSTATUS status, Object extra) {
        switch (status) {
            case FIRSTGETHTTP:
                swipe.setRefreshing(false);
                hideLoading();
                JSONObject object = (JSONObject) data;
                List<PlanTypeBean> types = AppUtils2.parseList(object.get(keys[0]), PlanTypeBean.class);
                plan = AppUtils2.toBean(object.get(keys[1]), PlanBean.class);
                // The provider logo is loaded as a Bitmap into a target that holds this activity.
                String serviceLogo = plan.getProvider().getLogo();
                Glide.with(this)
                        .asBitmap()
                        .load(serviceLogo)
                        .into(new MyPlanDetailsImageTarget(this));
                //链上订单
                if (!TextUtils.isEmpty(plan.getTx_id())) {
                    // The right toolbar action opens the chain order dialog; it is shown only when
                    // the plan has a tx_id.
                    myToolBar.setTxtRightVisibility(View.VISIBLE);
                    myToolBar.setRightTxtImg(R.mipmap.icon_share);
                    myToolBar.setTxtRightText("链上订单");
                } else {
                    myToolBar.setTxtRightVisibility(View.GONE);
                }

                //banner数据加载
                banners.clear();
                // The video, if any, goes first with position -1. The pictures follow, each with
                // its index in getPictures, which onImage later uses as the preview start index.
                // For example, a video plus 3 pictures gives positions -1, 0, 1, 2.
                if (!TextUtils.isEmpty(plan.getVideo())) {
                    BannerBean bean = new BannerBean();
                    bean.setVideo(true);
                    bean.setPath(plan.getVideo());
                    bean.setPosition(-1);
                    banners.add(bean);
                }
                for (int i = 0; i < plan.getPictures().size(); i++) {
                    BannerBean bean = new BannerBean();
                    bean.setVideo(false);
                    bean.setPath(plan.getPictures().get(i));
                    bean.setPosition(i);
                    banners.add(bean);
                }
                convenientBanner.notifyDataSetChanged();

                tvName.setText(plan.getTitle());
                tvServiceNameData.setText(plan.getProvider().getCompany());
                // The verified icon shows only for provider level 2.
                ivVip.setVisibility(plan.getProvider().getLevel() == 2 ? View.VISIBLE : View.GONE);
                tvPrice.setText("\u00a5" + AppUtils2.formatPrice(plan.getPrice()));
                // Pay_steps 1 shows full payment. Any other value shows the first and second step
                // prices through the pay_steps_price format string, rendered as HTML.
                if (plan.getPay_steps() == 1) {
                    tvWayToChargeData.setText("全款");
                } else {
                    tvWayToChargeData.setText(Html.fromHtml(String.format(getString(R.string.pay_steps_price), AppUtils2.formatPrice(plan.getEach_pay_step_price().getFirst()), AppUtils2.formatPrice(plan.getEach_pay_step_price().getSecond()))));
                }

                tvPlanTypeData.setText(plan.getType().equals("1") ? "极速即刻" : "常规优质");
                // Scans for the first category whose id matches the plan's category id. If types
                // is null or nothing matches, the field keeps its previous text.
                if (types != null) {
                    for (int i = 0; i < types.size(); i++) {
                        if (types.get(i).getId().equals(plan.getProgramme_category_id())) {
                            tvIndustryTypeData.setText(types.get(i).getName());
                            break;
                        }
                    }
                }
                tvTime.setText(plan.getCycle() + "个工作日");
                tvContent.setText(plan.getContent());

                // Claim "1" hides the price block and shows 否; any other value shows 是 along with
                // the use and adapt prices.
                if (plan.getClaim().equals("1")) {
                    layoutClaim.setVisibility(View.GONE);
                    tvClaimData.setText("否");
                } else {
                    tvClaimData.setText("是");
                    layoutClaim.setVisibility(View.VISIBLE);
                    tvExerciseData.setText("\u00a5" + AppUtils2.formatPrice(plan.getUse_price()));
                    tvAdaptationData.setText("\u00a5" + AppUtils2.formatPrice(plan.getAdapt_price()));
                }

                // The button starts hidden on every load, so each branch below decides its
                // visibility. A status outside 1 to 4 leaves it hidden and leaves tvStatus with
                // its earlier text.
                tvBtn.setVisibility(View.GONE);
                if (!isMy) {
                    tvStatus.setVisibility(View.GONE);
                    tvBtn.setText("代理方案");
                    tvBtn.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setVisibility(View.VISIBLE);
                    // Status 2 (rejected) is the only case drawn in red with the refusal icon;
                    // every other status first resets the color and removes the icon.
                    if (plan.getStatus().equals("2")) {
                        tvBtn.setVisibility(View.VISIBLE);
                        tvBtn.setText("重新编辑,提交审核");
                        tvStatus.setText("审核未通过");
                        tvStatus.setTextColor(getResources().getColor(R.color.color_red));
                        tvStatus.setCompoundDrawables(null, null, refuseIcon, null);
                    } else {
                        tvStatus.setTextColor(getResources().getColor(R.color.color_333));
                        tvStatus.setCompoundDrawables(null, null, null, null);

                        if (plan.getStatus().equals("1")) {
                            //审核中
                            tvBtn.setVisibility(View.GONE);
                            tvStatus.setText("审核中");
                        } else if (plan.getStatus().equals("3")) {
                            //审核成功
                            tvBtn.setVisibility(View.VISIBLE);
                            // Service_status 1 means not taking orders, so the button offers to
                            // start. Any other value is treated as taking orders.
                            if (plan.getService_status().equals("1")) {
                                //未接单
                                tvBtn.setText("开始接单");
                                tvStatus.setText("暂停接单");
                            } else {
                                //已接单
                                tvBtn.setText("暂停接单");
                                tvStatus.setText("正在接单");
                            }
                        } else if (plan.getStatus().equals("4")) {
                            //未发布
                            tvBtn.setVisibility(View.GONE);
                            tvStatus.setText("未发布");
                        }
                    }
                }
                break;
            // Handles the reply to the toggle sent from tv_btn when status is 3. Service_status
            // flips between 1 and 2, and the texts follow the same mapping as FIRSTGETHTTP. Any
            // other value is left unchanged, yet the event below is still posted.
            case SECENDGETHTTP:
                hideLoading();
                if (plan.getService_status().equals("1")) {
                    plan.setService_status("2");
                    tvBtn.setText("暂停接单");
                    tvStatus.setText("正在接单");
                } else if (plan.getService_status().equals("2")) {
                    plan.setService_status("1");
                    tvBtn.setText("开始接单");
                    tvStatus.setText("暂停接单");
                }
                // Other subscribers to PlanInfo receive the new service status for this plan.
                EventBus.getDefault().post(new PlanInfo(programmeId, "-1", plan.getService_status(), null));
                break;
        }
    }

    /**
     * 临时保存图片
     */
    public Bitmap pendingBitmap;

    /**
     * 保存图片到相册
     *
     * @param bitmap
     */
    @Override
    public void onBitmap(Bitmap bitmap) {
        // Kept so onPermissionResult can save the same bitmap once storage permission is granted.
        pendingBitmap = bitmap;
        if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showLoading();
            ToastUtils.saveBitmap(pendingBitmap, this);
        } else {
            // Request code 101 is the code onPermissionResult checks for.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean allGranted) {
        if (requestCode == 101) {
            if (allGranted) {
                showLoading();
                ToastUtils.saveBitmap(pendingBitmap, this);
            } else {
                ToastUtils.showToast("保存图片失败,请获取存储权限");
            }
        }
    }

    /**
     * 保存图片完成
     *
     * @param success
     * @param msg
     */
    @Override
    public void onResult(boolean success, String msg) {
        // hideLoading and the toasts are run on the UI thread, so this callback may arrive on any
        // thread.
        runOnUiThread(() -> {
            hideLoading();
            if (success) {
                ToastUtils.showToast("保存图片成功,请前往相册查看");
            } else {
                ToastUtils.showToast("保存图片失败");
            }
        });
    }

    /**
     * 查看大图或播放视频
     *
     * @param imageView
     * @param url
     * @param isVideo  是否为视频
     * @param position 当前位置
     */
    @Override
    public void onImage(ImageView imageView, String url, boolean isVideo, int position) {
        if (isVideo) {
            Intent intent = new Intent(this, PlayVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", url);
            intent.putExtras(bundle);
            // The tapped banner image is the shared element, named video, for the transition into
            // PlayVideoActivity.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, imageView, "video");
            startActivity(intent, options.toBundle());
        } else {
            ArrayList<ImageInfo> list = new ArrayList<>();
            // The preview lists only the pictures, never the video. Position is the picture index
            // set in onSuccess, so it lines up with this list.
            for (int i = 0; i < plan.getPictures().size(); i++) {
                list.add(new ImageInfo(plan.getPictures().get(i)));
            }

            ArrayList<View> screenList = new ArrayList<>();
            // The same tapped view is repeated once per picture, so every preview page has a
            // source view to animate from.
            for (int i = 0; i < list.size(); i++) {
                screenList.add(imageView);
            }

            MediaSelector.openPreview(this, screenList, list, position);
        }
    }

    public ActionSheetBuilder refuseDialog;

    public Drawable refuseIcon;

    public void dismissRefuseDialog(View view) {
        // Set as the click action of the dialog's first option, which shows the refusal reason.
        refuseDialog.dialog.dismiss();
    }

    /**
     * The binding class also wires these views to onClick: iv_share, tv_status, tv_btn and
     * im_txt_right.
     */
    @OnClick({R.id.iv_share, R.id.tv_status, R.id.tv_btn,R.id.im_txt_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                //分享
                if(shareBitmap ==null){
                    return;
                }
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                }
                // Title, content and id are copied on every show, so data from a reload is used.
                shareDialog.title = plan.getTitle();
                shareDialog.description = plan.getContent();
                shareDialog.urlSuffix = plan.getId();
                shareDialog.thumbnail = shareBitmap;
                shareDialog.show();
                break;
            case R.id.tv_btn:
                //确认购买或者修改方案
                if(plan==null){
                    return;
                }
                if (!isMy) {
                    //购买方案
                    if (payDialog == null) {
                        payDialog = new PayTypeDialog(this, this);
                    }
                    // For market plans this opens the pay type dialog. The last argument is true
                    // when adapt_order_count is zero or less.
                    payDialog.bindData(programmeId, plan.getUse_price(), plan.getAdapt_price(), plan.getAdapt_order_count() <= 0);
                    payDialog.show();
                } else {
                    if (plan.getStatus().equals("1")) {
                        //审核中 无需操作
                    } else if (plan.getStatus().equals("2")) {
                        //审核未通过
                        Bundle bundle = new Bundle();
                        bundle.putString("programme_id", programmeId);
                        bundle.putString("title", "重新发布");
                        // A rejected plan reopens the release screen with this id so it can be
                        // edited and resubmitted.
                        AppUtils2.launch(this, OriginalReleaseActivity.class, bundle);
                    } else if (plan.getStatus().equals("3")) {
                        //审核通过
                        showLoading();
                        Map<String, Object> params = AppUtils2.newParams();
                        params.put("programme_id", programmeId);
                        // An approved plan toggles order taking, and the reply comes back as
                        // SECENDGETHTTP in onSuccess.
                        presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().editServiceStatusUrl, params), Constants.HTTPSTATUS.SECENDGETHTTP);
                    } else if (plan.getStatus().equals("4")) {
                        //未发布
                    }
                }
                break;
            case R.id.tv_status:
                //点击审核未通过查看原因
                if(plan==null){
                    return;
                }
                if (plan.getStatus().equals("2")) {
                    //审核未通过
                    if(refuseDialog ==null){
                        refuseDialog = new ActionSheetBuilder(this);
                        refuseDialog.build();
                        String reason = plan.getRefuse_reason();
                        refuseDialog.firstOption.setText(reason);
                        refuseDialog.hideCancelOption(true);
                        refuseDialog.firstOption.setOnClickListener(this::dismissRefuseDialog);
                    }
                    refuseDialog.dialog.show();
                }
                break;
            case R.id.im_txt_right:
                //查看链上订单
                if (chainOrderDialog == null) {
                    chainOrderDialog = new QrCodeDialog(this, this);
                }
                // The dialog is reused, and is refreshed with the current tx_id and content hash
                // on every tap.
                chainOrderDialog.showQrCode(plan.getTx_id(), plan.getContent_hash());
                chainOrderDialog.show();
                break;
        }
    }

    @Override
    public void onStatus(String subscribeMoney, int payType) {
        //点击支付时候调用
        String moeny = "";
        // Pay type 2 charges the use price and any other type charges the adapt price.
        // PayOrderActivity receives payType minus one, so 2 becomes 1 and 1 becomes 0.
        if (payType == 2) {
            moeny = AppUtils2.formatPrice(plan.getUse_price());
        } else {
            moeny = AppUtils2.formatPrice(plan.getAdapt_price());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", plan);
        bundle.putInt("payType", payType - 1);
        bundle.putString("subscribeMoney", moeny);
        // Request code 1006 is matched in onActivityResult.
        AppUtils2.startForResult(this, PayOrderActivity.class, bundle, 1006);
    }

    @Override
    public void onDetails(String programmeId, String use_price, String adapt_price, int adapt_order_count) {
        // Reuses the same pay dialog as tv_btn, but fills it from the given values rather than
        // from the loaded plan.
        if (payDialog == null) {
            payDialog = new PayTypeDialog(this, this);
        }
        payDialog.bindData(programmeId, use_price, adapt_price, adapt_order_count <= 0);
        payDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed payment closes this screen with the transition turned off.
        if (resultCode == RESULT_OK && requestCode == 1006) {
            transitionEnabled = false;
            finish();
        }
    }

    @Override
    public void onFailure(String error, Constants.HTTPSTATUS status, Object extra) {
        switch (status) {
            // Every failure clears the loading indicator; a failed first load also stops the
            // pull-refresh spinner.
            case FIRSTGETHTTP:
                hideLoading();
                swipe.setRefreshing(false);
                break;
            case SECENDGETHTTP:
                hideLoading();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner turns automatically every 5000 ms, but only while the activity is resumed.
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_plan_details;
    }
}
