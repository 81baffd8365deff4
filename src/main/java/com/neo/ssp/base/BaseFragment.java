/*
 * Supplies a base fragment that inflates getLayoutId(), creates its presenter, sizes an optional
 * status_bar_fix placeholder, binds views with ButterKnife and then passes the view to initView.
 * Teardown happens in onDestroyView, which detaches the presenter, unbinds the views and dismisses
 * the loading dialog. Every permission answer ends in onPermissionsChecked.
 */
package com.neo.ssp.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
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

import app.ui.dialog.LoadingDialog;
import app.network.presenter.BasePresenter;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements View.OnClickListener  {
    public Unbinder unbinder;
    public Context context;
    public View rootView;
    public LoadingDialog loadingDialog;
    public T presenter;

    public int getStatusBarHeight(Activity activity) {
        int result = 0;
        // The platform status_bar_height dimen is looked up by name; an id of 0 means it was not
        // found, and the method returns 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Locks the host activity to portrait each time the view is built; on Android 8.0 a
        // translucent BaseActivity host ignores this request.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // context is cleared in onDetach and onDestroy.
        context = getContext();
        // attachToRoot is false; the container only supplies layout parameters.
        View view = inflater.inflate(getLayoutId(), container,false);
        // Created before binding and initView, so initView can use the presenter.
        presenter = createPresenter();
        rootView = view.findViewById(R.id.status_bar_fix);
        if (rootView != null) {
            // size the status bar placeholder to the status bar height
            if (rootView.getParent() instanceof LinearLayout){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity()));
                rootView.setLayoutParams(layoutParams);
            } else if (rootView.getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity()));
                rootView.setLayoutParams(layoutParams);
            }
        }
        // Binding happens after inflation and before initView, so bound fields are ready there.
        unbinder = ButterKnife.bind(this, view);
        initView(view,savedInstanceState);
        return view;
    }


    /**
     * @desc 内容布局界面
     * @return layout文件Id
     */
    public abstract int getLayoutId();

    /**
     * @desc 初始化页面控件
     */
    public abstract void initView(View view,Bundle savedInstanceState);

    /**
     * @return 页面的 presenter
     */
    public abstract T createPresenter();

    /**
     * Empty default; subclasses override it and register the fragment as a listener.
     */
    @Override
    public void onClick(View v) {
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
            // The presenter is detached but kept; onCreateView creates a new one when the view
            // comes back.
            presenter.detach();
        }
        if (unbinder!=null){
            unbinder.unbind();
        }
        if (loadingDialog!=null){
            loadingDialog.dismiss();
            loadingDialog=null;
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
    public void onPermissionsChecked() {}

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both outcomes call the same hook, so subclasses must check the grant state themselves.
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            onPermissionsChecked();
        } else {
            onPermissionsChecked();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
