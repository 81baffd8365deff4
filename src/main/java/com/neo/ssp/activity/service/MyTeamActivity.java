/*
 * Shows the team member list fetched from the server and lets the user open a screen to add
 * members, or enter an edit mode to select and delete members. loadTeamList sends a request tagged
 * FIRSTGETHTTP and the delete button sends one tagged SECENDGETHTTP. Both replies arrive in
 * onSuccess or onFailure, which switch on that tag. teamList is the same list the adapter draws,
 * so each change to it is followed by notifyDataSetChanged. editMode is the one flag behind the
 * toolbar text, the delete button, the add row and row selection, and applyEditMode must run after
 * each flip.
 */
package com.neo.ssp.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.TeamBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import app.network.api.ApiProvider;
import app.network.presenter.BasePresenter;
import app.network.presenter.MessageRequest;
import app.network.callback.ResultCallback;
import app.service.listener.MyTeamItemClickListener;
import app.service.listener.MyTeamRefreshListener;
import app.adapters.TeamAdapter;
import app.ui.util.ToastUtils;
import common.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyTeamActivity extends BaseActivity implements ResultCallback {
    // Entry point for the refresh listener to reload the member list
    public static void reloadTeam(MyTeamActivity activity) {
        activity.loadTeamList();
    }

    /**
     * Handed by reference to the adapter in initView and only cleared and refilled in place here,
     * so the adapter keeps drawing this same instance.
     */
    public List<TeamBean> teamList = new ArrayList<>();
    public TeamAdapter adapter;


    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;
    @BindView(R.id.layout_add)
    public LinearLayout layoutAdd;
    @BindView(R.id.recyclerView)
    public ZLoadingXRecyclerView recyclerView;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;
    /**
     * Starts false, so the applyEditMode call in initView shows the normal, non-selecting state.
     */
    public boolean editMode = false;

    /**
     * Pushes editMode to all UI that depends on it. In edit mode the toolbar's right text offers
     * cancel, the delete button appears, and the add row is dimmed to half opacity and disabled;
     * otherwise the reverse applies. It reads adapter, so it can only run after initView has built
     * it.
     */
    public final void applyEditMode() {
        if (editMode) {

            setTitleAndRightText("我的团队", "取消");
            tvBtn.setVisibility(View.VISIBLE);
            layoutAdd.setAlpha(0.5f);
            layoutAdd.setEnabled(false);
        } else {
            setTitleAndRightText("我的团队", "管理");
            tvBtn.setVisibility(View.GONE);
            layoutAdd.setAlpha(1.0f);
            layoutAdd.setEnabled(true);
        }
        // Tells the adapter whether rows can be selected, then redraws every row so the change
        // shows at once.
        adapter.selectable = editMode;
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.layout_add, R.id.tv_btn, R.id.manage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add:
                // Request code 1007 is the only code onActivityResult acts on.
                AppUtils2.startForResult(this, AddEmployeesActivity.class, null, 1007);
                break;
            case R.id.tv_btn:
                // Collects the ids of chosen rows in list order; for example, with rows 4, 7 and 9
                // where 7 and 9 are chosen, ids is [7,9].
                JSONArray ids = new JSONArray();
                for (int i = 0; i < teamList.size(); i++) {
                    if (teamList.get(i).isChoose()) {
                        ids.add(teamList.get(i).getId());
                    }
                }
                // With nothing chosen, it shows a prompt and sends no request.
                if (ids.size() == 0) {
                    ToastUtils.showToast("请选择需要删除的成员");
                    return;
                }
                showLoading();
                Map<String, Object> params = AppUtils2.newParams();
                // All ids go as one JSON array string under the single key id, e.g. "[7,9]".
                params.put("id", ids.toJSONString());
                // The SECENDGETHTTP tag makes onSuccess and onFailure treat the reply as the
                // delete result, and each of those branches hides the loading indicator shown
                // above.
                presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().deleteStaffUrl, params), Constants.HTTPSTATUS.SECENDGETHTTP);

                break;
            case R.id.manage:
                // Edit mode toggles only when there are members; with an empty list a message
                // shows and editMode stays as it is.
                if (teamList == null || teamList.size() <= 0) {
                    ToastUtils.showToast("没有成员");
                    break;
                } else {
                    editMode = !editMode;
                    applyEditMode();
                }
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: the adapter must exist before applyEditMode touches it, and the first
        // load runs last, once listeners are in place. The status view's empty text and image show
        // when the list has no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamAdapter(this, R.layout.item_my_team, teamList);
        recyclerView.statusView.setNoDataTv("请添加成员~");
        recyclerView.statusView.setNoDataIv(R.mipmap.no_data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new MyTeamRefreshListener(this));
        adapter.setOnItemClickListener(new MyTeamItemClickListener(this));

        applyEditMode();
        loadTeamList();
    }

    @Override
    public BasePresenter createPresenter() {
        return new MessageRequest(this, this);
    }

    /**
     * Always fetches the full list; the result comes back through onSuccess or onFailure as
     * FIRSTGETHTTP.
     */
    public final void loadTeamList() {
        presenter.handleResponse(ApiProvider.getInstance().getRaw(Constants.getInstance().providerTeamUrl), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    @Override
    public void onSuccess(Object data, Constants.HTTPSTATUS status, Object extra) {
        switch (status) {
            case FIRSTGETHTTP: {

                // The old rows are dropped and the list is refilled from the parsed reply, so a
                // reload replaces the list rather than appending to it.
                teamList.clear();
                adapter.notifyDataSetChanged();
                List<TeamBean> beans = AppUtils2.parseList(data, TeamBean.class);
                teamList.addAll(beans);
                adapter.notifyDataSetChanged();

                // The whole list comes in one reply, so there is never a further page to load.
                recyclerView.showNoMore();

                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
                break;
            }
            case SECENDGETHTTP:
                hideLoading();
                ToastUtils.showToast("删除成功!");
                // The delete button is only visible in edit mode, so this flip turns edit mode off
                // and clears row selection.
                editMode = !editMode;
                applyEditMode();

                // The list is fetched again rather than edited locally, so it shows what the
                // server kept after the delete.
                recyclerView.resetLoading();
                loadTeamList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object extra) {

        switch (status) {
            case FIRSTGETHTTP: {
                // Keeps the current rows, shows the error text in the list's status view, then
                // ends any running pull-to-refresh.
                adapter.notifyDataSetChanged();
                recyclerView.setErrorNoMore(msg);
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
                break;
            }
            case SECENDGETHTTP:
                // A failed delete only hides the loading indicator; editMode and the chosen rows
                // stay, so the user can press delete again.
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the add screen opened with code 1007 returns RESULT_OK; any other
        // result leaves the list as it is.
        if (requestCode == 1007 && resultCode == RESULT_OK) {
            recyclerView.resetLoading();
            loadTeamList();
        }
    }


}
