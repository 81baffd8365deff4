/*
 * Displays an agreement text handed over by the caller. The "title" extra becomes the screen
 * title, and the "content" extra is parsed as HTML into the text view. It has no network
 * presenter: createPresenter returns null, and all its data comes from the intent.
 */
package com.neo.ssp.activity.my;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.widget.MyToolBar;

import app.network.presenter.BasePresenter;

public class AgreementActivity extends BaseActivity {

    /**
     * @return Return layout id for Activity
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }


    @BindView(R.id.my_toolbar)
    public MyToolBar myToolBar;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * 获取将要传递给BaseActivity的presenter实例
     *
     * @return 基类具体Presenter
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The title comes from the caller's Bundle. In AboutUsActivity it is set per agreement
        // row.
        setTitle(getIntentExtras().getString("title"));
        tvContent.setText(Html.fromHtml(getIntentExtras().getString("content")));

    }


}
