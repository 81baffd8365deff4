/*
 * Shows bill lists in a ViewPager with one or two tabs, chosen by the user role. Role "2" gets
 * MyBillFragment and ServiceBillFragment with both tabs. Any other role gets only MyBillFragment,
 * and currentIndex is set to -1 so tab clicks never switch pages. A tab click sets currentIndex
 * and calls updateTabs, which restyles the tabs and moves the pager. Page changes are handled by
 * BillPageChangeListener, which receives this activity.
 */
package com.neo.ssp.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.R2;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.fragment.MyBillFragment;
import com.neo.ssp.fragment.ServiceBillFragment;

import app.my.listener.BillPageChangeListener;
import app.adapters.FragmentListPagerAdapter;
import app.network.presenter.BasePresenter;
import app.ui.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity {

    @BindView(R2.id.statusBar)
    public View statusBar;
    @BindView(R2.id.tv_my_bill)
    public TextView tvMyBill;
    @BindView(R2.id.tv_service_bill)
    public TextView tvServiceBill;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;


    /**
     * 0 or 1 selects a tab. -1 marks single-tab mode, where neither tab click in onClick passes
     * its check.
     */
    public int currentIndex = 0;
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager = null;
    public FragmentListPagerAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //获得FragmentManager对象
        fragmentManager = getSupportFragmentManager();

        if(UserSession.getRole().equals("2")){
            tvMyBill.setVisibility(View.VISIBLE);
            tvServiceBill.setVisibility(View.VISIBLE);
            // List order fixes page positions: 0 for my bills and 1 for service bills, matching
            // currentIndex.
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    fragments.add(new MyBillFragment());
                } else if (i == 1) {
                    fragments.add(new ServiceBillFragment());
                }
            }
        }else{
            currentIndex = -1;
            tvMyBill.setVisibility(View.VISIBLE);
            // In single-tab mode the only tab is shown with the unselected background.
            tvMyBill.setBackgroundResource(R.color.color_f8f8f8);
            tvServiceBill.setVisibility(View.GONE);
            fragments.add(new MyBillFragment());
        }

        adapter = new FragmentListPagerAdapter(fragmentManager,fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new BillPageChangeListener(this));
    }

    // 更新顶部tab
    public final void updateTabs() {
        // Any index other than 0 is styled as the service tab being selected.
        if (currentIndex == 0) {
            tvMyBill.setBackgroundResource(R.drawable.bg_question);
            tvServiceBill.setBackgroundResource(R.color.color_f8f8f8);
        } else {
            tvMyBill.setBackgroundResource(R.color.color_f8f8f8);
            tvServiceBill.setBackgroundResource(R.drawable.bg_question);
        }
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }

    @OnClick({R2.id.img_left_bar,R2.id.tv_my_bill,R2.id.tv_service_bill})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_left_bar:
                finish();
            break;
            case R.id.tv_my_bill:{
                // Switches only when the other tab is current, so repeat taps on the active tab do
                // nothing.
                if(currentIndex == 1){
                    currentIndex = 0;
                    updateTabs();
                }
            }
            break;
            case R.id.tv_service_bill:{
                if(currentIndex == 0){
                    currentIndex = 1;
                    updateTabs();
                }
            }
            break;
        }
    }
}
