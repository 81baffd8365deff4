/*
 * Drives the home screen through BillPresenter. Each request's answer comes back to onSuccess or
 * onFailure under its status: FIRSTGETHTTP for order counts, SECENDGETHTTP for plan categories,
 * THRIDAYGETHTTP for a page of plans and NOTICEGETHTTP for notices. The plan list depends on three
 * shared fields: selectedType, categoryId and page. Every filter change resets page to 1 and calls
 * requestPlans. Answers whose echoed filter no longer matches those fields are dropped. Loading
 * the categories rebuilds the radio buttons and then requests page 1, so refresh only needs to ask
 * for categories.
 */
package com.neo.ssp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.hyphenate.chat.EMClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.R;
import com.neo.ssp.activity.home.AnnouncementActivity;
import com.neo.ssp.activity.home.MyOrderActivity;
import com.neo.ssp.activity.home.SearchPlanActivity;
import com.neo.ssp.activity.home.ServiceOrderActivity;
import com.neo.ssp.activity.login.LoginActivity;
import com.neo.ssp.activity.my.MineActivity;
import com.neo.ssp.activity.plan.PlanDetailsActivity;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.chat.section.search.SearchConversationActivity;
import com.neo.ssp.mvp.model.AnnouncementBean;
import com.neo.ssp.mvp.model.PlanBean;
import com.neo.ssp.mvp.model.PlanTypeBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyCircle;
import com.neo.ssp.widget.MySwipeRefreshLayout;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.CurtainFlow;

import app.adapters.PlanListAdapter;
import app.bean.LoginExpired;
import app.callback.GuideListener;
import app.guide.curtain.GuideState;
import app.guide.curtain.GuideStepListener;
import app.image.GlideImageLoader;
import app.image.GlideRequestOptions;
import app.network.callback.ResultCallback;
import app.network.presenter.BasePresenter;
import app.network.presenter.BillPresenter;
import app.ui.base.recycler.MultiTypeAdapter;
import app.ui.util.PrefStore;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import common.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen: order summaries (as buyer, and as provider for roles 2 and 3), plan type tabs,
 * category buttons and the plan list, and a dot on the notice icon when a notice is newer than the
 * last one read. The first start runs a guide over the type tab and the first category.
 */
public class MainActivity extends BaseActivity implements ResultCallback {

    /** What the home guide's steps tell the screen; GuideStepListener casts GuideState.listener to it. */
    public interface GuideCallback extends GuideListener {
        /**
         * Called by the guide once its plan step is shown; the implementation below records that
         * so the guide is not started again.
         */
        void onPlanGuideShown();

        /**
         * Lets a tap inside the guide act like a tap on the first type tab.
         */
        void onPlanCategoryClick();

        /**
         * true checks the first category button, false clears the check; both go through the radio
         * group's change listener.
         */
        void onProductCategoryClick(boolean checked);
    }

    @BindView(R.id.layout_bg)
    public RelativeLayout layoutBg;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.layout_service_order)
    public LinearLayout layoutServiceOrder;
    @BindView(R.id.layout_my_order)
    public LinearLayout layoutMyOrder;
    @BindView(R.id.iv_switch)
    public ImageView ivSwitch;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.layout_tab)
    public LinearLayout layoutTab;
    @BindView(R.id.bar_layout)
    public AppBarLayout barLayout;
    @BindView(R.id.swipe)
    public MySwipeRefreshLayout swipe;
    @BindView(R.id.layout_plan1)
    public LinearLayout layoutPlan1;
    @BindView(R.id.layout_plan2)
    public LinearLayout layoutPlan2;
    @BindView(R.id.recycler_view)
    public ZLoadingXRecyclerView recyclerView;
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.tv_service1)
    public TextView tvService1;
    @BindView(R.id.tv_service2)
    public TextView tvService2;
    @BindView(R.id.tv_service3)
    public TextView tvService3;
    @BindView(R.id.tv_service4)
    public TextView tvService4;
    @BindView(R.id.tv_service5)
    public TextView tvService5;
    @BindView(R.id.tv_my1)
    public TextView tvMy1;
    @BindView(R.id.tv_my2)
    public TextView tvMy2;
    @BindView(R.id.tv_my3)
    public TextView tvMy3;
    @BindView(R.id.tv_my4)
    public TextView tvMy4;
    @BindView(R.id.tv_my5)
    public TextView tvMy5;
    @BindView(R.id.layout_order)
    public LinearLayout layoutOrder;
    @BindView(R.id.my_circle)
    public MyCircle myCircle;
    @BindView(R.id.iv_announcement)
    public ImageView ivAnnouncement;

    /**
     * Built over the plans list itself, so rows change by clearing or adding to that list and then
     * calling notifyDataSetChanged.
     */
    public PlanListAdapter adapter;
    /**
     * The adapter holds this list object, so rows are changed in place and the field is never
     * given a new list.
     */
    public List<PlanBean> plans = new ArrayList<>();
    /**
     * Replaced on each category load; entry i matches the i-th radio button in radioGroup, which
     * is how a checked button finds its id.
     */
    public List<PlanTypeBean> planTypes = new ArrayList<>();
    /** 0 for all types, 1 or 2 for the tab chosen. */
    public int selectedType = 0;
    /** "0" while no category button is checked. */
    public String categoryId = "0";
    /**
     * Next page to ask for. Reset to 1 on every filter change and raised only after a full page
     * arrives.
     */
    public int page = 1;
    /**
     * Set from the size of the last page; checked before loading more.
     */
    public boolean hasMore;
    /** true while the provider's summary is shown instead of the buyer's. */
    public boolean showService = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BillPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for LoginExpired events, which arrive on the main thread in loginExpired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list's own pull-to-refresh is off because the swipe layout around it handles
        // refreshing.
        recyclerView.setPullRefreshEnabled(false);
        adapter = new PlanListAdapter(this, R.layout.item_plan_list, plans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // page was already raised when the last full page arrived, so this asks for the
                // next one.
                if (hasMore) {
                    requestPlans();
                } else {
                    // No further request is made once a short page has been seen.
                    recyclerView.setNoMore();
                }
            }
        });
        adapter.setOnItemClickListener(new MultiTypeAdapter.ItemEventListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // The list has no refresh header (the swipe layout refreshes), so position is the plan's index.
                if (position < 0 || position >= plans.size()) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", plans.get(position));
                AppUtils2.launch(MainActivity.this, PlanDetailsActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // Pulling down refreshes only while the header is fully open.
        barLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> swipe.setMyEnabled(offset != 0));
        swipe.setOnRefreshListener(this::refresh);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // An empty categoryId means the buttons are being rebuilt.
            if (categoryId.isEmpty()) {
                return;
            }
            // After clearCheck, checkedId is -1 and no child matches, so index is -1 and
            // categoryId falls back to "0". Checking the third button gives index 2 and
            // planTypes.get(2).getId().
            int index = group.indexOfChild(group.findViewById(checkedId));
            categoryId = index >= 0 && index < planTypes.size() ? planTypes.get(index).getId() : "0";
            // A new category starts again at page 1, which is also the page the stale-answer check
            // expects.
            page = 1;
            requestPlans();
        });
        ((BillPresenter) presenter).fetchPlanCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show and on every return, so login, orders and read notices are current.
        showUser();
        Map<String, Object> map = AppUtils2.newParams();
        // Only the first page of notices is needed, because just its first entry is compared with
        // the last notice read.
        map.put("page", 1);
        ((BillPresenter) presenter).fetchNotices(map);
    }

    /** Avatar and order summaries follow the login; the provider's summary only for roles 2 and 3. */
    public final void showUser() {
        GlideImageLoader.getInstance().load(this, UserSession.getHeader(), ivAvatar, 3, GlideRequestOptions.getDefaultOptions());
        // Roles "2" and "3" are providers; any other role, or none, only has the buyer's summary.
        boolean provider = UserSession.getRole().equals("2") || UserSession.getRole().equals("3");
        // Keeps a user who is no longer a provider from staying on the provider's summary.
        if (!provider) {
            showService = false;
        }
        // The switch between the two summaries is offered only to a logged-in provider.
        ivSwitch.setVisibility(provider && UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
        layoutOrder.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
        layoutServiceOrder.setVisibility(showService ? View.VISIBLE : View.GONE);
        layoutMyOrder.setVisibility(showService ? View.GONE : View.VISIBLE);
        // The answer arrives as FIRSTGETHTTP and fills the five counts of each side.
        if (UserSession.isLoggedIn()) {
            ((BillPresenter) presenter).fetchOrderStatistics();
        }
    }

    /**
     * Asking for the categories is enough to reload the list, because their answer requests page
     * 1.
     */
    public final void refresh() {
        showUser();
        ((BillPresenter) presenter).fetchPlanCategories();
    }

    /**
     * The sent parameters come back with the answer. page, type and programme_category_id are what
     * THRIDAYGETHTTP checks to drop outdated pages. claim, title and provider_id are fixed here.
     */
    public final void requestPlans() {
        Map<String, Object> map = AppUtils2.newParams();
        map.put("type", selectedType);
        map.put("programme_category_id", categoryId);
        map.put("claim", 0);
        map.put("title", "");
        map.put("page", page);
        map.put("provider_id", 0);
        ((BillPresenter) presenter).fetchPlans(map);
    }

    @Override
    public void onSuccess(Object result, Constants.HTTPSTATUS status, Object o) {
        switch (status) {
            case FIRSTGETHTTP:
                // Five counts for each side, in the order of the summary's labels.
                JSONObject statistics = (JSONObject) result;
                // Each side shows up to five values; missing entries read "0" through showCounts.
                showCounts(statistics.getJSONArray("service"), tvService1, tvService2, tvService3, tvService4, tvService5);
                showCounts(statistics.getJSONArray("my"), tvMy1, tvMy2, tvMy3, tvMy4, tvMy5);
                break;
            case SECENDGETHTTP:
                // Stops the swipe spinner started by a pull-down refresh.
                swipe.setRefreshing(false);
                planTypes = AppUtils2.parseList(result, PlanTypeBean.class);
                // Rebuilding the buttons clears the choice, and that change loads page 1.
                categoryId = "";
                radioGroup.clearCheck();
                radioGroup.removeAllViews();
                for (int i = 0; i < planTypes.size(); i++) {
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_category_radio, radioGroup, false);
                    radioButton.setText(planTypes.get(i).getName());
                    // Each inflated button gets a unique id so the RadioGroup can track which one
                    // is checked and report it to the listener.
                    radioButton.setId(View.generateViewId());
                    radioGroup.addView(radioButton);
                }
                // Restores "no category" before the one request, so the listener works again and
                // the request matches the stale-answer check.
                categoryId = "0";
                page = 1;
                requestPlans();
                // The guide runs only when there is a button to point at and the main_curtain
                // preference, true when unset, is still true.
                if (planTypes.size() > 0 && (boolean) PrefStore.getInstance(0).get("main_curtain", true)) {
                    // Posted so it runs after the new buttons are laid out, when their screen
                    // locations are known.
                    radioGroup.post(this::showGuide);
                }
                break;
            case THRIDAYGETHTTP:
                // Answers for an earlier page or filter are dropped.
                JSONObject sent = AppUtils2.parseJson(o.toString());
                // Compared as strings against the echoed request. If the user switches to tab 2
                // while page 1 of all types is loading, the answer carries type "0" against
                // selectedType 2 and is dropped.
                if (!(page + "").equals(sent.getString("page")) || !(selectedType + "").equals(sent.getString("type"))
                        || !categoryId.equals(sent.getString("programme_category_id"))) {
                    break;
                }
                // Page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    plans.clear();
                }
                List<PlanBean> items = AppUtils2.parseList(((JSONObject) result).getJSONArray("list"), PlanBean.class);
                plans.addAll(items);
                adapter.notifyDataSetChanged();
                // A page holds up to 20 plans. 20 items on page 1 move page to 2 and allow more; 7
                // items end the list. A last page of exactly 20 makes one more request, and that
                // one comes back short.
                if (items.size() < 20) {
                    hasMore = false;
                    recyclerView.showNoMore();
                } else {
                    hasMore = true;
                    page++;
                    recyclerView.showHasMore();
                }
                recyclerView.completeLoading();
                break;
            case NOTICEGETHTTP:
                List<AnnouncementBean> notices = AppUtils2.parseList(((JSONObject) result).getJSONArray("list"), AnnouncementBean.class);
                // The id of the last notice read, stored under "notice"; an empty stored value is
                // treated as "0".
                String read = "" + PrefStore.getInstance(0).get("notice", "0");
                // The dot shows only when the newest notice's id is greater than the stored one.
                boolean unread = notices.size() > 0 && AppUtils2.isGreaterThan(notices.get(0).getId(), read.isEmpty() ? "0" : read);
                myCircle.setVisibility(unread ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Fills views in order from counts. Missing entries or a null array show "0", so an array of 3
     * leaves the fourth and fifth views at "0".
     */
    public final void showCounts(JSONArray counts, TextView... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setText(counts != null && i < counts.size() ? counts.getString(i) : "0");
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object o) {
        switch (status) {
            case SECENDGETHTTP:
                // A failed category load ends the spinner and shows the error in the list, which
                // keeps its previous rows.
                swipe.setRefreshing(false);
                recyclerView.setErrorNoMore(msg);
                break;
            case THRIDAYGETHTTP:
                // completeLoading ends the load-more footer so another load can start.
                recyclerView.setErrorNoMore(msg);
                recyclerView.completeLoading();
                break;
            default:
                break;
        }
    }

    /** A login that ran out (or a logout) leaves the home screen without the user's data and logs the chat out; expiry asks for a new login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginExpired(LoginExpired event) {
        // Logs the chat client out first, so the chat account does not outlive the app's login.
        EMClient.getInstance().logout(true, null);
        // Reads the cleared session: the order summaries and the switch are hidden.
        showUser();
        if (event.expired) {
            if (!AppUtils2.isEmpty(event.reason)) {
                ToastUtils.showToast(event.reason);
            }
            // Only an expiry sends the user to log in again; a plain logout just leaves the screen
            // logged out.
            AppUtils2.launch(this, LoginActivity.class, null);
        }
    }

    /** Steps 1 and 2 point at the first type tab, 3 and 4 at the first category button. */
    public final void showGuide() {
        // The posted call can run after the activity is finishing or the buttons are gone, so both
        // are checked first.
        View target = radioGroup.getChildAt(0);
        if (isFinishing() || target == null) {
            return;
        }
        // GuideState carries the callback and both screen positions to GuideStepListener, which
        // handles the steps.
        GuideState state = new GuideState(this);
        state.listener = guideCallback;
        // getLocationOnScreen fills the arrays held by the state with x and y.
        layoutPlan1.getLocationOnScreen(state.anchorLocation);
        target.getLocationOnScreen(state.targetLocation);
        new CurtainFlow()
                .with(1, guideStep(layoutPlan1))
                .with(2, guideStep(layoutPlan1))
                .with(3, guideStep(target))
                .with(4, guideStep(target))
                .start(new GuideStepListener(state, layoutPlan1, target));
    }

    public final Curtain guideStep(View view) {
        // Touches are stopped by the overlay, so only the guide's own taps reach the screen,
        // through guideCallback.
        Curtain curtain = new Curtain(this).with(view).setInterceptTouchEvent(true);
        curtain.param.topLayoutRes = R.layout.guide_main_curtain;
        // Back does not close the guide.
        curtain.param.cancelBackPressed = false;
        return curtain;
    }

    /** The guide's taps work the views they point at; once shown, the guide is not shown again. */
    public final GuideCallback guideCallback = new GuideCallback() {
        @Override
        public void onPlanGuideShown() {
            // Clears main_curtain, so the check before showGuide fails from now on.
            PrefStore.getInstance(0).put("main_curtain", false);
        }

        @Override
        public void onPlanCategoryClick() {
            // Reuses the click handler, so the guide's tap toggles type 1 and reloads page 1
            // exactly like a real tap.
            onClick(layoutPlan1);
        }

        @Override
        public void onProductCategoryClick(boolean checked) {
            if (checked) {
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
            } else {
                radioGroup.clearCheck();
            }
        }
    };

    @OnClick({R.id.iv_switch, R.id.iv_avatar, R.id.tv_search, R.id.layout_plan1, R.id.layout_plan2, R.id.iv_chat,
            R.id.layout_service_order_click1, R.id.layout_service_order_click2, R.id.layout_my_order_click1,
            R.id.layout_my_order_click2, R.id.iv_announcement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch:
                // Flips the shown summary; showUser applies the change and fetches the counts
                // again.
                showService = !showService;
                showUser();
                break;
            case R.id.iv_avatar:
                // Mine opens only when UserSession.checkLogin passes for this activity.
                if (UserSession.checkLogin(this)) {
                    AppUtils2.launch(this, MineActivity.class, null);
                }
                break;
            case R.id.tv_search:
                AppUtils2.launch(this, SearchPlanActivity.class, null);
                break;
            // Tapping the chosen tab again shows every type.
            case R.id.layout_plan1:
            case R.id.layout_plan2:
                int type = v.getId() == R.id.layout_plan1 ? 1 : 2;
                // Example: with type 1 chosen, tapping plan1 goes back to 0 (all types), and
                // tapping plan2 instead goes to 2.
                selectedType = selectedType == type ? 0 : type;
                layoutPlan1.setSelected(selectedType == 1);
                layoutPlan2.setSelected(selectedType == 2);
                page = 1;
                requestPlans();
                break;
            case R.id.iv_chat:
                // Chat search also opens only when checkLogin passes.
                if (UserSession.checkLogin(this)) {
                    AppUtils2.launch(this, SearchConversationActivity.class, null);
                }
                break;
            case R.id.layout_service_order_click1:
            case R.id.layout_service_order_click2:
                AppUtils2.launch(this, ServiceOrderActivity.class, null);
                break;
            case R.id.layout_my_order_click1:
            case R.id.layout_my_order_click2:
                AppUtils2.launch(this, MyOrderActivity.class, null);
                break;
            case R.id.iv_announcement:
                AppUtils2.launch(this, AnnouncementActivity.class, null);
                break;
            default:
                break;
        }
    }
}
