/*
 * Connects a SearchPlanActivity to the views in its layout and sends clicks on four of them to the
 * activity. The constructor looks up every required view under the source view. It stores some of
 * them in the activity's fields and gives the back, search and two plan views debounced click
 * listeners. All four listeners call the same target.onClick. unbind clears the activity's fields
 * and removes those listeners, and it can run only once per binding.
 */
package com.neo.ssp.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

public class SearchPlanActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind sets it to null, and a second unbind call then
   * throws.
   */
  public SearchPlanActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity gets no field for this
   * view.
   */
  public View viewImgLeftBar;

  public View viewLayoutPlan1;

  public View viewLayoutPlan2;

  public View viewTvSearch;

  public SearchPlanActivity_ViewBinding(final SearchPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no view with this id; the quoted text names the
    // field in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.img_left_bar, "field 'imgLeftBar' and method 'onClick'");
    // only checks the view's type
    Utils.castView(view, R.id.img_left_bar, "field 'imgLeftBar'", ImageView.class);
    viewImgLeftBar = view;
    // The debouncing listener drops a click that comes while an earlier debounced click is still
    // being handled. target.onClick must tell the four views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    // only checks the view's type
    Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_plan_1, "field 'layoutPlan1' and method 'onClick'");
    target.layoutPlan1 = Utils.castView(view, R.id.layout_plan_1, "field 'layoutPlan1'", LinearLayout.class);
    viewLayoutPlan1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_plan_2, "field 'layoutPlan2' and method 'onClick'");
    target.layoutPlan2 = Utils.castView(view, R.id.layout_plan_2, "field 'layoutPlan2'", LinearLayout.class);
    viewLayoutPlan2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views get fields on the activity but no click handling, so unbind only has to
    // null them.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call throw, even if the steps
    // below fail.
    this.target = null;

    target.statusBar = null;
    target.layoutPlan1 = null;
    target.layoutPlan2 = null;
    target.radioGroup = null;
    target.recyclerView = null;
    target.etSearch = null;

    // Removing each listener stops these views from calling back into an activity that has been
    // unbound.
    viewImgLeftBar.setOnClickListener(null);
    viewImgLeftBar = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLayoutPlan1.setOnClickListener(null);
    viewLayoutPlan1 = null;
    viewLayoutPlan2.setOnClickListener(null);
    viewLayoutPlan2 = null;
  }
}
