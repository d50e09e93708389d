/*
 * ButterKnife binding for PersonalActivity: it assigns four view fields from the given root and
 * attaches debouncing click listeners to iv_header and tv_save_name that call onViewClicked. Both
 * clicked views are kept so that unbind can remove their listeners after clearing the fields. The
 * one-argument constructor binds against the window's decor view.
 */
package com.obnovan.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

/**
 * Binds PersonalActivity's views and sends clicks on iv_header and tv_save_name to onViewClicked.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
    private PersonalActivity target;

    /**
     * Kept only so unbind can detach the listener set on this view.
     */
    private View ivHeaderView;
    private View tvSaveNameView;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
        // iv_header is both a field and a click target, so it is found once and then cast to
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'onViewClicked'");
        target.iv_header = Utils.castView(view, R.id.iv_header, "field 'iv_header'", ImageView.class);
        ivHeaderView = view;
        // DebouncingOnClickListener drops a second click that arrives before the next main-thread
        // frame, so a double tap does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edi_nickname = Utils.findRequiredViewAsType(source, R.id.edi_nickname, "field 'edi_nickname'", EditText.class);
        // tv_save_name has no field, only the click binding, so its view is kept only in
        // tvSaveNameView.
        view = Utils.findRequiredView(source, R.id.tv_save_name, "method 'onViewClicked'");
        tvSaveNameView = view;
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
        PersonalActivity target = this.target;
        // Calling unbind twice throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleName = null;
        target.iv_header = null;
        target.edi_nickname = null;

        // The listeners reference the activity through target, so they are removed to stop the
        // views from keeping it reachable.
        ivHeaderView.setOnClickListener(null);
        ivHeaderView = null;
        tvSaveNameView.setOnClickListener(null);
        tvSaveNameView = null;
    }
}
