/*
 * Binds ClassFragment's eight view fields by id through Butter Knife when built with the fragment
 * and its root view, and sets them all to null on unbind. Every lookup is required, so a layout
 * that lacks one of these ids, or holds a view of another type, fails during construction with the
 * field named in the message. unbind may run only once, because a second call finds target cleared
 * and throws.
 */
package com.obnovan.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.niv.NiceImageView;
import com.obnovan.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    // heightView is bound as a plain View, so no type check is needed; the rest are cast to their
    // declared widget types.
    target.heightView = Utils.findRequiredView(source, R.id.view_height, "field 'heightView'");
    target.recycle_left = Utils.findRequiredViewAsType(source, R.id.recycle_left, "field 'recycle_left'", RecyclerView.class);
    target.recycle_host = Utils.findRequiredViewAsType(source, R.id.recycle_host, "field 'recycle_host'", RecyclerView.class);
    target.llt_host = Utils.findRequiredViewAsType(source, R.id.llt_host, "field 'llt_host'", LinearLayout.class);
    target.recycle_right = Utils.findRequiredViewAsType(source, R.id.recycle_right, "field 'recycle_right'", RecyclerView.class);
    target.class_nice = Utils.findRequiredViewAsType(source, R.id.class_nice, "field 'class_nice'", NiceImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llt_classif = Utils.findRequiredViewAsType(source, R.id.llt_classif, "field 'llt_classif'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference keeps the fragment from holding views that belong to a layout no
    // longer in use.
    target.heightView = null;
    target.recycle_left = null;
    target.recycle_host = null;
    target.llt_host = null;
    target.recycle_right = null;
    target.class_nice = null;
    target.refreshLayout = null;
    target.llt_classif = null;
  }
}
