/*
 * Wires ServiceProviderActivity to its layout. Five rows get debouncing listeners that forward to
 * the activity's onClick. Three of those rows, plus ivStatus and the toolbar, are stored in
 * activity fields, and the five clicked views are kept here for unbind. The text views looked up
 * between rows must exist but are not stored. unbind can succeed once: it nulls three row fields
 * and ivStatus, clears the target, and removes every listener; a second call throws
 * IllegalStateException.
 */
package com.neo.ssp.activity.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class ServiceProviderActivity_ViewBinding implements Unbinder {
    public ServiceProviderActivity
        target;
  /**
   * There is one field per clicked row, held only so unbind can remove that row's listener.
   */
  public View layoutDeliverSolutionsView;

  public View layoutBasicInformationView;

  public View layoutMyPlanView;

  public View layoutMyTeamView;

  public View layoutServiceCertifyView;

        public ServiceProviderActivity_ViewBinding(final ServiceProviderActivity target, View source) {
            this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap does not launch a screen twice.
    view = Utils.findRequiredView(source, R.id.layoutDeliverSolutions, "field 'layoutDeliverSolutions' and method 'onClick'");
    LinearLayout layoutDeliverSolutions = Utils.castView(view, R.id.layoutDeliverSolutions, "field 'layoutDeliverSolutions'", LinearLayout.class);
    layoutDeliverSolutionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only to require that it exists; findRequiredViewAsType throws if it is missing or
    // of another type.
    TextView tvBasicInformation = Utils.findRequiredViewAsType(source, R.id.tvBasicInformation, "field 'tvBasicInformation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutBasicInformation, "field 'layoutBasicInformation' and method 'onClick'");
    // This row is both stored in the activity and given a listener, because initView changes its
    // visibility by role.
    target.layoutBasicInformation = Utils.castView(view, R.id.layoutBasicInformation, "field 'layoutBasicInformation'", LinearLayout.class);
    layoutBasicInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    TextView tvMyPlan = Utils.findRequiredViewAsType(source, R.id.tvMyPlan, "field 'tvMyPlan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutMyPlan, "field 'layoutMyPlan' and method 'onClick'");
    LinearLayout layoutMyPlan = Utils.castView(view, R.id.layoutMyPlan, "field 'layoutMyPlan'", LinearLayout.class);
    layoutMyPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    TextView tvMyTeam = Utils.findRequiredViewAsType(source, R.id.tvMyTeam, "field 'tvMyTeam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutMyTeam, "field 'layoutMyTeam' and method 'onClick'");
    target.layoutMyTeam = Utils.castView(view, R.id.layoutMyTeam, "field 'layoutMyTeam'", LinearLayout.class);
    layoutMyTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    TextView tvServiceCertify = Utils.findRequiredViewAsType(source, R.id.tvServiceCertify, "field 'tvServiceCertify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutServiceCertify, "field 'layoutServiceCertify' and method 'onClick'");
    // Cast to RelativeLayout to match the activity field's declared type. The other rows are
    // LinearLayouts.
    target.layoutServiceCertify = Utils.castView(view, R.id.layoutServiceCertify, "field 'layoutServiceCertify'", RelativeLayout.class);
    layoutServiceCertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The badge that updateStatus shows, hides and changes.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
            }

            @Override
            public void unbind() {
                ServiceProviderActivity target = this.target;
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                // The target is cleared before cleanup, so a repeated unbind fails the check
                // above.
                this.target = null;

                // These are the activity fields this binding assigned besides the toolbar.
                target.layoutBasicInformation = null;
                target.layoutMyTeam = null;
                target.layoutServiceCertify = null;
                target.ivStatus = null;

    // Removing each listener stops a later click from reaching an activity that has been unbound.
    layoutDeliverSolutionsView.setOnClickListener(null);
    layoutDeliverSolutionsView = null;
    layoutBasicInformationView.setOnClickListener(null);
    layoutBasicInformationView = null;
    layoutMyPlanView.setOnClickListener(null);
    layoutMyPlanView = null;
    layoutMyTeamView.setOnClickListener(null);
    layoutMyTeamView = null;
    layoutServiceCertifyView.setOnClickListener(null);
    layoutServiceCertifyView = null;
            }
        }
