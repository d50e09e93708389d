/*
 * Binds the password login fragment's views through Butter Knife. The constructor finds the name
 * and password fields by id and puts a debounced click handler on the login view. unbind later
 * clears those references and removes the handler. unbind may run only once per binding, since a
 * second call throws.
 */
package com.obnovan.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class PasswordLoginFragment_ViewBinding implements Unbinder {
  private PasswordLoginFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was attached to.
   */
  private View tvLoginView;

  @UiThread
  public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
    this.target = target;

    View view;
    target.edi_login_name = Utils.findRequiredViewAsType(source, R.id.edi_login_name, "field 'edi_login_name'", EditText.class);
    target.edi_login_pwd = Utils.findRequiredViewAsType(source, R.id.edi_login_pwd, "field 'edi_login_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'initData' and method 'widgetClick'");
    tvLoginView = view;
    // Each accepted click runs initData first and then widgetClick with the clicked view; the
    // debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initData();
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordLoginFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails at once
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edi_login_name = null;
    target.edi_login_pwd = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
