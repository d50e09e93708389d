/*
 * Connects MeFragment to its inflated layout. The constructor finds each view by id, stores four
 * of them in the fragment's fields, and attaches listeners that forward clicks on seven views to
 * MeFragment.widgetClick. Each clicked view is also kept in a private field so unbind can remove
 * its listener later. unbind clears those fields and listeners and may run only once per binding.
 */
package com.obnovan.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;
import com.obnovan.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here is what makes a second unbind call throw.
   */
  private MeFragment target;

  private View niceHeaderView;
  private View tvFootView;
  private View tvCollectionView;
  private View tvSettingsView;
  private View tvMyServiceView;
  private View tvAlRadarView;
  private View tvBossRadarView;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // failing field or method in the error message.
    target.heightView = Utils.findRequiredView(source, R.id.view, "field 'heightView'");
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phonel = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phonel'", TextView.class);
    // nice_header is both a field and a click target. The view is found once, cast to
    // CircleImageView for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.nice_header, "field 'nice_header' and method 'widgetClick'");
    target.nice_header = Utils.castView(view, R.id.nice_header, "field 'nice_header'", CircleImageView.class);
    niceHeaderView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; doClick then forwards the tapped
    // view, whose id widgetClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foot, "method 'widgetClick'");
    tvFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'widgetClick'");
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'widgetClick'");
    tvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_service, "method 'widgetClick'");
    tvMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_al_radar, "method 'widgetClick'");
    tvAlRadarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boss_radar, "method 'widgetClick'");
    tvBossRadarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the fragment's view fields can still
    // be cleared below.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightView = null;
    target.tv_user_name = null;
    target.tv_user_phonel = null;
    target.nice_header = null;

    // Detaching each listener stops later clicks from reaching the fragment after its views have
    // been released.
    niceHeaderView.setOnClickListener(null);
    niceHeaderView = null;
    tvFootView.setOnClickListener(null);
    tvFootView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
    tvMyServiceView.setOnClickListener(null);
    tvMyServiceView = null;
    tvAlRadarView.setOnClickListener(null);
    tvAlRadarView = null;
    tvBossRadarView.setOnClickListener(null);
    tvBossRadarView = null;
  }
}
