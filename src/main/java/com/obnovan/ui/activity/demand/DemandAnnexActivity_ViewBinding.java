/*
 * Butter Knife binding for DemandAnnexActivity: it fills the toolbar, title and attachment list
 * fields from the source tree, attaches no click listeners, and clears the fields in unbind.
 */
package com.obnovan.ui.activity.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnovan.R;

public class DemandAnnexActivity_ViewBinding implements Unbinder {
  private DemandAnnexActivity target;

  @UiThread
  public DemandAnnexActivity_ViewBinding(DemandAnnexActivity target) {
    // The views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandAnnexActivity_ViewBinding(DemandAnnexActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
    target.recycle_annex = Utils.findRequiredViewAsType(source, R.id.recycle_annex, "field 'recycle_annex'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandAnnexActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleName = null;
    target.recycle_annex = null;
  }
}
