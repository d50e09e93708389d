/*
 * Binds MainActivity's five tab labels. The constructor finds each view in the source view,
 * assigns it to the activity's field, keeps its own reference, and attaches a debouncing click
 * listener that forwards to onViewClicked. unbind undoes all of this once.
 */
package com.obnovan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * These view references are kept here so unbind can remove the listeners after the activity's
   * fields have been cleared.
   */
  private View view2131231289;

  private View view2131231233;

  private View view2131231253;

  private View view2131231312;

  private View view2131231262;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the source, so all five views must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from source. The description string names the field and method in
    // that failure message.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onViewClicked'");
    target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    view2131231289 = view;
    // Ignores a repeated click that comes before the previous one has finished, which avoids a
    // double tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'tv_class' and method 'onViewClicked'");
    target.tv_class = Utils.castView(view, R.id.tv_class, "field 'tv_class'", TextView.class);
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demand, "field 'tv_demand' and method 'onViewClicked'");
    target.tv_demand = Utils.castView(view, R.id.tv_demand, "field 'tv_demand'", TextView.class);
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personnel, "field 'tv_personnel' and method 'onViewClicked'");
    target.tv_personnel = Utils.castView(view, R.id.tv_personnel, "field 'tv_personnel'", TextView.class);
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demand_release, "field 'tv_demand_release' and method 'onViewClicked'");
    target.tv_demand_release = Utils.castView(view, R.id.tv_demand_release, "field 'tv_demand_release'", TextView.class);
    view2131231262 = view;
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
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home = null;
    target.tv_class = null;
    target.tv_demand = null;
    target.tv_personnel = null;
    target.tv_demand_release = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
  }
}
