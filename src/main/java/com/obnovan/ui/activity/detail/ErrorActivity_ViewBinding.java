/*
 * Binds ErrorActivity's title TextView field and its close-icon click to views in the activity's
 * view tree, and clears both on unbind. The constructor stores the target, assigns tv_title_time
 * and gives iv_clean a debouncing listener that calls onViewClicked. unbind nulls the target
 * first, so a second call throws. It then clears the field and detaches the listener from the
 * stored view.
 */
package com.obnovan.ui.activity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class ErrorActivity_ViewBinding implements Unbinder {
  private ErrorActivity target;

  private View view2131230946;

  @UiThread
  public ErrorActivity_ViewBinding(ErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the tree or is not a TextView, so a layout mismatch fails
    // at bind time rather than later.
    target.tv_title_time = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tv_title_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    view2131230946 = view;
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
    // Keeps a local reference so the activity's field can still be cleared after this.target has
    // been nulled.
    ErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view reference held by the activity.
    target.tv_title_time = null;

    view2131230946.setOnClickListener(null);
    view2131230946 = null;
  }
}
