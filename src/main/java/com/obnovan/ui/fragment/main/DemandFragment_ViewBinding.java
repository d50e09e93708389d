/*
 * Connects a DemandFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view by ID in the source view and stores it into the
 * fragment's fields. It also attaches click listeners that all forward to the fragment's
 * widgetClick. The views that carry listeners are kept in this object's own fields, so that unbind
 * can detach those listeners and drop every reference it set. Construction comes first; unbind may
 * then run once, and a second call throws.
 */
package com.obnovan.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;
import com.obnovan.R;
import com.obnovan.view.Indicator;
import com.obnovan.weight.LoweLinearLayout;

public class DemandFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterward marks this binding as
   * already released.
   */
  private DemandFragment target;

  /**
   * This and the following View fields hold each view that was given a click listener, kept only
   * so that unbind can remove that listener again.
   */
  private View ivCollectionNullView;

  private View tvToView;

  private View tvSendDemand;

  private View tvCollectionSelect;

  private View lltShape;

  private View lltCollection;

  private View tvHomeSearch;

  private View tvService;

  private View relaoutDetails;

  /**
   * Each required lookup throws if its ID is absent from source or the view has the wrong type,
   * with the quoted description in the message. A layout lacking any of these IDs therefore fails
   * here rather than later through a null field.
   */
  @UiThread
  public DemandFragment_ViewBinding(final DemandFragment target, View source) {
    this.target = target;

    // Reused holder for each view that gets a listener, between its lookup and its storage in a
    // field.
    View view;
    // heightView, view_banner and include_collection are looked up as plain View, so no type check
    // applies to them.
    target.heightView = Utils.findRequiredView(source, R.id.view, "field 'heightView'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.loweliner = Utils.findRequiredViewAsType(source, R.id.loweliner, "field 'loweliner'", LoweLinearLayout.class);
    target.recycle_demand = Utils.findRequiredViewAsType(source, R.id.recycle_demand, "field 'recycle_demand'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    target.view_banner = Utils.findRequiredView(source, R.id.view_banner, "field 'view_banner'");
    target.llt_demand = Utils.findRequiredViewAsType(source, R.id.llt_demand, "field 'llt_demand'", LinearLayout.class);
    target.iv_demand_null = Utils.findRequiredViewAsType(source, R.id.iv_demand_null, "field 'iv_demand_null'", ImageView.class);
    target.nice_collection = Utils.findRequiredViewAsType(source, R.id.nice_collection, "field 'nice_collection'", NiceImageView.class);
    target.tv_collection_title = Utils.findRequiredViewAsType(source, R.id.tv_collection_title, "field 'tv_collection_title'", TextView.class);
    target.tv_collection_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_collection_sub_title, "field 'tv_collection_sub_title'", TextView.class);
    target.tv_collection_price = Utils.findRequiredViewAsType(source, R.id.tv_collection_price, "field 'tv_collection_price'", TextView.class);
    target.tv_collection_count = Utils.findRequiredViewAsType(source, R.id.tv_collection_count, "field 'tv_collection_count'", TextView.class);
    target.tv_collection_fav_count = Utils.findRequiredViewAsType(source, R.id.tv_collection_fav_count, "field 'tv_collection_fav_count'", TextView.class);
    target.tv_collection_see = Utils.findRequiredViewAsType(source, R.id.tv_collection_see, "field 'tv_collection_see'", TextView.class);
    // This view is both a fragment field and a click target, so it is found once, then cast for
    // the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_collection_null, "field 'iv_collection_null' and method 'widgetClick'");
    target.iv_collection_null = Utils.castView(view, R.id.iv_collection_null, "field 'iv_collection_null'", ImageView.class);
    ivCollectionNullView = view;
    // The listener captures target, which is why unbind must detach it; its debouncing base
    // ignores repeat clicks that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    target.include_collection = Utils.findRequiredView(source, R.id.include_collection, "field 'include_collection'");
    // From here on the views are only click targets, not fragment fields. All nine listeners call
    // the same widgetClick, so that method must tell them apart by the clicked view, for example
    // by its ID.
    view = Utils.findRequiredView(source, R.id.tv_to_view, "method 'widgetClick'");
    tvToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_demand, "method 'widgetClick'");
    tvSendDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_select, "method 'widgetClick'");
    tvCollectionSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_shape, "method 'widgetClick'");
    lltShape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_collection, "method 'widgetClick'");
    lltCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'widgetClick'");
    tvHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'widgetClick'");
    tvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaout_details, "method 'widgetClick'");
    relaoutDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    DemandFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be collected while the fragment
    // itself stays alive; any use of these fields after unbind sees null.
    target.heightView = null;
    target.banner = null;
    target.loweliner = null;
    target.recycle_demand = null;
    target.indicator = null;
    target.view_banner = null;
    target.llt_demand = null;
    target.iv_demand_null = null;
    target.nice_collection = null;
    target.tv_collection_title = null;
    target.tv_collection_sub_title = null;
    target.tv_collection_price = null;
    target.tv_collection_count = null;
    target.tv_collection_fav_count = null;
    target.tv_collection_see = null;
    target.iv_collection_null = null;
    target.include_collection = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the fragment.
    ivCollectionNullView.setOnClickListener(null);
    ivCollectionNullView = null;
    tvToView.setOnClickListener(null);
    tvToView = null;
    tvSendDemand.setOnClickListener(null);
    tvSendDemand = null;
    tvCollectionSelect.setOnClickListener(null);
    tvCollectionSelect = null;
    lltShape.setOnClickListener(null);
    lltShape = null;
    lltCollection.setOnClickListener(null);
    lltCollection = null;
    tvHomeSearch.setOnClickListener(null);
    tvHomeSearch = null;
    tvService.setOnClickListener(null);
    tvService = null;
    relaoutDetails.setOnClickListener(null);
    relaoutDetails = null;
  }
}
