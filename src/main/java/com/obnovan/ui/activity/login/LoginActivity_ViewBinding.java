/*
 * Binds LoginActivity's toolbar, title, tab strip and pager fields to views by id. It routes
 * clicks on the WeChat, register and reset-password views to onViewClicked through debouncing
 * listeners. Those three clickable views are kept so unbind can detach them; unbind runs once and
 * clears every field.
 */
package com.obnovan.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove its listener; the two fields below serve the same purpose.
   */
  private View view7f0800f4;

  private View view7f080254;

  private View view7f080258;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
    target.tabMyOrder = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabMyOrder'", TabLayout.class);
    target.viewOrdre = Utils.findRequiredViewAsType(source, R.id.viewOrdre, "field 'viewOrdre'", ViewPager.class);
    // Clickable views without a field are found with findRequiredView and kept only for their
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClicked'");
    view7f0800f4 = view;
    // Debouncing drops clicks that arrive before the previous one is handled, so rapid taps do not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registered, "method 'onViewClicked'");
    view7f080254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'onViewClicked'");
    view7f080258 = view;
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
    LoginActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mTitleName = null;
    target.tabMyOrder = null;
    target.viewOrdre = null;

    // Clearing the listeners releases the anonymous listeners' hold on target.
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f080254.setOnClickListener(null);
    view7f080254 = null;
    view7f080258.setOnClickListener(null);
    view7f080258 = null;
  }
}
