/*
 * Binds AddServiceActivity's tv_clean click to its onViewClicked through a
 * DebouncingOnClickListener. When only the activity is given, the window decor view is the root.
 * unbind() removes that listener and may succeed only once.
 */
package com.obnovan.ui.activity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class AddServiceActivity_ViewBinding implements Unbinder {
  private AddServiceActivity target;

  /**
   * The only reference to tv_clean, kept so unbind() can clear its listener.
   */
  private View tvCleanView;

  @UiThread
  public AddServiceActivity_ViewBinding(AddServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddServiceActivity_ViewBinding(final AddServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
    tvCleanView = view;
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
    AddServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind() call throw at the check above.
    this.target = null;

    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
