/*
 * Copies views out of an inflated layout into fields of an AuthenticationEnterpriseActivity and
 * wires ten of them to the activity's onClick(View) through debounced listeners. The constructor
 * does every lookup in one pass, and ButterKnife throws if a required view is missing or has the
 * wrong type, so the layout and these ids must stay in step. Each clickable view is also kept in a
 * field of this binder so that unbind can later detach its listener. unbind nulls the activity's
 * view fields and then removes those listeners, and it may run only once per binder.
 */
package com.neo.ssp.activity.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyCircle;
import com.neo.ssp.widget.MyToolBar;

public class AuthenticationEnterpriseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that null to detect a second call.
   */
  public AuthenticationEnterpriseActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other view* fields below serve the
   * same purpose for their own clickable views.
   */
  public View viewBusinessLicense;

  public View viewBusinessLicenseClose;

  public View viewClose1;

  public View viewPic1;

  public View viewClose2;

  public View viewPic2;

  public View viewPowerAttorney;

  public View viewPowerAttorneyClose;

  public View viewLeft;

  public View viewRight;

  /**
   * source is the root that every lookup searches, and target receives the results. The anonymous
   * listeners capture the target parameter, not the field, so nulling this.target in unbind does
   * not stop them on its own; removing the listeners does.
   */
  public AuthenticationEnterpriseActivity_ViewBinding(AuthenticationEnterpriseActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast-checked into the
    // activity's field, kept in a binder field, and then given its listener.
    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.circleSecond = Utils.findRequiredViewAsType(source, R.id.circleSecond, "field 'circleSecond'", MyCircle.class);
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onClick'");
    target.ivBusinessLicense = Utils.castView(view, R.id.ivBusinessLicense, "field 'ivBusinessLicense'", ImageView.class);
    viewBusinessLicense = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onClick once. Every listener passes the tapped view, which lets
    // the single onClick tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_license_close, "field 'ivBusinessLicenseClose' and method 'onClick'");
    target.ivBusinessLicenseClose = Utils.castView(view, R.id.ivBusinessLicenseClose, "field 'ivBusinessLicenseClose'", ImageView.class);
    viewBusinessLicenseClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.etSocialCreditCode, "field 'etSocialCreditCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.ivId1 = Utils.findRequiredViewAsType(source, R.id.ivId1, "field 'ivId1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close1, "field 'ivClose1' and method 'onClick'");
    target.ivClose1 = Utils.castView(view, R.id.ivClose1, "field 'ivClose1'", ImageView.class);
    viewClose1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast here only checks that the view is a RelativeLayout. Its result is not stored, so
    // the activity gets no field for it and only viewPic1 keeps the reference.
    view = Utils.findRequiredView(source, R.id.iv_id1, "field 'layoutPic1' and method 'onClick'");
    Utils.castView(view, R.id.layoutPic1, "field 'layoutPic1'", RelativeLayout.class);
    viewPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivId2 = Utils.findRequiredViewAsType(source, R.id.ivId2, "field 'ivId2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close2, "field 'ivClose2' and method 'onClick'");
    target.ivClose2 = Utils.castView(view, R.id.ivClose2, "field 'ivClose2'", ImageView.class);
    viewClose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with the first picture, the cast result is discarded and viewPic2 alone holds the view
    // for its listener.
    view = Utils.findRequiredView(source, R.id.iv_id2, "field 'layoutPic2' and method 'onClick'");
    Utils.castView(view, R.id.layoutPic2, "field 'layoutPic2'", RelativeLayout.class);
    viewPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_power_attorney, "field 'ivPowerAttorney' and method 'onClick'");
    target.ivPowerAttorney = Utils.castView(view, R.id.ivPowerAttorney, "field 'ivPowerAttorney'", ImageView.class);
    viewPowerAttorney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_power_attorney_close, "field 'ivPowerAttorneyClose' and method 'onClick'");
    target.ivPowerAttorneyClose = Utils.castView(view, R.id.ivPowerAttorneyClose, "field 'ivPowerAttorneyClose'", ImageView.class);
    viewPowerAttorneyClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // Looked up only so that binding fails at once if the layout lacks a LinearLayout with this
    // id; the result is not kept.
    Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are assigned directly, because findRequiredViewAsType does the
    // lookup and the type check in a single call.
    target.viewFirst = Utils.findRequiredViewAsType(source, R.id.viewFirst, "field 'viewFirst'", LinearLayout.class);
    target.viewSecond = Utils.findRequiredViewAsType(source, R.id.viewSecond, "field 'viewSecond'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivSignature = Utils.findRequiredViewAsType(source, R.id.ivSignature, "field 'ivSignature'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvHash = Utils.findRequiredViewAsType(source, R.id.tvHash, "field 'tvHash'", TextView.class);
    target.layoutHash = Utils.findRequiredViewAsType(source, R.id.layoutHash, "field 'layoutHash'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthenticationEnterpriseActivity target = this.target;
    // A second unbind finds the field already null and throws, rather than touching views that
    // have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field the constructor assigned, so the activity no longer holds references
    // into the bound layout.
    target.myToolBar = null;
    target.tvSecond = null;
    target.circleSecond = null;
    target.ivBusinessLicense = null;
    target.ivBusinessLicenseClose = null;
    target.etSocialCreditCode = null;
    target.etName = null;
    target.ivId1 = null;
    target.ivClose1 = null;
    target.ivId2 = null;
    target.ivClose2 = null;
    target.ivPowerAttorney = null;
    target.ivPowerAttorneyClose = null;
    target.tvContent = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.viewFirst = null;
    target.viewSecond = null;
    target.tvTitle = null;
    target.tvSignature = null;
    target.tvTime = null;
    target.ivSignature = null;
    target.tvHint = null;
    target.tvHash = null;
    target.layoutHash = null;

    // Removing each listener breaks the link from view to listener to activity that the
    // constructor created. Each binder field is nulled afterwards so that this binder lets go of
    // the view too.
    viewBusinessLicense.setOnClickListener(null);
    viewBusinessLicense = null;
    viewBusinessLicenseClose.setOnClickListener(null);
    viewBusinessLicenseClose = null;
    viewClose1.setOnClickListener(null);
    viewClose1 = null;
    viewPic1.setOnClickListener(null);
    viewPic1 = null;
    viewClose2.setOnClickListener(null);
    viewClose2 = null;
    viewPic2.setOnClickListener(null);
    viewPic2 = null;
    viewPowerAttorney.setOnClickListener(null);
    viewPowerAttorney = null;
    viewPowerAttorneyClose.setOnClickListener(null);
    viewPowerAttorneyClose = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
