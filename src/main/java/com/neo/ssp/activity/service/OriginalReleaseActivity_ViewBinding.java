/*
 * Connects OriginalReleaseActivity's view fields and click handling to its inflated layout, and
 * undoes that on unbind. The constructor fetches each required view by id, checks its type and,
 * for most views, assigns it to an activity field. Clicks on nine views go to the activity's
 * single onClick, which tells them apart by the clicked view's id. tv_btn, tv_exercise_price,
 * tv_adaptation_price and tv_publish_notice get listeners but are only type-checked, not stored on
 * the activity. unbind detaches all nine listeners and clears every activity field the constructor
 * set except myToolBar, and it may run only once.
 */
package com.neo.ssp.activity.service;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class OriginalReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  public OriginalReleaseActivity target;

  /**
   * Each field ending in View holds a view that got a click listener, so unbind can detach it even
   * when the activity keeps no field for that view.
   */
  public View ivCloseView;

  public View tvPublishNoticeView;

  public View ivVideoView;

  public View ivSwitchView;

  public View tvBtnView;

  public View tvAdaptationPriceView;

  public View tvExercisePriceView;

  public View tvChoosePlanView;

  public View tvChooseTypeView;

  /**
   * Each lookup throws if the id is missing or the view has another type, and names the field in
   * the message. Steps run in the order written, so a failure leaves the earlier fields already
   * set.
   */
  public OriginalReleaseActivity_ViewBinding(final OriginalReleaseActivity target,
      View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // A clickable view is fetched once, cast and stored on the activity, then kept in a field
    // here. It then gets a listener that forwards the clicked view to onClick.
    view = Utils.findRequiredView(source, R.id.tv_choose_plan, "field 'tvChoosePlan' and method 'onClick'");
    target.tvChoosePlan = Utils.castView(view, R.id.tv_choose_plan, "field 'tvChoosePlan'", TextView.class);
    tvChoosePlanView = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled, so rapid repeated taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'tvChooseType' and method 'onClick'");
    target.tvChooseType = Utils.castView(view, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    tvChooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain input and display views: found, type-checked and assigned to the activity, with no
    // listener.
    target.etPlanName = Utils.findRequiredViewAsType(source, R.id.et_plan_name, "field 'etPlanName'", EditText.class);
    target.etPlanPrice = Utils.findRequiredViewAsType(source, R.id.et_plan_price, "field 'etPlanPrice'", EditText.class);
    target.etPlanTime = Utils.findRequiredViewAsType(source, R.id.et_plan_time, "field 'etPlanTime'", EditText.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etExercisePrice = Utils.findRequiredViewAsType(source, R.id.et_exercise_price, "field 'etExercisePrice'", EditText.class);
    target.etAdaptationPrice = Utils.findRequiredViewAsType(source, R.id.et_adaptation_price, "field 'etAdaptationPrice'", EditText.class);
    // Looked up and type-checked only; the activity keeps no field for it
    Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    // The cast only checks the type and its result is discarded, so no activity field is set here,
    // though the listener still goes on the view.
    Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutOtherPrice = Utils.findRequiredViewAsType(source, R.id.layout_other_price, "field 'layoutOtherPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPoundage1 = Utils.findRequiredViewAsType(source, R.id.tv_poundage1, "field 'tvPoundage1'", TextView.class);
    target.tvPoundage2 = Utils.findRequiredViewAsType(source, R.id.tv_poundage2, "field 'tvPoundage2'", TextView.class);
    target.tvPoundage3 = Utils.findRequiredViewAsType(source, R.id.tv_poundage3, "field 'tvPoundage3'", TextView.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton_1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton_2, "field 'radioButton2'", RadioButton.class);
    target.tvCombined = Utils.findRequiredViewAsType(source, R.id.tv_combined, "field 'tvCombined'", TextView.class);
    target.layoutProportion = Utils.findRequiredViewAsType(source, R.id.layout_proportion, "field 'layoutProportion'", LinearLayout.class);
    target.etProportion = Utils.findRequiredViewAsType(source, R.id.et_proportion, "field 'etProportion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_exercise_price, "field 'tvExercisePrice' and method 'onClick'");
    // Like tv_btn: type-checked and given a listener, but not stored on the activity.
    Utils.castView(view, R.id.tv_exercise_price, "field 'tvExercisePrice'", TextView.class);
    tvExercisePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adaptation_price, "field 'tvAdaptationPrice' and method 'onClick'");
    // Like tv_btn: type-checked and given a listener, but not stored on the activity.
    Utils.castView(view, R.id.tv_adaptation_price, "field 'tvAdaptationPrice'", TextView.class);
    tvAdaptationPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_notice, "field 'tvPublishNotice' and method 'onClick'");
    // Like tv_btn: type-checked and given a listener, but not stored on the activity.
    Utils.castView(view, R.id.tv_publish_notice, "field 'tvPublishNotice'", TextView.class);
    tvPublishNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then removes each click listener and drops the held
   * view. After that, none of these views still references the activity through a listener.
   */
  @Override
  public void unbind() {
    OriginalReleaseActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // myToolBar is set in the constructor but is not among the fields cleared here.
    target.tvChoosePlan = null;
    target.tvChooseType = null;
    target.etPlanName = null;
    target.etPlanPrice = null;
    target.etPlanTime = null;
    target.etIntroduce = null;
    target.tvPicNum = null;
    target.recyclerView = null;
    target.tvVideo = null;
    target.ivVideo = null;
    target.ivSwitch = null;
    target.etExercisePrice = null;
    target.etAdaptationPrice = null;
    target.layoutOtherPrice = null;
    target.ivClose = null;
    target.tvPoundage1 = null;
    target.tvPoundage2 = null;
    target.tvPoundage3 = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.tvCombined = null;
    target.layoutProportion = null;
    target.etProportion = null;

    // Each forwarding listener captured the activity, so setting the listener to null breaks that
    // view-to-activity link.
    tvChoosePlanView.setOnClickListener(null);
    tvChoosePlanView = null;
    tvChooseTypeView.setOnClickListener(null);
    tvChooseTypeView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvExercisePriceView.setOnClickListener(null);
    tvExercisePriceView = null;
    tvAdaptationPriceView.setOnClickListener(null);
    tvAdaptationPriceView = null;
    tvPublishNoticeView.setOnClickListener(null);
    tvPublishNoticeView = null;
  }
}
