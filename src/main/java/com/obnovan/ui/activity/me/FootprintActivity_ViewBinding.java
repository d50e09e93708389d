/*
 * Binds FootprintActivity's @BindView fields and its tvGoHome click handler to views, and clears
 * them again. The constructor fills the target's fields, and unbind nulls them and removes the
 * listener. unbind works only once: it clears target first, so a second call finds it null.
 */
package com.obnovan.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnovan.R;

/**
 * Looks up the five bound views under the source view and routes clicks on tvGoHome to
 * onViewClicked. A missing id or a view of the wrong type makes the lookup throw.
 */
public class FootprintActivity_ViewBinding implements Unbinder {
    private FootprintActivity target;

    private View tvGoHomeView;

    @UiThread
    public FootprintActivity_ViewBinding(FootprintActivity target) {
        // This constructor searches the window's decor view, so the activity's content view must
        // already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FootprintActivity_ViewBinding(final FootprintActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
        target.recyc_footprint = Utils.findRequiredViewAsType(source, R.id.recyc_footprint, "field 'recyc_footprint'", RecyclerView.class);
        target.llt_colleection = Utils.findRequiredViewAsType(source, R.id.llt_colleection, "field 'llt_colleection'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tvGoHome, "method 'onViewClicked'");
        // The view is stored so that unbind can remove its listener later.
        tvGoHomeView = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before it calls
        // doClick.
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
        FootprintActivity target = this.target;
        // A second call to unbind stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleName = null;
        target.recyc_footprint = null;
        target.llt_colleection = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        tvGoHomeView.setOnClickListener(null);
        tvGoHomeView = null;
    }
}
