/*
 * Binds the report screen's toolbar, reason field and submit button to ReportActivity, and keeps
 * the submit logic itself in the button's click listener. A click validates the trimmed reason,
 * builds the request parameters from the reason and the activity's respondentId, and hands the raw
 * call to the activity's presenter tagged FIRSTGETHTTP. ReportActivity's callbacks handle the
 * outcome. unbind() may run once and detaches the listener.
 */
package com.neo.ssp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import common.util.AppUtils2;
import app.network.presenter.ProfileRequest;
import app.network.api.ApiProvider;
import app.ui.util.ToastUtils;

import java.util.Map;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  public View tvBtnView;

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    tvBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          ReportActivity activity = target;
        String content = activity.etContent.getText().toString().trim();

        // Whitespace-only input trims to "" and is rejected here with a prompt, so no request or
        // loading state starts.
        if (TextUtils.isEmpty(content)) {
         ToastUtils.showToast( "请输入举报原因");
          return;
        }

        // With no respondent id the click ends silently, with no feedback and no request.
        if (!TextUtils.isEmpty(activity.respondentId)) {
          // Loading is shown before the request, and ReportActivity's FIRSTGETHTTP success or
          // failure callback hides it.
          activity.showLoading();
          Map params2 = AppUtils2.newParams();
          params2.put("content", content);
          params2.put("respondent_id", activity.respondentId);  //被举报人ID

          ((ProfileRequest) activity.presenter).handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().complainUrl, params2), Constants.HTTPSTATUS.FIRSTGETHTTP);
        }
      }
    });
    Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
