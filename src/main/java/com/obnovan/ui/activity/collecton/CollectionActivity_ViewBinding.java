/*
 * ButterKnife binding for CollectionActivity: the constructor looks up five views by id under the
 * given root and assigns them to the activity's fields, and unbind clears them again. The
 * one-argument constructor uses the window's decor view as the root, so it needs the content view
 * to be set first.
 */
package com.obnovan.ui.activity.collecton;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnovan.R;

/**
 * Binds CollectionActivity's five view fields; it has no click bindings.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    @UiThread
    public CollectionActivity_ViewBinding(CollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or holds a
        // different view type, so a mismatched layout fails at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
        target.recyc_collection = Utils.findRequiredViewAsType(source, R.id.recyc_collection, "field 'recyc_collection'", RecyclerView.class);
        target.llt_colleection = Utils.findRequiredViewAsType(source, R.id.llt_colleection, "field 'llt_colleection'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mToolbar = null;
        target.mTitleName = null;
        target.recyc_collection = null;
        target.llt_colleection = null;
        target.refreshLayout = null;
    }
}
