/*
 * Fills MyDemandActivity's toolbar, title, tab strip and pager fields by view id, and nulls them
 * again in unbind; no click listeners are attached. The one-argument constructor searches from the
 * decor view, so the content view must already be set.
 */
package com.obnovan.ui.activity.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnovan.R;

public class MyDemandActivity_ViewBinding implements Unbinder {
  private MyDemandActivity target;

  @UiThread
  public MyDemandActivity_ViewBinding(MyDemandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDemandActivity_ViewBinding(MyDemandActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws IllegalStateException that names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDemandActivity target = this.target;
    // target is cleared first, so a second unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleName = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
