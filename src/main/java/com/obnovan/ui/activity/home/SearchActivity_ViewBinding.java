/*
 * Binds SearchActivity's six view fields and three clickable views from the activity's view tree.
 * All three clicks go to the same onViewClicked, which tells them apart by view id. The
 * constructor assigns each field with a required lookup, so a missing or wrongly typed view throws
 * at bind time. It then stores each clickable view and gives it a debouncing listener. unbind
 * nulls the target first, so a second call throws. It then clears every field and detaches each
 * stored listener, leaving the activity holding no view references.
 */
package com.obnovan.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;
import com.obnovan.weight.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the tv_message_cancel view, kept so that unbind can remove its listener.
   */
  private View view2131231300;

  private View view2131230951;

  private View view2131230944;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view as the root, so all ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // heightView needs no particular type, so a plain required lookup is enough; the other fields
    // are also checked against their declared class.
    target.heightView = Utils.findRequiredView(source, R.id.height_view, "field 'heightView'");
    target.flow_hotl = Utils.findRequiredViewAsType(source, R.id.flow_hot, "field 'flow_hotl'", FlowLayout.class);
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", FlowLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'editText'", EditText.class);
    target.llt_seach_tag = Utils.findRequiredViewAsType(source, R.id.llt_seach_tag, "field 'llt_seach_tag'", LinearLayout.class);
    target.recyc_sear = Utils.findRequiredViewAsType(source, R.id.recycle_search, "field 'recyc_sear'", RecyclerView.class);
    // From here on, each lookup stores the view in its own field before attaching the listener,
    // because unbind needs that exact view back.
    view = Utils.findRequiredView(source, R.id.tv_message_cancel, "method 'onViewClicked'");
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230944 = view;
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
    // Takes a local copy before clearing this.target, so the activity's fields can still be nulled
    // below.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightView = null;
    target.flow_hotl = null;
    target.flow_history = null;
    target.editText = null;
    target.llt_seach_tag = null;
    target.recyc_sear = null;

    // Detaches each listener so that the views no longer reference the activity through the
    // callback.
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
  }
}
