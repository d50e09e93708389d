/*
 * Connects HomeFragment's annotated fields to views found by id in the inflated layout. It also
 * sends clicks on the submit, send-code and search views to widgetClick through debouncing
 * listeners. The constructor fills the fields in one pass and unbind clears them again, so unbind
 * follows the constructor and can run only once.
 */
package com.obnovan.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;
import com.obnovan.R;
import com.obnovan.view.Indicator;
import com.obnovan.weight.LoweLinearLayout;
import com.obnovan.weight.RatioLayout;

/**
 * Holds the target and the three clickable views, so that unbind can detach their listeners.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * References to the submit, send-code and search views, kept only so unbind can remove their
   * click listeners.
   */
  private View view7f0801ee;
  private View view7f08025a;
  private View view7f08023a;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is missing from source, and the quoted text
    // names the field in that error.
    target.heightView = Utils.findRequiredView(source, R.id.view, "field 'heightView'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.loweliner = Utils.findRequiredViewAsType(source, R.id.loweliner, "field 'loweliner'", LoweLinearLayout.class);
    target.crealist_recycle = Utils.findRequiredViewAsType(source, R.id.crealist_recycle, "field 'crealist_recycle'", RecyclerView.class);
    target.nice_demand = Utils.findRequiredViewAsType(source, R.id.nice_demand, "field 'nice_demand'", NiceImageView.class);
    target.tv_category_list_title = Utils.findRequiredViewAsType(source, R.id.tv_category_list_title, "field 'tv_category_list_title'", TextView.class);
    target.include_banner = Utils.findRequiredView(source, R.id.include_banner, "field 'include_banner'");
    target.include_meun = Utils.findRequiredView(source, R.id.include_meun, "field 'include_meun'");
    target.include_list = Utils.findRequiredView(source, R.id.include_list, "field 'include_list'");
    target.include_demand = Utils.findRequiredView(source, R.id.include_demand, "field 'include_demand'");
    target.edit_demand_phone = Utils.findRequiredViewAsType(source, R.id.edit_demand_phone, "field 'edit_demand_phone'", EditText.class);
    target.relayout_code = Utils.findRequiredViewAsType(source, R.id.relayout_code, "field 'relayout_code'", RelativeLayout.class);
    // Submit is both a bound field and a click source, so it is looked up once, cast for the field
    // and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.tvSendSubmit, "field 'tvSendSubmit' and method 'widgetClick'");
    target.tvSendSubmit = Utils.castView(view, R.id.tvSendSubmit, "field 'tvSendSubmit'", TextView.class);
    view7f0801ee = view;
    // The debouncing listener filters rapid repeat clicks and passes the clicked view on, so
    // widgetClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_phone_code, "field 'tv_send_phone_code' and method 'widgetClick'");
    target.tv_send_phone_code = Utils.castView(view, R.id.tv_send_phone_code, "field 'tv_send_phone_code'", TextView.class);
    view7f08025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.ed_demand_content = Utils.findRequiredViewAsType(source, R.id.ed_demand_content, "field 'ed_demand_content'", EditText.class);
    target.low_demand = Utils.findRequiredViewAsType(source, R.id.low_demand, "field 'low_demand'", RatioLayout.class);
    // The search view only feeds widgetClick and is not assigned to any field of the target, so
    // this stored reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'widgetClick'");
    view7f08023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references to this layout's views.
    target.heightView = null;
    target.indicator = null;
    target.recyclerView = null;
    target.banner = null;
    target.loweliner = null;
    target.crealist_recycle = null;
    target.nice_demand = null;
    target.tv_category_list_title = null;
    target.include_banner = null;
    target.include_meun = null;
    target.include_list = null;
    target.include_demand = null;
    target.edit_demand_phone = null;
    target.relayout_code = null;
    target.tvSendSubmit = null;
    target.tv_send_phone_code = null;
    target.edit_code = null;
    target.ed_demand_content = null;
    target.low_demand = null;

    // Listeners are removed before the stored views are dropped, so those views no longer call
    // back into the fragment.
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
    view7f08025a.setOnClickListener(null);
    view7f08025a = null;
    view7f08023a.setOnClickListener(null);
    view7f08023a = null;
  }
}
