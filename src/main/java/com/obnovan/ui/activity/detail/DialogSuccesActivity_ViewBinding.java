/*
 * Connects two clickable views in an activity's view tree to the activity's onViewClicked handler,
 * and removes those connections on unbind. The constructor finds each view, stores it in a field
 * and gives it a debouncing click listener. unbind clears the target and then detaches both
 * listeners. Each binding can be unbound only once, because a second call throws.
 */
package com.obnovan.ui.activity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class DialogSuccesActivity_ViewBinding implements Unbinder {
  private DialogSuccesActivity target;

  /**
   * Holds the iv_clean view so that unbind can detach the listener it was given here.
   */
  private View view2131230946;

  private View view2131231329;

  @UiThread
  public DialogSuccesActivity_ViewBinding(DialogSuccesActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogSuccesActivity_ViewBinding(final DialogSuccesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    view2131230946 = view;
    // The debouncing listener drops further clicks until its reset runs on the main thread, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131231329 = view;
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
    // Guards against a second unbind, after which the view fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
  }
}
