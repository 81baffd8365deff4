/*
 * Defers data loading until the fragment is both visible and has a view, then calls initData at
 * most once per instance. onCreateView and setUserVisibleHint each set one of the two flags and
 * call lazyLoad, so whichever happens second triggers the load. onDestroyView releases view
 * resources and clears viewCreated, but dataLoaded stays true, so a rebuilt view gets initView
 * again but never initData.
 */
package com.neo.ssp.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.neo.ssp.R;

import common.util.AppUtils2;
import app.ui.dialog.LoadingDialog;
import app.network.presenter.BasePresenter;

public abstract class BaseLazyFragment<T extends BasePresenter> extends Fragment  {

    public T presenter;

    public Unbinder unbinder;
    public Context context;
    public View rootView;
    public LoadingDialog loadingDialog;

    /**
     * 是否对用户可见
     */
    public boolean userVisible = false;
    /**
     * 视图是否已创建
     */
    public boolean viewCreated = false;

    /**
     * Holds the status_bar_fix placeholder found in onCreateView, or null when the layout has
     * none.
     */
    public View contentView;

    /** 可见且视图已创建时，只加载一次数据 */
    public final void lazyLoad() {
        // If the hint arrives before the view, only userVisible is true and nothing loads; the
        // later onCreateView sets viewCreated and loads. dataLoaded is set only inside this guard,
        // after both flags are true.
        if (userVisible && viewCreated ) {
            if (!dataLoaded) {
                initData();
            }
            dataLoaded = true;
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(View view,Bundle savedInstanceState);

    public abstract void initData();

    public abstract T createPresenter();

    /**
     * Set by lazyLoad and never cleared in this class, which caps initData at one call.
     */
    public boolean dataLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared again in onDetach and onDestroy.
        context = getContext();
        rootView = inflater.inflate(getLayoutId(), container,false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView runs before createPresenter, so the presenter field is still null or stale
        // inside initView.
        initView(rootView,savedInstanceState);
        // Setting the flag here lets the lazyLoad call at the end of this method fire if the
        // fragment is already visible.
        viewCreated = true;
        presenter = createPresenter();
        contentView = rootView.findViewById(R.id.status_bar_fix);
        if (contentView != null) {
            // size the status bar placeholder to the status bar height
            if (contentView.getParent() instanceof LinearLayout){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils2.getStatusBarHeight());
                contentView.setLayoutParams(layoutParams);
            } else if (contentView.getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils2.getStatusBarHeight());
                contentView.setLayoutParams(layoutParams);
            }
        }
        // Runs last, so initData sees the presenter and the sized placeholder.
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (context!=null)
            context=null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (presenter!=null){
            // Detached but kept; onCreateView replaces it when the view is rebuilt.
            presenter.detach();
        }
        if (unbinder!=null){
            unbinder.unbind();
        }
        if (loadingDialog!=null){
            loadingDialog.dismiss();
            loadingDialog=null;
        }
        // Without a view there is nothing to load into until onCreateView runs again.
        viewCreated = false;
        if (rootView!=null){
            rootView=null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (context!=null)
            context=null;
        super.onDetach();
    }

    /**
     * Called after a permission request has been answered.
     */
    public void onPermissionsChecked() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /* 处理回调的权限结果 */
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            onPermissionsChecked();
        } else {
            onPermissionsChecked();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is updated before lazyLoad reads it; becoming hidden only clears the flag and
        // never undoes a load.
        if (isVisibleToUser) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
