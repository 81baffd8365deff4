/*
 * Lists solution plans for agent release, filtered by plan type, category tab and search text, and
 * loads them page by page. Each refresh first fetches the categories; onSuccess then either
 * rebuilds the radio tabs through bindPlanTypes or keeps them, and both paths end in
 * requestPlanList, whose results are appended to plans. Each reply carries its request parameters,
 * and replies whose page, type or category no longer match the current fields are dropped. An
 * empty categoryId means the tabs are not built yet and blocks list requests. Purchase events
 * arrive through EventBus between onCreate and onDestroy.
 */
package com.neo.ssp.activity.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.neo.ssp.R;
import com.neo.ssp.activity.PayOrderActivity;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.PlanBean;
import com.neo.ssp.mvp.model.PlanTypeBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MySwipeRefreshLayout;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import shared.text.outline.support.StringUtils;
import app.adapters.PlanAdapter;
import app.ui.dialog.PayTypeDialog;
import app.bean.AgentPlanPaid;
import app.callback.ImageLoadCallback;
import app.network.presenter.BasePresenter;
import app.network.presenter.BillPresenter;
import app.network.callback.ResultCallback;
import app.service.listener.ClaimToReleaseItemClickListener;
import app.service.listener.ClaimToReleaseRefreshListener;
import common.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代理发布界面
 */
public class ClaimToReleaseActivity extends BaseActivity implements ImageLoadCallback, ResultCallback {


    @BindView(R.id.et_search)
    public EditText etSearch;//搜索栏
    @BindView(R.id.layout_bg)
    public RelativeLayout layoutBg;//背景
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.layout_plan1)
    public LinearLayout layoutPlan1;
    @BindView(R.id.layout_plan2)
    public LinearLayout layoutPlan2;


    @BindView(R.id.radiogroup)
    public RadioGroup radioGroup;

    @BindView(R.id.bar_layout)
    public AppBarLayout barLayout;

    @BindView(R.id.recyclerView)
    public ZLoadingXRecyclerView recyclerView;

    @BindView(R.id.swipe)
    public MySwipeRefreshLayout swipe;

    /**
     * Created on the first onDetails call and reused for later ones.
     */
    public PayTypeDialog dialog;
    public PlanAdapter adapter;
    /**
     * Backing list passed to the adapter; it is cleared and appended in place, each time followed
     * by notifyDataSetChanged, and never replaced.
     */
    public List<PlanBean> plans = new ArrayList<>();
    /**
     * 0 means no plan-type tab is selected, while 1 and 2 match layoutPlan1 and layoutPlan2. The
     * value is sent as "type" and checked against each reply.
     */
    public int selectedPlanType = 0;
    /**
     * Changed only when Enter is released in the search field, and sent as "title" with every list
     * request.
     */
    public String searchTitle = "";
    /**
     * Next page to request. It is reset to 1 before every fresh load and advanced only after a
     * full page of 20 arrives.
     */
    public int page = 1;


    /**
     * Empty until bindPlanTypes has built the tabs; while it is empty, updatePlanSelection and the
     * radio listener send no list request. It is set to "0" when no tab is checked.
     */
    public String categoryId = "";
    /**
     * Replaced, not only cleared, by bindPlanTypes; tab button ids are indexes into this list.
     */
    public List<PlanTypeBean> planTypes = new ArrayList<>();
    /**
     * Records that the checked button has been clicked once since it became checked, so the next
     * click on it unchecks it.
     */
    public boolean radioChecked = false;
    public boolean hasMore;


    @Override
    public BasePresenter createPresenter() {
        return new BillPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_release;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.emptyView.setNoDataTv("解决方案正在赶来~");
        recyclerView.emptyView.setNoDataIv(R.drawable.jizan);
        recyclerView.setPullRefreshEnabled(false);
        adapter = new PlanAdapter(this, R.layout.adapter_plan, plans, this);
        recyclerView.setAdapter(adapter);

        // The toolbar is made title_height plus statusBarHeight tall, so its height also covers
        // the status bar.
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils2.getDimensionPixel(R.dimen.title_height) + statusBarHeight);
        toolbar.setLayoutParams(params);
        FrameLayout.LayoutParams bgParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bgParams.setMargins(0, AppUtils2.getDimensionPixel(R.dimen.main_search) + statusBarHeight, 0, 0);
        layoutBg.setLayoutParams(bgParams);

        // On this first call categoryId is still empty, so this only clears both tab selections
        // and sends no request.
        updatePlanSelection();
        // Swipe refresh is disabled while the app bar offset is 0 and enabled once the offset
        // turns negative.
        barLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                //展开
                swipe.setMyEnabled(false);
            } else {
                //折叠
                swipe.setMyEnabled(true);
            }
        });
        swipe.setOnRefreshListener(() -> ((BillPresenter) presenter).fetchPlanCategories());
        recyclerView.setLoadingListener(new ClaimToReleaseRefreshListener(this));
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Button ids equal their index, so i is the tab index. When the group is cleared,
            // checkedId is -1, findViewById returns null and i becomes -1, which leads to category
            // "0". Example: with three tabs, checking the second gives i = 1 and that tab's id.
            int i = group.indexOfChild(group.findViewById(checkedId));
//            分类
            if (TextUtils.isEmpty(categoryId)) {
                // bindPlanTypes empties categoryId before calling clearCheck, so this return stops
                // the rebuild from firing a request of its own.
                return;
            }
            if (i < planTypes.size() && i >= 0) {
                if (categoryId.equals(planTypes.get(i).getId())) {
                    return;
                }
                categoryId = planTypes.get(i).getId();
            } else {
                categoryId = "0";
            }
            recyclerView.resetLoading();
            page = 1;
            requestPlanList();

        });

        adapter.setOnItemClickListener(new ClaimToReleaseItemClickListener(this));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // The Enter key's down event is consumed but ignored, so the search runs once, on
                // release. Editor actions that come with a null event fall through to return
                // false.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                searchTitle = StringUtils.textOf(etSearch);
                // Searching refetches categories rather than the list, so the search text reaches
                // the server through the requestPlanList call that their reply triggers.
                recyclerView.resetLoading();
                ((BillPresenter) presenter).fetchPlanCategories();
                //软件盘自动隐藏
                hideKeyboard();
                return true;
            }
            return false;
        });

        //首次加载数据
        swipe.setRefreshing(true);
        ((BillPresenter) presenter).fetchPlanCategories();
    }

    /**
     * Sets the two tabs' selected state from selectedPlanType (1 or 2 selects one tab, any other
     * value selects neither) and, once the tabs exist, reloads page 1.
     */
    public final void updatePlanSelection() {

        if (selectedPlanType == 1) {
            layoutPlan1.setSelected(true);
            layoutPlan2.setSelected(false);
        } else if (selectedPlanType == 2) {
            layoutPlan1.setSelected(false);
            layoutPlan2.setSelected(true);
        } else {
            layoutPlan1.setSelected(false);
            layoutPlan2.setSelected(false);
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        recyclerView.resetLoading();
        page = 1;
        requestPlanList();
    }

    public final void requestPlanList() {
        // Builds the request from current state. The same values come back with the reply and are
        // compared there, so changing any of these fields after this call makes its reply stale.
        Map params = AppUtils2.newParams();
        params.put("type", selectedPlanType);
        params.put("programme_category_id", categoryId);
        params.put("claim", 2);
        params.put("title", searchTitle);
        params.put("page", page);
        params.put("provider_id", 0);

        ((BillPresenter) presenter).fetchPlans(params);
    }

    public final void bindPlanTypes(Object model) {

        planTypes.clear();
        planTypes = AppUtils2.parseList(model, PlanTypeBean.class);
        if (!TextUtils.isEmpty(categoryId)) {
            categoryId = "";
            radioGroup.clearCheck();

        }
        radioGroup.removeAllViews();
        for (int i = 0; i < planTypes.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(ClaimToReleaseActivity.this).inflate(R.layout.item_radiobutton_purple, null);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils2.getDimensionPixel(R.dimen.margin_yuehuibao_h));
            // The first button gets main_content_h on the left, the last gets item_height on the
            // left and main_content_h on the right, and the rest get item_height on the left. With
            // a single type only the first branch applies, so that button has no right margin.
            if (i == 0) {

                layoutParams.setMargins(AppUtils2.getDimensionPixel(R.dimen.main_content_h), 0, 0, 0);
            } else if (i == planTypes.size() - 1) {
                layoutParams.setMargins(AppUtils2.getDimensionPixel(R.dimen.item_height), 0, AppUtils2.getDimensionPixel(R.dimen.main_content_h), 0);
            } else {
                layoutParams.setMargins(AppUtils2.getDimensionPixel(R.dimen.item_height), 0, 0, 0);
            }
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(planTypes.get(i).getName());
            radioButton.setId(i);
            radioButton.setOnCheckedChangeListener(checkChangeListener);
            radioButton.setOnClickListener(radioClickListener);
            radioGroup.addView(radioButton);
        }
        // After a rebuild no tab is checked, so the list reloads from page 1 with category "0".
        categoryId = "0";
        recyclerView.resetLoading();
        page = 1;
        requestPlanList();

    }

    /**
     * Lets a second tap on the checked button uncheck it. A RadioButton changes its checked state
     * before its click listener runs, and an already checked one does not change. On the first tap
     * on B, checkChangeListener sets radioChecked to false, then this listener sees B checked and
     * sets it to true. On the second tap there is no change, so this listener sees B checked with
     * radioChecked true and clears the group; the radio listener turns that into category "0".
     */
    public View.OnClickListener radioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == radioGroup.getCheckedRadioButtonId() && radioChecked) {
                radioGroup.clearCheck();
            } else {
                radioChecked = true;
            }
        }
    };
    /**
     * Any check change on any button resets the flag, so the next click counts as a first tap.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener = (buttonView, isChecked) -> radioChecked = false;

    @Override
    public void onSuccess(Object model, Constants.HTTPSTATUS tag, Object response) {
        // SECENDGETHTTP carries the plan-type list and THRIDAYGETHTTP a page of plans.
        switch (tag) {
            case SECENDGETHTTP:

                List<PlanTypeBean> temp = AppUtils2.parseList(model, PlanTypeBean.class);
                // Keeping the same count and the same ids in the same order keeps the tabs and
                // only reloads page 1. Example: with current ids [a, b], a reply of [a, b]
                // reloads, while [a, c] or [a, b, c] rebuilds the tabs.
                if (temp != null && temp.size() > 0) {

                    if (planTypes.size() == temp.size()) {
                        boolean isNewType = false;
                        for (int i = 0; i < temp.size(); i++) {
                            PlanTypeBean bean = temp.get(i);
                            if (!bean.getId().equals(planTypes.get(i).getId())) {
                                isNewType = true;
                                break;
                            }
                        }
                        if (isNewType) {
                            bindPlanTypes(model);
                        } else {
                            recyclerView.resetLoading();
                            page = 1;
                            requestPlanList();
                        }

                    } else {

                        bindPlanTypes(model);
                    }

                } else {
                    planTypes.clear();
                    if (!TextUtils.isEmpty(categoryId)) {
                        categoryId = "";
                        radioGroup.clearCheck();
                    }

                    radioGroup.removeAllViews();
                    swipe.setRefreshing(false);
                    hasMore = true;
                    plans.clear();
                    adapter.notifyDataSetChanged();
                    recyclerView.setNoMore();
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }
                break;
            case THRIDAYGETHTTP:
                // The reply's request parameters are parsed and compared with the current fields
                // through StringUtils.isSame and equals; on any mismatch the method returns
                // without touching the list or the spinners. The local page string shadows the
                // field, hence this.page.
                if (response != null && response.toString().length() > 2) {

                    JSONObject head = AppUtils2.parseJson(response.toString());
                    String page = head.getString("page");
                    if (!StringUtils.isSame(new StringBuilder(), this.page, "", page)) {
                        return;
                    }
                    String type = head.getString("type");
                    if (!StringUtils.isSame(new StringBuilder(), selectedPlanType, "", type)) {
                        return;
                    }
                    String programme_category_id = head.getString("programme_category_id");
                    if (!programme_category_id.equals(categoryId)) {
                        return;
                    }

                }
                // When the parameter text is null or no longer than two characters, the check
                // above is skipped and the result is accepted.
                JSONObject jsonObject = (JSONObject) model;

                swipe.setRefreshing(false);

                if (this.page == 1) {

                    plans.clear();
                    adapter.notifyDataSetChanged();
                }
                List<PlanBean> newPlans = AppUtils2.parseList(jsonObject.getJSONArray("list"), PlanBean.class);
                plans.addAll(newPlans);
                adapter.notifyDataSetChanged();

                // Example: 20 plans on page 1 move page to 2 for the next load-more, while 7 plans
                // mark the end and leave page at 1.
                if (newPlans.size() < 20) {
                    hasMore = false;
                    recyclerView.setNoMore();
                } else {
                    hasMore = true;
                    //将page自加
                    this.page++;
                    recyclerView.loadMoreComplete();
                }

                //去除加载圈
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object requestParams) {
        switch (status) {
            // A failed category fetch keeps the current tabs and plans and shows msg in the list
            // footer.
            case SECENDGETHTTP:
                swipe.setRefreshing(false);
                hasMore = true;
                adapter.notifyDataSetChanged();

                recyclerView.setErrorNoMore(msg);
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }

                break;
            case THRIDAYGETHTTP:
                if (requestParams != null && requestParams.toString().length() > 2) {
                    JSONObject head = AppUtils2.parseJson(requestParams.toString());

                    String page = head.getString("page");

                    if (!StringUtils.isSame(new StringBuilder(), this.page, "", page)) {
                        return;
                    }
                    String type = head.getString("type");
                    if (!StringUtils.isSame(new StringBuilder(), selectedPlanType, "", type)) {
                        return;
                    }
                    String programme_category_id = head.getString("programme_category_id");
                    if (!programme_category_id.equals(categoryId)) {
                        return;
                    }

                }

                swipe.setRefreshing(false);
                hasMore = true;
                adapter.notifyDataSetChanged();

                recyclerView.setErrorNoMore(msg);

                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }


                break;
        }
    }


    /**
     * 购买
     */
    @Override
    public void onStatus(String id, int type) {

        // Looks up the plan by id among the loaded plans; an id that is not in the list does
        // nothing.
        PlanBean bean = null;
        for (int i = 0; i < plans.size(); i++) {
            PlanBean temp = plans.get(i);
            if (id.equals(temp.getId())) {
                bean = temp;
                break;
            }
        }
        if (bean == null) {
            return;
        }


        String subscribeMoney = "";
        // Type 2 charges use_price and any other type adapt_price. payType is type - 1, so type 2
        // sends 1 and type 1 sends 0.
        if (type == 2) {
            subscribeMoney = AppUtils2.formatPrice(bean.getUse_price());
        } else {
            subscribeMoney = AppUtils2.formatPrice(bean.getAdapt_price());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        bundle.putInt("payType", type - 1);
        bundle.putString("subscribeMoney", subscribeMoney);
        AppUtils2.launch(this, PayOrderActivity.class, bundle);
    }

    @Override
    public void onDetails(String programmeId, String usePrice, String adaptPrice, int adaptOrderCount) {
        if (dialog == null) {
            dialog = new PayTypeDialog(this, this);
        }

        // The dialog receives true when adaptOrderCount is 0 or negative.
        dialog.bindData(programmeId, usePrice, adaptPrice, adaptOrderCount <= 0);
        dialog.show();
    }

    @OnClick({R.id.layout_plan1, R.id.layout_plan2})
    public void onClick(View view) {
        // Tapping the selected tab deselects it (type 0) and tapping the other tab selects it.
        // Example: from type 1, tapping layoutPlan2 gives 2 and tapping it again gives 0; each
        // change reloads page 1 through updatePlanSelection.
        switch (view.getId()) {

            case R.id.layout_plan1:
                if (selectedPlanType != 1) {
                    selectedPlanType = 1;
                    updatePlanSelection();
                } else if (selectedPlanType == 1) {
                    selectedPlanType = 0;
                    updatePlanSelection();
                }
                break;
            case R.id.layout_plan2:
                if (selectedPlanType != 2) {
                    selectedPlanType = 2;
                    updatePlanSelection();
                } else if (selectedPlanType == 2) {
                    selectedPlanType = 0;
                    updatePlanSelection();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 购买成功后更新对应方案的状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payChangePlan(AgentPlanPaid event) {


        // The event plan id is compared with plan ids. Only the first matching plan is marked as
        // ordered, and an empty plan id or empty list is ignored.
        if (TextUtils.isEmpty(event.planId)) {
            return;
        }
        if (plans == null || plans.size() <= 0) {
            return;
        }
        int index = -1;
        for (int i = 0; i < plans.size(); i++) {
            PlanBean temp = plans.get(i);
            if (event.planId.equals(temp.getId())) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        // A count of 1 means the next onDetails for this plan passes false to the dialog.
        plans.get(index).setAdapt_order_count(1);
        adapter.notifyDataSetChanged();
    }

}
