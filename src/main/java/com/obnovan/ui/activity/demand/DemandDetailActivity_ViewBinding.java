/*
 * Connects DemandDetailActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and attaches click listeners that forward to onViewClicked; unbind
 * later undoes each of these steps. The annex and service views only carry a click handler, so
 * they are kept in private fields just for unbind to remove their listeners. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set.
 */
package com.obnovan.ui.activity.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class DemandDetailActivity_ViewBinding implements Unbinder {
  private DemandDetailActivity target;

  /**
   * Held only for unbind. The same view is also stored in the activity's tv_demand_close field.
   */
  private View tvDemandCloseView;
  private View tvDemandAnnexView;
  private View tvDemandServiceView;

  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is of another type.
    // The description string is used only in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
    target.demand_details = Utils.findRequiredViewAsType(source, R.id.demand_details, "field 'demand_details'", RecyclerView.class);
    target.tv_demand_no = Utils.findRequiredViewAsType(source, R.id.tv_demand_no, "field 'tv_demand_no'", TextView.class);
    target.tv_demand_time = Utils.findRequiredViewAsType(source, R.id.tv_demand_time, "field 'tv_demand_time'", TextView.class);
    target.tv_demand_title = Utils.findRequiredViewAsType(source, R.id.tv_demand_title, "field 'tv_demand_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_demand_close, "field 'tv_demand_close' and method 'onViewClicked'");
    target.tv_demand_close = Utils.castView(view, R.id.tv_demand_close, "field 'tv_demand_close'", TextView.class);
    tvDemandCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // fast double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demand_annex, "method 'onViewClicked'");
    tvDemandAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demand_service, "method 'onViewClicked'");
    tvDemandServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandDetailActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleName = null;
    target.demand_details = null;
    target.tv_demand_no = null;
    target.tv_demand_time = null;
    target.tv_demand_title = null;
    target.tv_demand_close = null;

    // The listeners are removed so that the views no longer hold the activity through the
    // forwarding click handlers.
    tvDemandCloseView.setOnClickListener(null);
    tvDemandCloseView = null;
    tvDemandAnnexView.setOnClickListener(null);
    tvDemandAnnexView = null;
    tvDemandServiceView.setOnClickListener(null);
    tvDemandServiceView = null;
  }
}
