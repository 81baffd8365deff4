/*
 * Searches plans using three filters: a type tab (0 for neither, 1 or 2), a category radio button,
 * and a keyword. Loading starts by fetching the categories (SECENDGETHTTP). When their ids differ
 * from the ones shown, renderPlanTypes rebuilds the radio buttons. Either way, requestPlans then
 * fetches page 1 of plans (THRIDAYGETHTTP). Plan responses are applied only when their echoed
 * filters match the current ones. An empty categoryId means the categories are not loaded yet, so
 * tab and radio changes make no request until then. Paging counts 20 plans per page.
 */
package com.neo.ssp.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.PlanBean;
import com.neo.ssp.mvp.model.PlanTypeBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import app.adapters.PlanListAdapter;
import app.network.presenter.BasePresenter;
import app.network.presenter.BillPresenter;
import app.network.callback.ResultCallback;
import app.home.listeners.SearchPlanItemClickListener;
import app.home.listeners.SearchPlanRefreshListener;
import common.util.AppUtils2;
import shared.text.outline.support.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchPlanActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.recyclerview)
    public ZLoadingXRecyclerView recyclerView;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.layout_plan_1)
    public LinearLayout layoutPlan1;
    @BindView(R.id.layout_plan_2)
    public LinearLayout layoutPlan2;
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;

    public PlanListAdapter adapter;
    public List<PlanBean> plans = new ArrayList<PlanBean>();

    /**
     * 0 selects neither tab, 1 selects layoutPlan1 and 2 selects layoutPlan2. Clicking the
     * selected tab again returns it to 0.
     */
    public int selectedType = 0;
    public String keyword = "";
    /**
     * Empty until categories are rendered. It then becomes "0", or the id of the checked category.
     * An empty value blocks the requests from updateTabs and the radio group listener.
     */
    public String categoryId = "";

    public int page = 1;
    public boolean hasMore;

    /**
     * The entry at index i belongs to the radio button at child index i, whose view id is also i.
     */
    public List<PlanTypeBean> planTypes = new ArrayList<>();

    /**
     * True when the checked button was already checked before the current click, so a second click
     * on it can uncheck it.
     */
    public boolean radioChecked = false;
    // 由于需要点击可以取消，所以要这样搞
    public View.OnClickListener radioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // On a click on an unchecked button, the button checks itself and the check listener
            // resets the flag before onClick runs, which then sets it true. On a second click the
            // button stays checked, the flag is already true, and clearCheck removes the check.
            if (v.getId() == radioGroup.getCheckedRadioButtonId()) {
                if (radioChecked) {
                    radioGroup.clearCheck();
                    return;
                }
            }
            radioChecked = true;
        }
    };

    /**
     * Any change in check state, including the one caused by clearCheck, resets the flag so the
     * next click is treated as a first click.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        radioChecked = false;
    };

    /**
     * Gives code holding only the activity access to its presenter.
     */
    public static BasePresenter presenterOf(SearchPlanActivity activity) {
        return activity.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_plan;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BillPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.emptyView.setNoDataTv("解决方案正在赶来~");
        recyclerView.emptyView.setNoDataIv(R.mipmap.no_data);

        adapter = new PlanListAdapter(this, R.layout.item_plan_list, plans);
        recyclerView.setAdapter(adapter);

        // categoryId is still empty here, so this call only sets the tab highlight and returns
        // without a request.
        updateTabs();

        recyclerView.setLoadingListener(new SearchPlanRefreshListener(this));

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = group.findViewById(checkedId);
            // After clearCheck the checked id is -1, no child is found, and the index becomes -1.
            int index = group.indexOfChild(radioButton);//获取被点击checkbox的index

            // Ignores changes made while categories are missing or being rebuilt, for example the
            // clearCheck in renderPlanTypes.
            if (TextUtils.isEmpty(categoryId)) {
                return;
            }
            // An index outside planTypes, as after a click that unchecks the button, falls back to
            // "0", the same value renderPlanTypes sets.
            if (index < planTypes.size() && index >= 0) {
                // Re-selecting the current category makes no request.
                if (categoryId.equals(planTypes.get(index).getId())) {
                    return;
                }
                categoryId = planTypes.get(index).getId();
            } else {
                categoryId = "0";
            }
            recyclerView.resetLoadState();
            // page must be 1 before requestPlans, because the request map reads it.
            page = 1;
            requestPlans();
        });

        adapter.setOnItemClickListener(new SearchPlanItemClickListener(this));

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only a real Enter key event triggers the search, and only on key up. Returning
                // true for both key down and key up keeps the editor from handling Enter itself.
                // An editor action with no key event returns false.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        keyword = StringUtils.textOf(etSearch);
                        recyclerView.resetLoadState();
                        ((BillPresenter) presenter).fetchPlanCategories();
                        hideKeyboard();
                    }
                    return true;
                }
                return false;
            }
        });
        // The loading indicator is hidden by the category or plan handlers once a response
        // arrives.
        showLoading();
        ((BillPresenter) presenter).fetchPlanCategories();
    }

    /**
     * Highlights the tab for selectedType and then reloads page 1, unless categories are not
     * loaded yet.
     */
    public final void updateTabs() {
        if (selectedType == 1) {
            layoutPlan1.setSelected(true);
            layoutPlan2.setSelected(false);
        } else if (selectedType == 2) {
            layoutPlan1.setSelected(false);
            layoutPlan2.setSelected(true);
        } else {
            layoutPlan1.setSelected(false);
            layoutPlan2.setSelected(false);
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        recyclerView.resetLoadState();
        page = 1;
        requestPlans();
    }

    /**
     * Sends all filters together. The THRIDAYGETHTTP branches match a response back to the
     * request by page, type, programme_category_id and title.
     */
    public final void requestPlans() {

        Map<String, Object> map = AppUtils2.newParams();
        map.put("type", selectedType);
        map.put("programme_category_id", categoryId);
        // claim and provider_id are always sent as 0.
        map.put("claim", 0);
        map.put("title", keyword);
        map.put("page", page);
        map.put("provider_id", 0);
        ((BillPresenter) presenter).fetchPlans(map);
    }

    @Override
    public void onSuccess(Object result, Constants.HTTPSTATUS status, Object o) {
        switch (status) {
            case SECENDGETHTTP:
                // The category list, parsed from the raw result.
                List<PlanTypeBean> beans = AppUtils2.parseList(result, PlanTypeBean.class);
                if (beans != null && beans.size() > 0) {
                    // 相等时，判断服务器返回的id与本地的id是否一致，如果一致就不清空了，不一致就需要清空之前的记录了
                    if (planTypes.size() == beans.size()) {
                        boolean changed = false;
                        // Compares ids position by position. For example, [a,b] against [a,c]
                        // counts as changed, and the buttons are rebuilt.
                        for (int i = 0; i < beans.size(); i++) {
                            if (!beans.get(i).getId().equals(planTypes.get(i).getId())) {
                                changed = true;
                                break;
                            }
                        }
                        if (changed) {
                            renderPlanTypes(result);
                            break;
                        }
                        // With the same ids, the buttons and the chosen category stay, and only
                        // page 1 of plans is reloaded.
                        page = 1;
                        requestPlans();
                    } else {
                        renderPlanTypes(result);
                    }
                    break;
                } else {
                    // With no categories, the filter is cleared and the buttons removed. The plan
                    // list is emptied and shown as finished, without a plan request.
                    planTypes.clear();
                    if (!TextUtils.isEmpty(categoryId)) {
                        categoryId = "";
                        radioGroup.clearCheck();
                    }
                    radioGroup.removeAllViews();
                    hideLoading();

                    hasMore = true;
                    plans.clear();
                    adapter.notifyDataSetChanged();

                    recyclerView.showNoMore();

                    if (null != recyclerView) {
                        recyclerView.completeLoading();
                    }
                }
                break;
            case THRIDAYGETHTTP:
                // Handle a plan response only if priv is missing or near-empty, or if its page,
                // type, programme_category_id and title all match the current filters. Responses
                // for older filter states are dropped.
                if (null == o || o.toString().length() <= 2 || (StringUtils.isSame(new StringBuilder(), page, "", AppUtils2.parseJson(o.toString()).getString("page")) &&
                        StringUtils.isSame(new StringBuilder(), selectedType, "", AppUtils2.parseJson(o.toString()).getString("type")) &&
                        AppUtils2.parseJson(o.toString()).getString("programme_category_id").equals(categoryId) &&
                        keyword.equals(AppUtils2.parseJson(o.toString()).getString("title")))) {

                    // Hidden here because this response ends the loading begun by a search or by
                    // the first open.
                    hideLoading();

                    JSONObject object = (JSONObject) result;
                    // Page 1 replaces the list, so a filter change never mixes results.
                    if (page == 1) {
                        plans.clear();
                        adapter.notifyDataSetChanged();
                    }
                    List<PlanBean> items = AppUtils2.parseList(object.getJSONArray("list"), PlanBean.class);
                    plans.addAll(items);
                    adapter.notifyDataSetChanged();

                    // For example, 20 plans on page 1 set page to 2. 5 plans leave page at 1 and
                    // show the end.
                    if (items.size() < 20) {
                        hasMore = false;
                        recyclerView.showNoMore();
                    } else {
                        hasMore = true;
                        page++;
                        recyclerView.showHasMore();
                    }

                    if (null != recyclerView) {
                        recyclerView.completeLoading();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces planTypes with the new list and rebuilds one radio button per category. It then
     * sets categoryId to "0" and requests page 1 of plans.
     */
    public final void renderPlanTypes(Object result) {
        planTypes.clear();
        planTypes = AppUtils2.parseList(result, PlanTypeBean.class);
        // categoryId is emptied before clearCheck, so the group listener that clearCheck fires
        // returns early instead of sending a request.
        if (!TextUtils.isEmpty(categoryId)) {
            categoryId = "";
            radioGroup.clearCheck();
        }
        radioGroup.removeAllViews();

        for (int i = 0; i < planTypes.size(); i++) {
            // Inflated without a parent, so the layout params are set in code below.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_category_radio, null);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, AppUtils2.getDimensionPixel(R.dimen.dp_32));
            // The first button gets a 20dp left margin. The last gets 15dp left and 20dp right,
            // and the rest get 15dp left. A single button takes only the first-button branch.
            if (i == 0) {
                layoutParams.setMargins(AppUtils2.getDimensionPixel(R.dimen.dp_20), 0, 0, 0);
            } else if (i == planTypes.size() - 1) {
                layoutParams.setMargins(AppUtils2.getDimensionPixel(R.dimen.dp_15), 0, AppUtils2.getDimensionPixel(R.dimen.dp_20), 0);
            } else {
                layoutParams.setMargins(AppUtils2.getDimensionPixel(R.dimen.dp_15), 0, 0, 0);
            }

            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(planTypes.get(i).getName());
            // The view id equals the list index, so the button for planTypes.get(i) has id i.
            radioButton.setId(i);
            radioButton.setOnCheckedChangeListener(checkedChangeListener);
            radioButton.setOnClickListener(radioClickListener);

            radioGroup.addView(radioButton);
        }
        // No button is checked after a rebuild, so the filter starts at "0".
        categoryId = "0";

        recyclerView.resetLoadState();
        page = 1;
        requestPlans();
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object o) {
        switch (status) {
            case THRIDAYGETHTTP:
                // Same filter match as in onSuccess, so an error from an outdated request does not
                // disturb the current list.
                if (null == o || o.toString().length() <= 2 || (StringUtils.isSame(new StringBuilder(), page, "", AppUtils2.parseJson(o.toString()).getString("page")) &&
                        StringUtils.isSame(new StringBuilder(), selectedType, "", AppUtils2.parseJson(o.toString()).getString("type")) &&
                        AppUtils2.parseJson(o.toString()).getString("programme_category_id").equals(categoryId) &&
                        keyword.equals(AppUtils2.parseJson(o.toString()).getString("title")))) {
                    hideLoading();
                    hasMore = true;
                    adapter.notifyDataSetChanged();

                    recyclerView.setErrorNoMore(msg);

                    if (null != recyclerView) {
                        recyclerView.completeLoading();
                    }

                }
                break;
            // A category failure shows its message in the list footer. It makes no plan request.
            case SECENDGETHTTP:
                hasMore = true;
                hideLoading();
                adapter.notifyDataSetChanged();

                recyclerView.setErrorNoMore(msg);

                if (null != recyclerView) {
                    recyclerView.completeLoading();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.img_search, R.id.layout_plan_1, R.id.layout_plan_2})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_left_bar:
                finish();
                break;
            // Same steps as the Enter key in the search field: read the keyword, reset the list
            // state, reload the categories.
            case R.id.tv_search:
                keyword = StringUtils.textOf(etSearch);
                recyclerView.resetLoadState();
                ((BillPresenter) presenter).fetchPlanCategories();
                hideKeyboard();
                break;
            case R.id.layout_plan_1:
                // Toggles tab 1. From 0 or 2 it becomes 1, and from 1 it returns to 0. Each change
                // reloads through updateTabs.
                if (selectedType != 1) {
                    selectedType = 1;
                    updateTabs();
                } else if (selectedType == 1) {
                    selectedType = 0;
                    updateTabs();
                }
                break;
            case R.id.layout_plan_2:
                // Toggles tab 2 in the same way. From 0 or 1 it becomes 2, and from 2 it returns
                // to 0.
                if (selectedType != 2) {
                    selectedType = 2;
                    updateTabs();
                } else if (selectedType == 2) {
                    selectedType = 0;
                    updateTabs();
                }
                break;
            default:
                break;
        }
    }


}
