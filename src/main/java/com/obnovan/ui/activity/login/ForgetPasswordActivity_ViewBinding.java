/*
 * Connects ForgetPasswordActivity's annotated fields and its click handler to views in a layout.
 * The constructor looks up each view by id and assigns it to the activity, then gives the
 * send-code, next and submit views a debouncing listener that forwards to onViewClicked. Those
 * three click views are kept in fields so that unbind can detach their listeners; unbind may run
 * only once and clears every reference it set.
 */
package com.obnovan.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * Keeps the send-code view so unbind can remove its listener; the two fields below do the same
   * for the next and submit views.
   */
  private View view7f080255;

  private View view7f080232;

  private View view7f080256;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
    target.edi_phone = Utils.findRequiredViewAsType(source, R.id.edi_phone, "field 'edi_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_registered_code, "field 'tv_registered_code' and method 'onViewClicked'");
    target.tv_registered_code = Utils.castView(view, R.id.tv_registered_code, "field 'tv_registered_code'", TextView.class);
    view7f080255 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edi_password = Utils.findRequiredViewAsType(source, R.id.edi_password, "field 'edi_password'", EditText.class);
    target.edi_new_password = Utils.findRequiredViewAsType(source, R.id.edi_new_password, "field 'edi_new_password'", EditText.class);
    target.llt_forget_next = Utils.findRequiredViewAsType(source, R.id.llt_forget_next, "field 'llt_forget_next'", LinearLayout.class);
    target.llt_forget_sbmit = Utils.findRequiredViewAsType(source, R.id.llt_forget_sbmit, "field 'llt_forget_sbmit'", LinearLayout.class);
    // The next button has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_netxt, "method 'onViewClicked'");
    view7f080232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registered_sbumit, "method 'onViewClicked'");
    view7f080256 = view;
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
    ForgetPasswordActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mTitleName = null;
    target.edi_phone = null;
    target.edit_code = null;
    target.tv_registered_code = null;
    target.edi_password = null;
    target.edi_new_password = null;
    target.llt_forget_next = null;
    target.llt_forget_sbmit = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    view7f080255.setOnClickListener(null);
    view7f080255 = null;
    view7f080232.setOnClickListener(null);
    view7f080232 = null;
    view7f080256.setOnClickListener(null);
    view7f080256 = null;
  }
}
