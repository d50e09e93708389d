/*
 * Binds views from the fragment's inflated layout into fields of ReleaseFragment and routes clicks
 * on two of them to its widgetClick method. The constructor looks up every view by id in source;
 * the required lookups throw if an id is missing, and the message names the field. The two
 * clickable views are also kept in this class, so unbind can detach their listeners after the
 * fragment's fields are cleared. Construct once, then call unbind once, because a second call
 * throws.
 */
package com.obnovan.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.view.Indicator;
import com.obnovan.weight.LoweLinearLayout;

public class ReleaseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null; that null is also how a repeated
   * unbind is detected.
   */
  private ReleaseFragment target;

  /**
   * Kept here as well as in the fragment so unbind can still reach the view to remove its
   * listener.
   */
  private View tvSendPhoneCodeView;

  private View tvSendSubmitView;

  @UiThread
  public ReleaseFragment_ViewBinding(final ReleaseFragment target, View source) {
    this.target = target;

    // One local is reused for both clickable views; each is looked up untyped first so it can
    // serve as the field and as the click source.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.edi_description = Utils.findRequiredViewAsType(source, R.id.edi_description, "field 'edi_description'", EditText.class);
    target.edit_demand_phone = Utils.findRequiredViewAsType(source, R.id.edit_demand_phone, "field 'edit_demand_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_phone_code, "field 'tv_send_phone_code' and method 'widgetClick'");
    target.tv_send_phone_code = Utils.castView(view, R.id.tv_send_phone_code, "field 'tv_send_phone_code'", TextView.class);
    tvSendPhoneCodeView = view;
    // Both listeners call the same widgetClick, so that method must tell the send-code and submit
    // views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.relayout_code = Utils.findRequiredViewAsType(source, R.id.relayout_code, "field 'relayout_code'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSendSubmit, "field 'tvSendSubmit' and method 'widgetClick'");
    target.tvSendSubmit = Utils.castView(view, R.id.tvSendSubmit, "field 'tvSendSubmit'", TextView.class);
    tvSendSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.loweLinearLayout = Utils.findRequiredViewAsType(source, R.id.loweliner, "field 'loweLinearLayout'", LoweLinearLayout.class);
    target.llt_indicator = Utils.findRequiredViewAsType(source, R.id.llt_indicator, "field 'llt_indicator'", LinearLayout.class);
    target.nice_demand = Utils.findRequiredViewAsType(source, R.id.nice_demand, "field 'nice_demand'", NiceImageView.class);
    target.tv_demand_title = Utils.findRequiredViewAsType(source, R.id.tv_demand_title, "field 'tv_demand_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so the binding counts as released even while the
    // rest of the method runs.
    this.target = null;

    target.mToolbar = null;
    target.mTitleName = null;
    target.indicator = null;
    target.recyclerView = null;
    target.edi_description = null;
    target.edit_demand_phone = null;
    target.edit_code = null;
    target.tv_send_phone_code = null;
    target.relayout_code = null;
    target.tvSendSubmit = null;
    target.loweLinearLayout = null;
    target.llt_indicator = null;
    target.nice_demand = null;
    target.tv_demand_title = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer keep the fragment reachable.
    tvSendPhoneCodeView.setOnClickListener(null);
    tvSendPhoneCodeView = null;
    tvSendSubmitView.setOnClickListener(null);
    tvSendSubmitView = null;
  }
}
