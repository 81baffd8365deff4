/*
 * Fills a provider profile screen and then requests its plan list. initView inflates a header with
 * the logo, company, order figures, description and team avatars, attaches it to the inner
 * XRecyclerView, and calls loadPlans for page 1. onSuccess and onFailure ignore any reply whose
 * page differs from the current page, and a ServiceDetailsRefreshListener built from the activity
 * receives the list's refresh and load-more events. The chat button fetches the chat user's info
 * through a ServiceChatCallback, the phone button checks the CALL_PHONE permission, and static
 * helpers read or write chatUser and viewModel from outside the instance.
 */
package com.neo.ssp.activity.service;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.chat.section.chat.activity.ChatActivity;
import com.neo.ssp.mvp.model.ChooseProviderBean;
import com.neo.ssp.mvp.model.PlanBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.utils.glide.RoundedCornersTransformation;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.XRecyclerView;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import app.service.listener.ServiceChatCallback;
import app.service.listener.ServiceDetailsContactCallback;
import app.service.listener.ServiceDetailsItemClickListener;
import app.service.listener.ServiceDetailsRefreshListener;
import app.adapters.PlanListAdapter;
import app.chat.ChatManager;
import app.chat.common.livedata.ContactEventViewModel;
import app.network.presenter.BasePresenter;
import app.network.presenter.BillPresenter;
import app.network.callback.ResultCallback;
import app.ui.util.BaseViewModel;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import app.image.GlideImageLoader;
import app.image.GlideRequestOptions;
import common.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows one provider's profile as a list header and pages through that provider's plans. The
 * activity is the ResultCallback for the BillPresenter it creates, so plan results come back
 * through onSuccess and onFailure.
 */
public class ServiceDetailsActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.toolbar)
    public MyToolBar myToolBar;
    @BindView(R.id.recyclerView)
    public ZLoadingXRecyclerView recyclerView;

    public View headerView;
    /**
     * layoutTuanDui is visible only while the description is expanded and the provider has a team;
     * teamList gets one inflated item per team member.
     */
    public LinearLayout layoutTuanDui, teamList;
    /**
     * tvOneLevel is the expand/collapse toggle for tvContent; ivOneLike is shown only for
     * providers whose level is 2.
     */
    public ImageView teamImg, ivOneLike, tvOneLevel;
    public TextView tv_gysmc, tvNum, tvContent;

    public PlanListAdapter adapter;

    public ChooseProviderBean provider;
    /**
     * The adapter is given this same instance, so onSuccess updates the list by clearing it on
     * page 1 and appending every later page.
     */
    public List<PlanBean> list = new ArrayList<>();

    /**
     * The next page to request. It starts at 1 and grows only after a full page of 20 rows
     * arrives.
     */
    public int page = 1;
    /**
     * isOpen tracks the expanded description; hasMore becomes true after a full page or a failure
     * and false after a short page.
     */
    public boolean isOpen = false, hasMore;

    /**
     * Kept in a field so onPermissionResult can dial the same number once the permission reply
     * arrives.
     */
    public String tel;

    /**
     * startChat dereferences this, so it must be set, for example through setChatUser, before
     * startChat runs.
     */
    public EaseUser chatUser;
    public ContactEventViewModel chatEvents;
    public BaseViewModel viewModel;

    public static EaseUser getChatUser(ServiceDetailsActivity activity) {
        return activity.chatUser;
    }

    /**
     * Returns its argument so a caller can store the user and use it in one expression.
     */
    public static EaseUser setChatUser(ServiceDetailsActivity activity, EaseUser easeUser) {
        activity.chatUser = easeUser;
        return easeUser;
    }

    /**
     * Adds chatUser to the contact list, posts a "contact_update" event carrying the username on
     * the shared contact channel, hides the loading indicator that onClick shows, and then opens
     * ChatActivity for that username with 1 as its third argument.
     */
    public static void startChat(ServiceDetailsActivity activity) {
        List<EaseUser> list = new ArrayList<>();
        list.add(activity.chatUser);
        ChatManager.getInstance().model.updateContactList(list);
        EaseEvent easeEvent = EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT);
        easeEvent.message = activity.chatUser.getUsername();
        activity.chatEvents.channel("contact_update").postValue(easeEvent);
        activity.hideLoading();

        ChatActivity.actionStart(activity, activity.chatUser.getUsername(), 1);
    }

    public static BaseViewModel getViewModel(ServiceDetailsActivity activity) {
        return activity.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // When provider is null the header stays unfilled, loadPlans ends loading at once, and
        // both buttons return early.
        provider = (ChooseProviderBean) getIntentExtras().getSerializable("data");

        chatEvents = ContactEventViewModel.Channels.instance;
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        // Each result posted to resultLiveData goes through handleResource to a
        // ServiceDetailsContactCallback bound to this activity.
        viewModel.resultLiveData.observe(this, result -> handleResource(result, new ServiceDetailsContactCallback(this)));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.noDataView.setNoDataTv("解决方案正在赶来~");
        recyclerView.noDataView.setNoDataIv(R.mipmap.no_data);

        // Inflated with no parent because it becomes a list header, not a child of the activity
        // layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_service_details, null);
        teamImg = headerView.findViewById(R.id.teamImg);
        ivOneLike = headerView.findViewById(R.id.ivOneLike);
        tv_gysmc = headerView.findViewById(R.id.tv_gysmc);
        tvNum = headerView.findViewById(R.id.tvNum);
        tvContent = headerView.findViewById(R.id.tvContent);
        tvOneLevel = headerView.findViewById(R.id.tvOneLevel);
        layoutTuanDui = headerView.findViewById(R.id.layoutTuanDui);
        teamList = headerView.findViewById(R.id.teamList);

        if (provider != null) {

            GlideImageLoader.getInstance().load(this, provider.getProvider().getLogo(), teamImg, 4, new GlideRequestOptions().transform(new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.dp_4), 0, RoundedCornersTransformation.CornerType.ALL)));
            tv_gysmc.setText(provider.getProvider().getCompany());
            // The format string gets the order count, the score, and the expected value passed
            // through AppUtils2.multiply with "100" and 0, with "%" appended.
            tvNum.setText(String.format(getResources().getString(R.string.provider_order_info), provider.getOrder_count(), provider.getProvider().getScore(), AppUtils2.multiply("100", provider.getProvider().getExpected(), 0) + "%"));
            tvContent.setText(provider.getProvider().getDesc());

            if (provider.getTeam() != null && provider.getTeam().size() > 0) {
                // Cleared before filling so the strip holds exactly one view per team member.
                teamList.removeAllViews();
                for (int i = 0; i < provider.getTeam().size(); i++) {
                    View teamItem = LayoutInflater.from(this).inflate(R.layout.item_team_image, null);
                    TextView teamImgName = teamItem.findViewById(R.id.tv_gysmc);
                    // This local shadows the teamImg field, so the field still refers to the
                    // header logo.
                    ImageView teamImg = teamItem.findViewById(R.id.iv_team_img);
                    teamImgName.setText(provider.getTeam().get(i).getNickname());
                    GlideImageLoader.getInstance().load(this, provider.getTeam().get(i).getAvatar(), teamImg, 3, GlideRequestOptions.getDefaultOptions());
                    teamList.addView(teamItem);
                }
            }

            ivOneLike.setVisibility(provider.getProvider().getLevel() == 2 ? View.VISIBLE : View.GONE);
        }

        adapter = new PlanListAdapter(this, R.layout.item_plan_list, list);

        // register the header with the inner list; header view types start at 10002
        XRecyclerView xRecyclerView = recyclerView.xRecyclerView;
        xRecyclerView.headerTypes.add(xRecyclerView.headerViews.size() + 10002);
        // headerTypes and headerViews are parallel lists. With no header yet, this header gets
        // type 10002 at index 0, and a second one would get 10003 at index 1.
        xRecyclerView.headerViews.add(headerView);
        // With syncHeaders set, the refresh is posted to the view's queue and runs after the
        // current work on the UI thread.
        if (xRecyclerView.syncHeaders) {
            xRecyclerView.post(() -> xRecyclerView.refreshHeaders());
        }
        // Notifies only when a wrapping adapter already exists. The plan adapter is set right
        // after.
        RecyclerView.Adapter wrapAdapter = xRecyclerView.wrapAdapter;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ServiceDetailsItemClickListener(this));

        recyclerView.setLoadingListener(new ServiceDetailsRefreshListener(this));

        // Collapsed, the description is limited to 2 lines; expanded, it has no limit and the icon
        // switches.
        tvOneLevel.setOnClickListener(v -> {
            isOpen = !isOpen;
            tvContent.setMaxLines(isOpen ? Integer.MAX_VALUE : 2);
            tvOneLevel.setImageResource(isOpen ? R.mipmap.icon_unfold : R.mipmap.icon_fold);
            // The team block needs both the expanded state and a non-null, non-empty team.
            if (isOpen && provider != null && provider.getTeam() != null && provider.getTeam().size() > 0) {
                layoutTuanDui.setVisibility(View.VISIBLE);
            } else {
                layoutTuanDui.setVisibility(View.GONE);
            }
        });

        loadPlans();

    }

    /**
     * Requests page `page` of this provider's plans, with the other filters fixed at 0 or empty.
     * Without a provider there are no plans to request.
     */
    public final void loadPlans() {
        if (provider == null) {
            // Ends any running refresh or load-more indicator so the list does not keep spinning.
            recyclerView.completeLoading();
            return;
        }
        Map<String, Object> map = AppUtils2.newParams();
        map.put("type", 0);
        map.put("programme_category_id", 0);
        map.put("claim", 0);
        map.put("title", "");
        // onSuccess and onFailure compare a "page" value from their third argument with this field
        // and drop replies for any other page.
        map.put("page", page);
        map.put("provider_id", provider.getUser_id());
        ((BillPresenter) presenter).fetchPlans(map);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BillPresenter(this, this);
    }

    @Override
    public void onSuccess(Object object, Constants.HTTPSTATUS httpstatus, Object obj) {
        // Only THRIDAYGETHTTP is handled. Every other status is ignored.
        if (httpstatus == Constants.HTTPSTATUS.THRIDAYGETHTTP) {
            // A length over 2 rules out null, empty and two-character payloads such as "{}". For
            // example, if page is 3 and the reply names page 2, it is dropped.
            if (obj != null && obj.toString().length() > 2) {
                String sentPage = AppUtils2.parseJson(obj.toString()).getString("page");
                if (!(page + "").equals(sentPage)) {
                    return;
                }
            }
            JSONObject data = (JSONObject) object;

            // Page 1 is a fresh load or a refresh, so old rows are removed before the new ones are
            // appended.
            if (page == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
            }

            List<PlanBean> newList = AppUtils2.parseList(data.getJSONArray("list"), PlanBean.class);
            list.addAll(newList);
            adapter.notifyDataSetChanged();

            // 20 is the page size. If page 1 returns 20 rows, page becomes 2 and load-more is
            // reset. If page 2 then returns 7 rows, page stays 2 and load-more is ended.
            if (newList.size() < 20) {
                hasMore = false;
                recyclerView.loadMoreEnd();
            } else {
                hasMore = true;
                page++;
                recyclerView.loadMoreReset();
            }
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    @Override
    public void onFailure(String endMsg, Constants.HTTPSTATUS httpstatus, Object obj) {
        if (httpstatus == Constants.HTTPSTATUS.THRIDAYGETHTTP) {
            if (obj != null && obj.toString().length() > 2) {
                String sentPage = AppUtils2.parseJson(obj.toString()).getString("page");
                if (!(page + "").equals(sentPage)) {
                    return;
                }
            }
            // Rows already loaded stay, and page is unchanged, so the next load asks for the same
            // page; the error text goes to the list footer.
            hasMore = true;
            adapter.notifyDataSetChanged();
            recyclerView.setErrorNoMore(endMsg);
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvChat: // 联系供应商
                if (provider == null) {
                    return;
                }

                // Chat needs an app login and a logged-in chat client, and it refuses when the
                // provider's user id matches the current user's id.
                if (UserSession.checkLogin(this)) {
                    if (!ChatManager.getInstance().isLoggedIn()) {
                        ToastUtils.showToast("聊天登录异常,请重新登录");
                        return;
                    }

                    if (UserSession.getId().equals(provider.getProvider().getUser_id())) {
                        ToastUtils.showToast("不能和自己聊天");
                        return;
                    }

                    showLoading();

                    // Chat usernames are "user" plus the provider's user id, so id 42 gives
                    // "user42". If ChatManager says this is the current user, the client's own
                    // current username is used.
                    String username = "user" + provider.getProvider().getUser_id();
                    if (ChatManager.getInstance().isCurrentUser(username)) {
                        username = EMClient.getInstance().getCurrentUser();
                    }

                    String[] users = new String[]{username};
                    // The lookup is asynchronous. The loading indicator shown above stays on until
                    // some later step hides it.
                    EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(users, new ServiceChatCallback(this, username));
                }
                break;

            case R.id.tvPhone: // 拨打电话
                if (provider == null) {
                    return;
                }

                tel = provider.getProvider().getTel();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("手机号码为空");
                    return;
                }

                // Calls at once if CALL_PHONE is granted; otherwise it asks, and request code 105
                // sends the reply to onPermissionResult.
                if (checkPermissions(Manifest.permission.CALL_PHONE)) {
                    AppUtils2.callPhone(this, tel);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 105);
                }
                break;
        }
    }

    @Override
    public void onPermissionResult(int req, int[] grants, boolean isGranted) {
        // Only request code 105 is handled here; tel still holds the number saved in onClick.
        if (req == 105) {
            if (isGranted) {
                AppUtils2.callPhone(this, tel);
            } else {
                ToastUtils.showToast("拨打电话失败,请检查是否开启相关权限");
            }
        }
    }
}
