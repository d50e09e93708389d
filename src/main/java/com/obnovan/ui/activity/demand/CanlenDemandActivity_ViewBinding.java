/*
 * Binds CanlenDemandActivity's views for Butter Knife. The constructor finds each required view in
 * the source tree, stores it in the activity's fields, and sends clicks on the checkbox and the
 * submit button to onViewClicked. unbind reverses all of this and can succeed only once.
 */
package com.obnovan.ui.activity.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class CanlenDemandActivity_ViewBinding implements Unbinder {
  private CanlenDemandActivity target;

  private View allCheckBoxView;
  private View sendSubmitView;

  @UiThread
  public CanlenDemandActivity_ViewBinding(CanlenDemandActivity target) {
    // With no explicit root, lookups start at the window's decor view, so the activity layout must
    // already be inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanlenDemandActivity_ViewBinding(final CanlenDemandActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
    target.recycle_liyou = Utils.findRequiredViewAsType(source, R.id.recycle_liyou, "field 'recycle_liyou'", RecyclerView.class);
    target.ed_demand_content = Utils.findRequiredViewAsType(source, R.id.ed_demand_content, "field 'ed_demand_content'", EditText.class);
    // The checkbox serves as both the checkBox field and a click source, so it is found once and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.all_checkBox, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.all_checkBox, "field 'checkBox'", CheckBox.class);
    allCheckBoxView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendSubmit, "method 'onViewClicked'");
    sendSubmitView = view;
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
    CanlenDemandActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleName = null;
    target.recycle_liyou = null;
    target.ed_demand_content = null;
    target.checkBox = null;

    // Removing the listeners releases the views' references to the activity.
    allCheckBoxView.setOnClickListener(null);
    allCheckBoxView = null;
    sendSubmitView.setOnClickListener(null);
    sendSubmitView = null;
  }
}
