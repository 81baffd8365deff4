/*
 * Shows the title, creation time and content of one announcement handed over in the launching
 * intent. There is no presenter and no network request.
 */
package com.neo.ssp.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.AnnouncementBean;
import com.neo.ssp.widget.MyToolBar;

import app.network.presenter.BasePresenter;

public class AnnouncementDetailsActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    public MyToolBar myToolBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public AnnouncementBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcement_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras must hold an AnnouncementBean under "data". The next lines read from the bean
        // with no null check.
        bean = (AnnouncementBean) getIntentExtras().getSerializable("data");
        tvTitle.setText(bean.getTitle());
        tvTime.setText(bean.getCreated_at());
        tvContent.setText(bean.getContent());
    }

}
