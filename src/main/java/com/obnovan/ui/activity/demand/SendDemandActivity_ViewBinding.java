/*
 * Connects SendDemandActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor uses the window decor view as the root. The two-argument constructor
 * looks up each required view, assigns the fields, and installs DebouncingOnClickListener
 * instances on tv_code, tv_send_demand and tv_clean, all of which forward to onViewClicked. The
 * clicked views are also kept in private fields so unbind() can detach their listeners; unbind()
 * may succeed only once.
 */
package com.obnovan.ui.activity.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class SendDemandActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). A null value marks the binding as already
   * cleared.
   */
  private SendDemandActivity target;

  private View tvCodeView;

  private View tvSendDemandView;

  /**
   * tv_clean has no field on the activity, so this is the binding's only reference to it.
   */
  private View tvCleanView;

  @UiThread
  public SendDemandActivity_ViewBinding(SendDemandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDemandActivity_ViewBinding(final SendDemandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every one of these ids.
    target.ed_demand_content = Utils.findRequiredViewAsType(source, R.id.ed_demand_content, "field 'ed_demand_content'", EditText.class);
    target.ed_details_phone = Utils.findRequiredViewAsType(source, R.id.ed_details_phone, "field 'ed_details_phone'", EditText.class);
    target.edi_code = Utils.findRequiredViewAsType(source, R.id.edi_code, "field 'edi_code'", EditText.class);
    // tv_code needs both a field and a listener. It is found once as a plain View, cast for the
    // field, and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_demand, "field 'tv_send_demand' and method 'onViewClicked'");
    target.tv_send_demand = Utils.castView(view, R.id.tv_send_demand, "field 'tv_send_demand'", TextView.class);
    tvSendDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relayout_code = Utils.findRequiredViewAsType(source, R.id.relayout_code, "field 'relayout_code'", RelativeLayout.class);
    target.tv_type_demand = Utils.findRequiredViewAsType(source, R.id.tv_type_demand, "field 'tv_type_demand'", TextView.class);
    // tv_clean is looked up only to attach its click listener; no activity field is assigned.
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
    SendDemandActivity target = this.target;
    // Because target is nulled right after this check, a second call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_demand_content = null;
    target.ed_details_phone = null;
    target.edi_code = null;
    target.tv_code = null;
    target.tv_send_demand = null;
    target.relayout_code = null;
    target.tv_type_demand = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the released activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvSendDemandView.setOnClickListener(null);
    tvSendDemandView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
