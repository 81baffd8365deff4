/*
 * Shows the wallet balance, the frozen amount and a paged list of withdrawal records with
 * load-more. loadWalletData sends the wallet-info and withdraw-list requests together through
 * presenter.requestAll under FIRSTGETHTTP, and onSuccess reads each part by the names in
 * requestKeys. pageNo and hasMore are shared state: a page of 20 or more records advances pageNo,
 * and a shorter one marks the end. Returning from the withdraw screen with RESULT_OK resets to
 * page 1 and reloads. The account button opens CollectionTypeActivity in add-only mode.
 */
package com.neo.ssp.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.WalletInfoBean;
import com.neo.ssp.mvp.model.WithdrawRecordBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import common.util.AppUtils2;
import app.wallet.listeners.WalletRefreshListener;
import app.wallet.listeners.WalletItemClickListener;
import app.adapters.WithdrawRecordAdapter;
import app.network.presenter.AuthRequest;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import shared.text.outline.support.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity<AuthRequest> implements ResultCallback {

    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.tv_frozen_balance)
    public TextView tvFrozenBalance;
    @BindView(R.id.recyclerView)
    public ZLoadingXRecyclerView recyclerView;

    /**
     * Backing list handed to the adapter in initView. It is cleared on page 1 and appended to
     * afterwards but never replaced, so the adapter keeps seeing the same list.
     */
    public List<WithdrawRecordBean> withdrawRecords = new ArrayList<>();
    public WithdrawRecordAdapter walletAdapter;
    /**
     * Next page to request. It starts at 1, grows by one after each full page, and goes back to 1
     * when a withdrawal returns RESULT_OK.
     */
    public int pageNo = 1;
    /**
     * Set false after a short page, and true after a full page or a failure.
     */
    public boolean hasMore;//判断是否还有更多数据
    //合并请求结果中各接口数据的key
    public String[] requestKeys = {"WALLET_INFO", "WALLET_WITHDRAW_LIST"};

    @OnClick({R.id.tv_withdraw_deposit, R.id.tv_collection_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_deposit://提现
                // Request code 1005 is the value onActivityResult checks before reloading after a
                // withdrawal.
                AppUtils2.startForResult(this, WithdrawActivity.class, null, 1005);
                break;
            case R.id.tv_collection_account://账户管理
                Bundle bundle = new Bundle();
                // With false, CollectionTypeActivity runs in add-only mode. It is started with
                // launch rather than for a result, so nothing comes back here.
                bundle.putBoolean("isChooseType", false);
                AppUtils2.launch(this, CollectionTypeActivity.class, bundle);
                break;
        }
    }

    @Override
    public AuthRequest createPresenter() {
        return new AuthRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        walletAdapter = new WithdrawRecordAdapter(this, R.layout.item_withdraw_record, withdrawRecords);
        recyclerView.setAdapter(walletAdapter);
        recyclerView.setLoadingListener(new WalletRefreshListener(this));//下拉刷新监听
        walletAdapter.setOnItemClickListener(new WalletItemClickListener(this));//点击事件

        loadWalletData();//加载初始数据
    }

    /**
     * 加载钱包数据
     */
    public final void loadWalletData() {
        // Only the record list is paged and carries pageNo. The wallet-info call takes no params,
        // and both replies arrive together in a single onSuccess.
        Map<String, Object> params = AppUtils2.newParams();
        params.put("page", pageNo);
        presenter.requestAll(Constants.HTTPSTATUS.FIRSTGETHTTP, requestKeys, 1,
                ApiProvider.getInstance().getRx(Constants.getInstance().walletInfoUrl),
                ApiProvider.getInstance().fetchRx(Constants.getInstance().withdrawListUrl, params));
    }

    @Override
    public void onSuccess(@Nullable Object object, Constants.HTTPSTATUS requestKey, @Nullable Object page) {
        switch (requestKey) {
            case FIRSTGETHTTP:
                // page is the extra argument from the presenter. When it holds more than two
                // characters, its page entry is checked against pageNo with StringUtils.isSame,
                // and the reply is ignored if they differ. An empty object "{}" has length 2 and
                // skips the check.
                if (page != null && page.toString().length() > 2) {
                    String pageNum = AppUtils2.parseJson(page.toString()).getString("page");
                    if (!StringUtils.isSame(new StringBuilder(), pageNo, "", pageNum)) {
                        return;
                    }
                }
                // object is the combined JSON object. requestKeys[0] holds the wallet info, and
                // requestKeys[1] holds the record page, whose list array feeds the adapter.
                JSONObject allObject = (JSONObject) object;
                WalletInfoBean walletInfoBean = AppUtils2.toBean(allObject.get(requestKeys[0]), WalletInfoBean.class);
                //金额
                tvBalance.setText(AppUtils2.formatPrice(walletInfoBean.getBalance()));
                // The balances are refreshed on every page, not only the first.
                tvFrozenBalance.setText(StringUtils.builder("冻结 ¥ ").append(AppUtils2.formatPrice(walletInfoBean.getFrozen())).toString());

                // Clearing on page 1 drops the old rows before the fresh page is appended, so a
                // refresh does not duplicate records.
                if (pageNo == 1) {
                    withdrawRecords.clear();//清空数据
                    walletAdapter.notifyDataSetChanged();
                }

                JSONObject recordObj = allObject.getJSONObject(requestKeys[1]);
                JSONArray jsonArray = recordObj.getJSONArray("list");
                List<WithdrawRecordBean> dList = new ArrayList<>();
                // A missing list leaves dList empty. Otherwise the array is serialized and parsed
                // again with OrderedField into beans, and any parse error also leaves dList empty,
                // which the size check below treats as the last page.
                if (jsonArray != null) {
                    try {
                        if ((Object) jsonArray instanceof String) {
                            dList = ((JSONArray) JSON.parse(jsonArray.toString(), new Feature[]{Feature.OrderedField}))
                                    .toJavaList(WithdrawRecordBean.class);
                        } else {
                            dList = ((JSONArray) JSON.parse(JSON.toJSONString(jsonArray),
                                    new Feature[]{Feature.OrderedField})).toJavaList(WithdrawRecordBean.class);
                        }
                    } catch (Throwable e) {
                        //解析失败时列表保持为空
                    }
                }

                withdrawRecords.addAll(dList);
                walletAdapter.notifyDataSetChanged();

                // The threshold of 20 sets what counts as a full page. Example: 20 records on page
                // 1 make pageNo 2 and show load-more, while 7 records on page 2 leave pageNo at 2
                // and show no-more.
                if (dList.size() < 20) {//没有更多数据
                    hasMore = false;
                    recyclerView.showNoMore();
                } else {//还有更多数据
                    hasMore = true;
                    pageNo++;
                    recyclerView.showLoadMore();
                }

                if (recyclerView != null) {
                    recyclerView.completeLoading();
                }
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS requestKey, @Nullable Object page) {
        switch (requestKey) {
            case FIRSTGETHTTP:
                // Same page check as in onSuccess, so failures for a page other than pageNo are
                // ignored.
                if (page != null && page.toString().length() > 2) {
                    String pageNum = AppUtils2.parseJson(page.toString()).getString("page");
                    if (!StringUtils.isSame(new StringBuilder(), pageNo, "", pageNum)) {
                        return;
                    }
                }
                // A failure leaves pageNo and the list unchanged and shows msg through
                // setErrorNoMore, so a later loadWalletData call asks for the same page again.
                hasMore = true;
                walletAdapter.notifyDataSetChanged();
                recyclerView.setErrorNoMore(msg);

                if (recyclerView != null) {
                    recyclerView.completeLoading();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the withdrawal result triggers a reload. pageNo goes back to 1 and the list view's
        // state is reset first, so the reload replaces the records instead of appending.
        if (resultCode == RESULT_OK && requestCode == 1005) {//提现返回,刷新列表
            pageNo = 1;
            recyclerView.resetState();
            loadWalletData();
        }
    }
}
