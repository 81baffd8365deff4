/*
 * Edits and submits a plan: its type, category, title, price, cycle, description, up to nine
 * pictures, an optional video, agency prices and a full or two-step payment plan. initView wires
 * the picture grid and the payment listeners, then loadData fetches upload credentials,
 * categories, system config and, when editing, the plan in one combined request whose parts
 * onSuccess reads back by the keys array. Pictures and video are picked, put to OSS with the
 * fetched credentials, and their URLs kept in images and videoUrl. publish then validates the form
 * and sends it, and the SECENDGETHTTP reply closes the screen. The credentials must have arrived
 * before any upload, so the pickers call loadData again while ossBean is null.
 */
package com.neo.ssp.activity.service;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.neo.ssp.R;
import com.neo.ssp.activity.my.AgreementActivity;
import com.neo.ssp.activity.plan.PlayVideoActivity;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.ALiYunBean;
import com.neo.ssp.mvp.model.ClassificationBean;
import com.neo.ssp.mvp.model.FeeBean;
import com.neo.ssp.mvp.model.ImageBean;
import com.neo.ssp.mvp.model.PlanBean;
import com.neo.ssp.mvp.model.SystemBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import app.adapters.ImageGridAdapter;
import app.bean.PlanInfo;
import app.image.GlideImageLoader;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.network.presenter.ServiceRequest;
import app.ui.dialog.ActionSheetBuilder;
import app.ui.dialog.ClassificationDialog;
import app.ui.dialog.OptionDialog;
import app.ui.util.NumberRangeWatcher;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import app.upload.OssUploader;
import common.util.AppUtils2;
import ext.media.picker.util.ImagePicker;
import shared.text.outline.support.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 原创发布 / 代理发布 / 重新发布: the form of a plan. Without a "programme_id" extra it publishes a
 * new plan; with one it loads that plan first and sends the form under the same id. The "title"
 * extra names the screen.
 */
public class OriginalReleaseActivity extends BaseActivity<ServiceRequest> implements ResultCallback, ImageGridAdapter.ImageActionListener {

    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;
    //方案类型
    @BindView(R.id.tv_choose_plan)
    public TextView tvChoosePlan;
    //行业类别
    @BindView(R.id.tv_choose_type)
    public TextView tvChooseType;
    @BindView(R.id.et_plan_name)
    public EditText etPlanName;
    @BindView(R.id.et_plan_price)
    public EditText etPlanPrice;
    //服务周期(工作日)
    @BindView(R.id.et_plan_time)
    public EditText etPlanTime;
    @BindView(R.id.et_introduce)
    public EditText etIntroduce;
    @BindView(R.id.tv_pic_num)
    public TextView tvPicNum;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_video)
    public TextView tvVideo;
    @BindView(R.id.iv_video)
    public ImageView ivVideo;
    //是否允许其他服务商代理
    @BindView(R.id.iv_switch)
    public ImageView ivSwitch;
    //使用基础价格
    @BindView(R.id.et_exercise_price)
    public EditText etExercisePrice;
    //适配订购价格
    @BindView(R.id.et_adaptation_price)
    public EditText etAdaptationPrice;
    @BindView(R.id.layout_other_price)
    public LinearLayout layoutOtherPrice;
    //删除视频
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    //平台服务费比例: 方案价格, 使用基础, 适配订购
    @BindView(R.id.tv_poundage1)
    public TextView tvPoundage1;
    @BindView(R.id.tv_poundage2)
    public TextView tvPoundage2;
    @BindView(R.id.tv_poundage3)
    public TextView tvPoundage3;
    //全款
    @BindView(R.id.radioButton_1)
    public RadioButton radioButton1;
    //分期(首付+尾款)
    @BindView(R.id.radioButton_2)
    public RadioButton radioButton2;
    @BindView(R.id.tv_combined)
    public TextView tvCombined;
    @BindView(R.id.layout_proportion)
    public LinearLayout layoutProportion;
    //首付比例(%)
    @BindView(R.id.et_proportion)
    public EditText etProportion;

    /**
     * Caps the grid: passed to the adapter and used by updateImages to decide when the add tile
     * disappears.
     */
    public static final int MAX_PICTURES = 9;

    /**
     * Index order matters: onSuccess reads the STS credentials, the categories, the system
     * config (with the fee rates) and, when editing, the plan under these keys.
     */
    public String[] keys = {"ALIYUN_STS", "PROGRAMME_CATEGORY", "SYSTEM", "PROGRAMME_DETAIL"};
    /**
     * Empty or null for a new plan, in which case publish sends id "0".
     */
    public String programmeId;
    /**
     * Null until a load succeeds; the video and picture pickers reload instead of opening while it
     * is null.
     */
    public ALiYunBean ossBean;
    /**
     * Filled from the system config; the notice link does nothing while it is empty.
     */
    public String publishNotice;
    /**
     * Replaced only when the response holds a list, so a missing list keeps the previous one.
     */
    public List<ClassificationBean> categories = new ArrayList<>();
    public ClassificationDialog planTypeDialog;
    public ClassificationDialog categoryDialog;
    /**
     * "1" or "2" once chosen; publish refuses to send while it is empty.
     */
    public String planType = "";
    public String categoryId = "";
    public String categoryName = "";
    /**
     * Mirrored by the switch; it is sent as 2 when on and 1 when off, and set from a plan whose
     * claim is "2".
     */
    public boolean claim = false;
    /**
     * An empty string means no video; it is still sent, as an empty value, with the form.
     */
    public String videoUrl = "";
    /**
     * Uploaded pictures, followed by the add tile while fewer than MAX_PICTURES are there.
     */
    public List<ImageBean> images = new ArrayList<>();
    /**
     * Shares the images list, so every change to that list is followed by notifyDataSetChanged
     * through updateImages.
     */
    public ImageGridAdapter adapter;
    public OptionDialog optionDialog;
    public ActionSheetBuilder hintDialog;
    /**
     * Set just before the camera opens and read back when the camera result arrives.
     */
    public String mCameraPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_original_release;
    }

    @Override
    public ServiceRequest createPresenter() {
        return new ServiceRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras decide between a new plan and an edit for the whole life of the screen.
        programmeId = getIntentExtras().getString("programme_id");
        String title = getIntentExtras().getString("title");
        if (!TextUtils.isEmpty(title)) {
            myToolBar.setTitle(title);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter keeps a reference to images rather than a snapshot, so the grid shows
        // whatever the list holds at the next notify.
        adapter = new ImageGridAdapter(this, R.layout.item_release_image, images, this, MAX_PICTURES);
        recyclerView.setAdapter(adapter);
        // With an empty list this adds the add tile and shows "0/9".
        updateImages();

        // Switching the payment mode changes both buttons, and either change recomputes the
        // instalments.
        radioButton1.setOnCheckedChangeListener((button, checked) -> updatePaySteps());
        radioButton2.setOnCheckedChangeListener((button, checked) -> updatePaySteps());
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePaySteps();
            }
        };
        etPlanPrice.addTextChangedListener(priceWatcher);
        // The watcher holds the proportion to 1..99, and its callback refreshes the instalment
        // text like the price watcher does.
        etProportion.addTextChangedListener(new NumberRangeWatcher(etProportion, 99, 1, value -> updatePaySteps()));
        // Brings the switch, instalment rows and video tile in line with the defaults before any
        // data arrives.
        updateClaim();
        updatePaySteps();
        updateVideo();
        loadData();
    }

    /**
     * STS credentials for the uploads, the categories, the system config and, when editing, the
     * plan, all in one combined request.
     */
    public final void loadData() {
        showLoading();
        Map<String, Object> categoryParams = AppUtils2.newParams();
        categoryParams.put("all", 1);
        if (TextUtils.isEmpty(programmeId)) {
            // A new plan sends three requests against four keys; the plan key gets no value, so
            // onSuccess skips fillPlan.
            presenter.requestAll(Constants.HTTPSTATUS.FIRSTGETHTTP, keys, -1,
                    ApiProvider.getInstance().getRx(Constants.getInstance().aliyunStsUrl),
                    ApiProvider.getInstance().fetchRx(Constants.getInstance().programmeCategoryListUrl, categoryParams),
                    ApiProvider.getInstance().getRx(Constants.getInstance().systemConfigUrl));
        } else {
            // When editing, the plan id also goes with the category request.
            categoryParams.put("programme_id", programmeId);
            Map<String, Object> params = AppUtils2.newParams();
            params.put("id", programmeId);
            params.put("user_id", UserSession.getId());
            presenter.requestAll(Constants.HTTPSTATUS.FIRSTGETHTTP, keys, -1,
                    ApiProvider.getInstance().getRx(Constants.getInstance().aliyunStsUrl),
                    ApiProvider.getInstance().fetchRx(Constants.getInstance().programmeCategoryListUrl, categoryParams),
                    ApiProvider.getInstance().getRx(Constants.getInstance().systemConfigUrl),
                    ApiProvider.getInstance().fetchRx(Constants.getInstance().programmeDetailUrl, params));
        }
    }

    @Override
    public void onSuccess(Object data, Constants.HTTPSTATUS status, Object extra) {
        switch (status) {
            case FIRSTGETHTTP: {
                // One loading indicator covers all parts of the combined request.
                hideLoading();
                JSONObject object = (JSONObject) data;
                // Each load replaces the credentials, so calling loadData again refreshes what
                // later uploads use.
                ossBean = AppUtils2.toBean(object.get(keys[0]), ALiYunBean.class);
                List<ClassificationBean> list = AppUtils2.parseList(object.get(keys[1]), ClassificationBean.class);
                if (list != null) {
                    categories = list;
                }
                JSONObject system = object.getJSONObject(keys[2]);
                if (system != null) {
                    SystemBean systemBean = AppUtils2.toBean(system, SystemBean.class);
                    // The agreement block may be missing, which leaves the publish notice empty.
                    if (systemBean.getAgreement() != null) {
                        publishNotice = systemBean.getAgreement().getRun_agreement();
                    }
                    // The fee rates come from the "fee" object inside the system config and are
                    // shown as percentages. For example, a service rate of 10 reads "平台服务费10%".
                    FeeBean fee = AppUtils2.toBean(system.get("fee"), FeeBean.class);
                    if (fee != null) {
                        tvPoundage1.setText("平台服务费" + fee.getService() + "%");
                        tvPoundage2.setText("平台服务费" + fee.getUse() + "%");
                        tvPoundage3.setText("平台服务费" + fee.getAdapt() + "%");
                    }
                }
                if (object.get(keys[3]) != null) {
                    // Categories are stored above before this call because fillPlan looks up the
                    // category name in them.
                    fillPlan(AppUtils2.toBean(object.get(keys[3]), PlanBean.class));
                }
            }
            break;
            case SECENDGETHTTP:
                hideLoading();
                ToastUtils.showToast("提交成功,请等待审核");
                // The plan goes back to review: the list and details screens follow the change.
                if (!TextUtils.isEmpty(programmeId)) {
                    EventBus.getDefault().post(new PlanInfo(programmeId, "1", "-1", null));
                }
                // The caller receives RESULT_OK after a successful submit.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object extra) {
        hideLoading();
    }

    /**
     * 编辑时填充方案信息
     */
    public final void fillPlan(PlanBean plan) {
        if (plan == null) {
            return;
        }
        // The stored type drives both the label and what publish sends back.
        planType = plan.getType();
        tvChoosePlan.setText(planTypeName(planType));
        categoryId = plan.getProgramme_category_id();
        // Without a break, the last category with a matching id sets the name. With no match,
        // categoryName and the label keep their earlier values.
        for (ClassificationBean bean : categories) {
            if (bean.getId().equals(categoryId)) {
                categoryName = bean.getName();
                tvChooseType.setText(categoryName);
            }
        }
        etPlanName.setText(plan.getTitle());
        etPlanPrice.setText(AppUtils2.formatPrice(plan.getPrice()));
        etPlanTime.setText(String.valueOf(plan.getCycle()));
        etIntroduce.setText(plan.getContent());
        // Pictures replace the list, add tile included; updateImages then re-adds the tile unless
        // nine pictures came back.
        images.clear();
        if (plan.getPictures() != null) {
            for (String picture : plan.getPictures()) {
                ImageBean bean = new ImageBean();
                bean.setPath(picture);
                images.add(bean);
            }
        }
        updateImages();
        videoUrl = plan.getVideo() == null ? "" : plan.getVideo();
        updateVideo();
        // Agency prices are filled only when the plan allows agents, and updateClaim shows their
        // row.
        claim = "2".equals(plan.getClaim());
        if (claim) {
            etExercisePrice.setText(AppUtils2.formatPrice(plan.getUse_price()));
            etAdaptationPrice.setText(AppUtils2.formatPrice(plan.getAdapt_price()));
        }
        updateClaim();
        // Instalments are restored only with more than one step, a step breakdown and a positive
        // price, which also keeps the division below from dividing by zero.
        if (plan.getPay_steps() > 1 && plan.getEach_pay_step_price() != null && new BigDecimal(plan.getPrice()).signum() > 0) {
            radioButton2.setChecked(true);
            // The proportion is first × 100 ÷ price, rounded to a whole percent. For example, a
            // first step of 300 on a price of 1000 gives 30.
            etProportion.setText(new BigDecimal(plan.getEach_pay_step_price().getFirst()).multiply(new BigDecimal(100))
                    .divide(new BigDecimal(plan.getPrice()), 0, RoundingMode.HALF_UP).toString());
        } else {
            radioButton1.setChecked(true);
        }
        // The radio change fires before the proportion is set, so the instalment text is computed
        // once more here with both values in place.
        updatePaySteps();
    }

    public static String planTypeName(String type) {
        // Any type other than "1" or "2" shows an empty label.
        return "1".equals(type) ? "极速即刻" : "2".equals(type) ? "常规优质" : "";
    }

    @OnClick({R.id.tv_choose_plan, R.id.tv_choose_type, R.id.iv_video, R.id.iv_switch, R.id.tv_btn, R.id.iv_close,
            R.id.tv_exercise_price, R.id.tv_adaptation_price, R.id.tv_publish_notice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_plan:
                // The type dialog is built once with the two fixed types, because its list never
                // changes.
                if (planTypeDialog == null) {
                    planTypeDialog = new ClassificationDialog(this, bean -> {
                        planType = bean.getId();
                        tvChoosePlan.setText(bean.getName());
                    });
                    List<ClassificationBean> types = new ArrayList<>();
                    for (String id : new String[]{"1", "2"}) {
                        ClassificationBean bean = new ClassificationBean();
                        bean.setId(id);
                        bean.setName(planTypeName(id));
                        types.add(bean);
                    }
                    planTypeDialog.setClassifications(types, false);
                }
                planTypeDialog.show();
                break;
            case R.id.tv_choose_type:
                // A category typed in the picker comes back with id "0" and is sent by name.
                if (categoryDialog == null) {
                    categoryDialog = new ClassificationDialog(this, bean -> {
                        categoryId = bean.getId();
                        categoryName = bean.getName();
                        tvChooseType.setText(bean.getName());
                    });
                }
                // The list is handed over again on every open because a later load may have
                // replaced categories.
                categoryDialog.setClassifications(categories, true);
                categoryDialog.show();
                break;
            case R.id.iv_video:
                // With a video, the tile plays it. Without one it needs the credentials, then
                // storage permission; request code 102 brings the flow back to openVideo.
                if (!TextUtils.isEmpty(videoUrl)) {
                    Intent intent = new Intent(this, PlayVideoActivity.class);
                    intent.putExtra("videoPath", videoUrl);
                    startActivity(intent);
                } else if (ossBean == null) {
                    loadData();
                } else if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openVideo();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                }
                break;
            case R.id.iv_close:
                // Only the URL is dropped here; nothing else is called for the uploaded file.
                videoUrl = "";
                updateVideo();
                break;
            case R.id.iv_switch:
                claim = !claim;
                updateClaim();
                break;
            case R.id.tv_exercise_price:
                showHint("使用基础: 其他服务商支付该费用后, 可直接代理您的方案承接订单。");
                break;
            case R.id.tv_adaptation_price:
                showHint("适配订购: 其他服务商支付该费用后, 可在您的方案基础上修改后发布。");
                break;
            case R.id.tv_publish_notice:
                // The notice opens only after the system config has supplied it.
                if (!TextUtils.isEmpty(publishNotice)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "发布须知");
                    bundle.putString("content", publishNotice);
                    AppUtils2.launch(this, AgreementActivity.class, bundle);
                }
                break;
            case R.id.tv_btn:
                publish();
                break;
        }
    }

    public final void showHint(String text) {
        // The hint sheet is built once; later hints only change its text.
        if (hintDialog == null) {
            hintDialog = new ActionSheetBuilder(this);
            hintDialog.build();
            hintDialog.hideCancelOption(true);
        }
        hintDialog.firstOption.setText(text);
        hintDialog.dialog.show();
    }

    /**
     * Checks the form in screen order, stopping at the first gap, then sends it.
     */
    public final void publish() {
        String title = StringUtils.textOf(etPlanName);
        String price = StringUtils.textOf(etPlanPrice);
        String cycle = StringUtils.textOf(etPlanTime);
        String content = StringUtils.textOf(etIntroduce);
        if (TextUtils.isEmpty(planType)) {
            ToastUtils.showToast("请选择方案类型");
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtils.showToast("请选择行业类别");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            StringUtils.focusEmptyField(etPlanName);
            return;
        }
        if (TextUtils.isEmpty(price)) {
            StringUtils.focusEmptyField(etPlanPrice);
            return;
        }
        if (TextUtils.isEmpty(cycle)) {
            StringUtils.focusEmptyField(etPlanTime);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            StringUtils.focusEmptyField(etIntroduce);
            return;
        }
        // The add tile shares the grid list, so its marker path is filtered out before sending.
        JSONArray pictures = new JSONArray();
        for (ImageBean bean : images) {
            if (!bean.getPath().equals(adapter.addPath)) {
                pictures.add(bean.getPath());
            }
        }
        if (pictures.isEmpty()) {
            ToastUtils.showToast("请上传方案图片");
            return;
        }
        Map<String, Object> params = AppUtils2.newParams();
        // Agency prices are required and sent only while the switch is on.
        if (claim) {
            String usePrice = StringUtils.textOf(etExercisePrice);
            String adaptPrice = StringUtils.textOf(etAdaptationPrice);
            if (TextUtils.isEmpty(usePrice)) {
                StringUtils.focusEmptyField(etExercisePrice);
                return;
            }
            if (TextUtils.isEmpty(adaptPrice)) {
                StringUtils.focusEmptyField(etAdaptationPrice);
                return;
            }
            params.put("use_price", usePrice);
            params.put("adapt_price", adaptPrice);
        }
        // The instalments are computed in both modes but used only when the instalment mode is
        // checked.
        BigDecimal[] steps = paySteps();
        if (radioButton2.isChecked()) {
            if (steps == null) {
                ToastUtils.showToast("请输入1-99之间的首付比例");
                return;
            }
            JSONObject each = new JSONObject();
            each.put("first", steps[0].toPlainString());
            each.put("second", steps[1].toPlainString());
            // Sent as a JSON string such as {"first":"300.00","second":"700.00"}.
            params.put("each_pay_step_price", each.toJSONString());
        }
        // Id "0" marks a new plan; otherwise the edited plan's id is sent back.
        params.put("id", TextUtils.isEmpty(programmeId) ? "0" : programmeId);
        params.put("type", planType);
        params.put("programme_category_id", categoryId);
        // The name is sent alongside the id, which is how a category typed in the picker reaches
        // the server.
        params.put("programme_category_name", categoryName);
        params.put("title", title);
        params.put("price", price);
        params.put("cycle", cycle);
        params.put("content", content);
        // The picture URLs go as one JSON array string, for example ["url1","url2"].
        params.put("pictures", pictures.toJSONString());
        params.put("video", videoUrl);
        params.put("claim", claim ? 2 : 1);
        params.put("pay_steps", radioButton2.isChecked() ? 2 : 1);
        showLoading();
        presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().publishProgrammeUrl, params), Constants.HTTPSTATUS.SECENDGETHTTP);
    }

    /**
     * The first and second payments for the price and proportion typed, or null while either is
     * missing; the proportion field's NumberRangeWatcher keeps it within 1 to 99.
     */
    public final BigDecimal[] paySteps() {
        try {
            BigDecimal price = new BigDecimal(StringUtils.textOf(etPlanPrice));
            int proportion = Integer.parseInt(StringUtils.textOf(etProportion));
            // The first step is rounded to cents and the second is the rounded price minus the
            // first, so both steps always sum to the price. For example, price 999.99 at 30% gives
            // first 299.997 → 300.00 and second 699.99.
            BigDecimal first = price.multiply(new BigDecimal(proportion)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            return new BigDecimal[]{first, price.setScale(2, RoundingMode.HALF_UP).subtract(first)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public final void updatePaySteps() {
        boolean steps = radioButton2.isChecked();
        // The proportion row shows only in instalment mode, and the combined text also needs both
        // amounts.
        layoutProportion.setVisibility(steps ? View.VISIBLE : View.GONE);
        BigDecimal[] amounts = paySteps();
        if (steps && amounts != null) {
            tvCombined.setVisibility(View.VISIBLE);
            tvCombined.setText(Html.fromHtml(String.format(getString(R.string.pay_steps_price),
                    AppUtils2.formatPrice(amounts[0].toPlainString()), AppUtils2.formatPrice(amounts[1].toPlainString()))));
        } else {
            tvCombined.setVisibility(View.GONE);
        }
    }

    public final void updateClaim() {
        // The switch's selected state shows whether agents are allowed.
        ivSwitch.setSelected(claim);
        layoutOtherPrice.setVisibility(claim ? View.VISIBLE : View.GONE);
    }

    public final void updateVideo() {
        if (TextUtils.isEmpty(videoUrl)) {
            ivClose.setVisibility(View.GONE);
            tvVideo.setText("上传视频(选填)");
            ivVideo.setImageResource(R.mipmap.icon_add_pic);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            tvVideo.setText("已上传视频");
            // The tile shows a cropped frame loaded from the video URL.
            GlideImageLoader.getInstance().loadCropped(ivVideo, videoUrl, this);
        }
    }

    /**
     * Keeps the add tile last while there is room for another picture, and the count in step.
     */
    public final void updateImages() {
        ImageBean last = images.isEmpty() ? null : images.get(images.size() - 1);
        // The tile is recognised by its path equal to adapter.addPath, and it is only ever kept
        // last.
        boolean hasAddTile = last != null && last.getPath().equals(adapter.addPath);
        int count = hasAddTile ? images.size() - 1 : images.size();
        // For example, eight pictures plus the tile leave the list unchanged. When a ninth is
        // inserted before the tile, the count reaches 9 and the tile is removed. Deleting one of
        // nine brings the tile back.
        if (count < MAX_PICTURES && !hasAddTile) {
            ImageBean add = new ImageBean();
            add.setPath(adapter.addPath);
            images.add(add);
        } else if (count >= MAX_PICTURES && hasAddTile) {
            images.remove(images.size() - 1);
        }
        // The count excludes the tile and is taken before the tile is added or removed.
        tvPicNum.setText(count + "/" + MAX_PICTURES);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeImage(int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            updateImages();
        }
    }

    /**
     * Called by the add tile. Pictures are taken one at a time, from the gallery or the camera.
     */
    @Override
    public void showPicturePicker(int count, int position) {
        // Uploads need the STS credentials, so a missing set triggers a reload instead of the
        // picker.
        if (ossBean == null) {
            loadData();
            return;
        }
        if (optionDialog == null) {
            // The first action opens the gallery (request 101) and the second the camera (request
            // 100); either action asks for permissions first when needed.
            optionDialog = new OptionDialog(this, new OptionDialog.OptionListener() {
                @Override
                public void onFirstAction() {
                    if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ImagePicker.openGallery(OriginalReleaseActivity.this);
                    } else {
                        ActivityCompat.requestPermissions(OriginalReleaseActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                    }
                }

                @Override
                public void onSecondAction() {
                    if (checkPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openCamera();
                    } else {
                        ActivityCompat.requestPermissions(OriginalReleaseActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }
            });
        }
        optionDialog.show();
    }

    public final void openCamera() {
        // Every shot gets a fresh path, which onActivityResult later uploads.
        mCameraPath = ToastUtils.createImagePath();
        ImagePicker.openCamera(this, mCameraPath);
    }

    public final void openVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        // Request code 25 makes onActivityResult upload the result as a video.
        startActivityForResult(intent, 25);
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean isAllGranted) {
        // Any denial shows the camera message for request 100 and the storage message otherwise.
        if (!isAllGranted) {
            ToastUtils.showToastById(requestCode == 100 ? R.string.open_camera_request : R.string.open_store_request);
        } else if (requestCode == 100) {
            openCamera();
        } else if (requestCode == 101) {
            ImagePicker.openGallery(this);
        } else if (requestCode == 102) {
            openVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and shots are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 22: camera photo at mCameraPath, 24: picked picture, 25: picked video.
        if (requestCode == 22) {
            upload(mCameraPath, false);
        } else if ((requestCode == 24 || requestCode == 25) && data != null && data.getData() != null) {
            // The picked item's URI is resolved to a file path; an empty path makes upload show a
            // failure toast.
            upload(ToastUtils.getPathFromUri(this, data.getData()), requestCode == 25);
        }
    }

    /**
     * Puts the file to OSS with the current STS credentials; the object URL becomes a picture of
     * the grid or the plan's video.
     */
    public final void upload(String path, boolean video) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("上传失败");
            return;
        }
        showLoading();
        // The uploader is re-initialised on every upload so it uses the credentials from the
        // latest load.
        OssUploader.getInstance().init(this, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        OssUploader.getInstance().upload(path, !video, new OssUploader.UploadCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                // The view and list changes run on the UI thread because the callback is not
                // assumed to arrive there.
                runOnUiThread(() -> {
                    hideLoading();
                    if (video) {
                        videoUrl = url;
                        updateVideo();
                    } else {
                        ImageBean bean = new ImageBean();
                        bean.setPath(url);
                        int index = images.size();
                        // New pictures go in before the add tile. For example, [a, tile] gives
                        // index 2 → 1 and becomes [a, new, tile].
                        if (index > 0 && images.get(index - 1).getPath().equals(adapter.addPath)) {
                            index--;
                        }
                        images.add(index, bean);
                        updateImages();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    hideLoading();
                    // A failed upload leaves the pictures and the video unchanged.
                    ToastUtils.showToast("上传失败");
                });
            }
        });
    }
}
