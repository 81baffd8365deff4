/*
 * Shows one plan's details and lets the user pick a service provider for it. initView reads the
 * PlanBean from the intent, fills a header view and the banner from it, and posts a delayed
 * request for the plan's providers. onSuccess loads the result into the providers list shared with
 * ChooseProviderAdapter and, while a preference flag is set, runs a two-step guide. onImage is the
 * ImageCallback handed to PlanViewHolderFactory and opens either the video player or an image
 * preview. The pay button in the view binding reads the chosen provider and starts checkout with
 * request code 1006, and onActivityResult closes this screen when that checkout returns RESULT_OK.
 */
package com.neo.ssp.activity.plan;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.CBPageChangeListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.BannerBean;
import com.neo.ssp.mvp.model.ChooseProviderBean;
import com.neo.ssp.mvp.model.PlanBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import app.adapters.ChooseProviderAdapter;
import app.callback.ImageCallback;
import app.guide.curtain.GuideCurtain;
import app.network.presenter.BasePresenter;
import app.network.presenter.WalletRequest;
import app.network.callback.ResultCallback;
import app.network.api.ApiProvider;
import app.plan.listener.PlanAppBarListener;
import app.plan.listener.PlanBannerPageListener;
import app.plan.listener.PlanItemClickListener;
import app.plan.listener.PlanViewHolderFactory;
import app.ui.util.PrefStore;
import com.app.core.widget.recycler.base.wrapper.WrapperAdapter;

import common.util.AppUtils2;
import app.sdk.media.viewer.MediaSelector;

import lib.image.viewer.core.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 方案详情页面
 */

public class PlanDetailsActivity extends BaseActivity implements ImageCallback, ResultCallback {

    @BindView(R.id.convenient_banner)
    public ConvenientBanner convenientBanner;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.collap_layout)
    public CollapsingToolbarLayout collapLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.my_toolbar)
    public MyToolBar myToolBar;
    @BindView(R.id.bar_layout)
    public AppBarLayout barLayout;
    @BindView(R.id.tv_banner)
    public TextView tvBanner;

    public int imageHeight;
    public RelativeLayout payStepLayout;
    public PlanBean planBean; // 方案数据
    /**
     * The same list object is given to ChooseProviderAdapter and read by the pay button, so it is
     * cleared and refilled in place rather than replaced.
     */
    public List<ChooseProviderBean> providers = new ArrayList<>();
    public ChooseProviderAdapter adapter;
    /**
     * Banner entries: an optional video page first, then one page per picture.
     */
    public List<BannerBean> banners = new ArrayList<>();
    /**
     * Checked by onImage; while false, banner taps are ignored.
     */
    public boolean clickEnabled = true;

    @Override
    public BasePresenter createPresenter() {
        // This activity is passed in as the ResultCallback, which is how onSuccess and onFailure
        // receive the outcome of the provider request.
        return new WalletRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        planBean = (PlanBean) getIntentExtras().getSerializable("data");
        // Without plan data nothing is set up and the provider request is never posted, which
        // matters because loadPlanDetails reads planBean.getId().
        if (planBean == null) {
            return;
        }

        // Half of the dp_400 dimension in pixels, e.g. 1200 px gives 600.
        imageHeight = AppUtils2.getDimensionPixel(R.dimen.dp_400) / 2;

        //设置沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils2.setLightStatusBar(this, false);
        } else {
            setStatusBarDarkMode(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The header is inflated without a parent and only later added to the list as a header
        // row, so its text views are looked up from it here rather than bound.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_plan_details_header, null);
        priceView = headerView.findViewById(R.id.tv_title);
        countView = headerView.findViewById(R.id.tv_count);
        dayView = headerView.findViewById(R.id.tv_day);
        contentView = headerView.findViewById(R.id.tv_content);
        firstStepPriceView = headerView.findViewById(R.id.tv_first_step_price);
        secondStepPriceView = headerView.findViewById(R.id.tv_second_step_price);
        payStepLayout = headerView.findViewById(R.id.layout_pay_step);

        // Names the banner for shared-element transitions.
        ViewCompat.setTransitionName(convenientBanner, "detail:header:image");
        // A video, if present, becomes the first banner page with position -1, so picture pages
        // keep their index in getPictures(); e.g. a video plus three pictures gives positions -1,
        // 0, 1, 2.
        if (!TextUtils.isEmpty(planBean.getVideo())) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setVideo(true);
            bannerBean.setPath(planBean.getVideo());
            bannerBean.setPosition(-1);
            banners.add(bannerBean);
        }
        for (int i = 0; i < planBean.getPictures().size(); i++) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setVideo(false);
            bannerBean.setPath(planBean.getPictures().get(i));
            bannerBean.setPosition(i);
            banners.add(bannerBean);
        }

        priceView.setText("¥" + AppUtils2.formatPrice(planBean.getPrice()));
        // Sales above 100 are capped in the label: 150 shows 销量100+, 42 shows 销量42.
        countView.setText("销量" + (planBean.getOrder_count() > 100 ? "100+" : "" + planBean.getOrder_count()));
        dayView.setText(planBean.getCycle() + "个工作日");
        contentView.setText(planBean.getContent());
        // The counter includes the video page: a video plus three pictures shows 1/4.
        tvBanner.setText("1/" + banners.size());
        collapLayout.setTitle(planBean.getTitle());
        // The two-step price block appears only when the plan has more than one pay step;
        // otherwise it is removed from the layout.
        if (planBean.getPay_steps() > 1) {
            payStepLayout.setVisibility(View.VISIBLE);
            firstStepPriceView.setText("¥" + AppUtils2.formatPrice(planBean.getEach_pay_step_price().getFirst()));
            secondStepPriceView.setText("¥" + AppUtils2.formatPrice(planBean.getEach_pay_step_price().getSecond()));
        } else {
            payStepLayout.setVisibility(View.GONE);
        }

        // WrapperAdapter wraps the provider adapter so the header can sit at position 0 above the
        // provider rows.
        adapter = new ChooseProviderAdapter(PlanDetailsActivity.this, R.layout.item_choose_provider, providers);
        wrapperAdapter = new WrapperAdapter<>(adapter);
        // 添加头部视图
        SparseArrayCompat headerViews = wrapperAdapter.headerViews;
        // Header keys are 100000 plus the current header count, so the first header gets key
        // 100000.
        headerViews.put(headerViews.size() + 100000, headerView);
        recyclerView.setAdapter(wrapperAdapter);

        // PlanViewHolderFactory receives this activity, the ImageCallback whose onImage handles
        // banner taps.
        convenientBanner.setPages(new PlanViewHolderFactory(this), banners);

        OnItemClickListener itemClickListener = position -> {

        };
        convenientBanner.setOnItemClickListener(itemClickListener);
        // The page listener is stored on the banner's field and is also attached to the banner's
        // internal pageChangeListener when one exists; otherwise it is set through
        // setOnPageChangeListener.
        PlanBannerPageListener pageListener = new PlanBannerPageListener(this);
        convenientBanner.onPageChangeListener = pageListener;
        CBPageChangeListener pageChangeListener = convenientBanner.pageChangeListener;
        if (pageChangeListener != null) {
            pageChangeListener.setOnPageChangeListener(pageListener);
        } else {
            convenientBanner.setOnPageChangeListener(pageListener);
        }

        // The toolbar gets a fixed dp_250 height and a top margin equal to the status bar height,
        // so it sits below the status bar.
        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, AppUtils2.getDimensionPixel(R.dimen.dp_250));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(layoutParams);
        // The collapsing title may wrap to two lines.
        collapLayout.setMaxLines(2);
        collapLayout.setExpandedTitleTextAppearance(R.style.ExpandedTitle);
        collapLayout.setCollapsedTitleTextAppearance(R.style.CollapsedTitle);

        // App bar offset changes and provider taps are handled by separate listener classes that
        // receive this activity.
        barLayout.addOnOffsetChangedListener(new PlanAppBarListener(this));
        adapter.setOnItemClickListener(new PlanItemClickListener(this));

        // The provider request starts 500 ms after setup through refreshRunnable, which onDestroy
        // removes so that a still-pending load never runs on a destroyed screen.
        showLoading();
        AppUtils2.getMainHandler().postDelayed(refreshRunnable, 500L);
    }

    public WrapperAdapter wrapperAdapter;
    public TextView priceView, countView, dayView, contentView;
    public TextView firstStepPriceView, secondStepPriceView;
    public View headerView;
    /**
     * Field initializers run at construction, so this is ready before initView posts it.
     */
    public Runnable refreshRunnable = () -> loadPlanDetails();

    /**
     * Requires planBean; the response comes back to onSuccess or onFailure tagged FIRSTGETHTTP.
     */
    public final void loadPlanDetails() {
        Map<String, Object> params = AppUtils2.newParams();
        params.put("id", planBean.getId());
        ((WalletRequest) presenter).handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().programmeProvidersUrl, params), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    @Override
    public void onSuccess(Object successObj, Constants.HTTPSTATUS code, Object flag) {
        switch (code) {
            case FIRSTGETHTTP:
                hideLoading();
                // Replaces the provider rows with the parsed list and preselects the first one, so
                // the pay button has a choice by default; an empty list leaves nothing chosen.
                List<ChooseProviderBean> list = AppUtils2.parseList(successObj, ChooseProviderBean.class);
                providers.clear();
                providers.addAll(list);
                if (providers.size() > 0) {
                    providers.get(0).setChoose(true);
                }
                // The wrapper is notified because it is the adapter attached to the RecyclerView.
                wrapperAdapter.notifyDataSetChanged();
                /**首次加载  显示首次操作引导页*/
                Boolean isFirst = (Boolean) PrefStore.getInstance(0).get("plan_curtain", true);
                if (isFirst) {
                    GuideCurtain curtain = new GuideCurtain(this);
                    // Second guide step: collapse the app bar, jump to position 1, the first
                    // provider row under the header, then show the category guide 500 ms later
                    // unless the activity is finishing by then.
                    curtain.nextStep = () -> {
                        barLayout.setExpanded(false, true);
                        recyclerView.stopScroll();
                        recyclerView.scrollToPosition(1);
                        AppUtils2.getMainHandler().postDelayed(() -> {
                            if (isFinishing()) {
                                return;
                            }
                            curtain.showCategoryGuide(recyclerView);
                        }, 500L);
                    };
                    // The flag passed to showPlanGuide is true only when at least one provider was
                    // loaded.
                    if (providers.size() > 0) {
                        curtain.showPlanGuide(dayView, true);
                    } else {
                        curtain.showPlanGuide(dayView, false);
                    }
                }
                break;
        }
    }

    /**
     * 图片点击回调
     */
    @Override
    public void onImage(ImageView imageView, String imageUrl, boolean isVideo, int position) {
        if (!clickEnabled) {
            return;
        }
        if (isVideo) {
            // A video opens PlayVideoActivity with its path under videoPath and a scene transition
            // from the tapped view named video.
            Intent intent = new Intent(this, PlayVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", imageUrl);
            intent.putExtras(bundle);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, imageView, "video").toBundle());
        } else {
            // A picture opens a preview of every picture starting at the tapped position; the
            // tapped view is repeated once per picture as each item's origin, so three pictures
            // give three copies.
            ArrayList<ImageInfo> urlList = new ArrayList<>();
            for (int i = 0; i < planBean.getPictures().size(); i++) {
                urlList.add(new ImageInfo(planBean.getPictures().get(i)));
            }
            ArrayList<View> locationItem = new ArrayList<>();
            for (int i = 0; i < urlList.size(); i++) {
                locationItem.add(imageView);
            }
            MediaSelector.openPreview(PlanDetailsActivity.this, locationItem, urlList, position);
        }
    }

    @Override
    public void onFailure(String errorMsg, Constants.HTTPSTATUS code, Object flag) {
        // A failed request only dismisses the loading indicator; the provider list stays as it
        // was.
        switch (code) {
            case FIRSTGETHTTP:
                hideLoading();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1006 is the request code the pay button uses for PayOrderActivity; a successful
                // checkout closes this screen, with transitionEnabled cleared first.
                case 1006:
                    transitionEnabled = false;
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (refreshRunnable != null) {
            AppUtils2.getMainHandler().removeCallbacks(refreshRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始翻页
        convenientBanner.startTurning(5000L);
    }
}
