/*
 * Connects SettingsActivity's bound fields and six clickable rows to the layout, and detaches them
 * on unbind. tv_cancel and tv_versionName are looked up once and serve as both a field and a click
 * target; the other four rows are only click targets. Every listener forwards to onViewClicked,
 * which tells the rows apart by view id.
 */
package com.obnovan.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

/**
 * Holds the target and each clicked view so that unbind can null the fields and remove every
 * listener.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    private View tvCancelView;
    private View tvVersionNameView;
    private View tvUpdatePasswrodView;
    private View tvAboutView;
    private View tvOutLoginView;
    private View tvMainzeView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // This constructor uses the window's decor view, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
        // The description names both uses, so a missing view produces an error that mentions the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView, and the error names the tv_cancel
        // field.
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_versionName, "field 'tv_versionName' and method 'onViewClicked'");
        target.tv_versionName = Utils.castView(view, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
        tvVersionNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four ids have no field, so the view is kept only in this binding, for unbind.
        view = Utils.findRequiredView(source, R.id.tv_update_passwrod, "method 'onViewClicked'");
        tvUpdatePasswrodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
        tvAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_out_login, "method 'onViewClicked'");
        tvOutLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mainze, "method 'onViewClicked'");
        tvMainzeView = view;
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
        SettingsActivity target = this.target;
        // Clearing target first means a second unbind throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleName = null;
        target.tv_cancel = null;
        target.tv_versionName = null;

        // Listeners are removed through the stored views, not the target's fields, so the four
        // rows without fields are detached too. The anonymous listeners then no longer reference
        // the activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvVersionNameView.setOnClickListener(null);
        tvVersionNameView = null;
        tvUpdatePasswrodView.setOnClickListener(null);
        tvUpdatePasswrodView = null;
        tvAboutView.setOnClickListener(null);
        tvAboutView = null;
        tvOutLoginView.setOnClickListener(null);
        tvOutLoginView = null;
        tvMainzeView.setOnClickListener(null);
        tvMainzeView = null;
    }
}
