/*
 * Connects the password-update screen's view fields to views found under a root view and routes
 * clicks on two text views to the activity's onViewClicked. The constructor does every lookup in
 * one pass. It keeps the two click-carrying views in fields so that unbind can later detach their
 * listeners. unbind clears the activity's view fields and those listeners, and can succeed only
 * once because it nulls the target reference as a guard.
 */
package com.obnovan.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value means the bindings are already
     * gone.
     */
    private UpdatePasswordActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; it is the same view as the
     * activity's tv_registered_code.
     */
    private View view2131230959;
    private View view2131230988;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's layout is
        // reachable; the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
        // The plain View is kept from findRequiredView so the listener and the unbind bookkeeping
        // use it, while castView gives the activity its typed field.
        view = Utils.findRequiredView(source, R.id.tv_registered_code, "field 'tv_registered_code' and method 'onViewClicked'");
        target.tv_registered_code = Utils.castView(view, R.id.tv_registered_code, "field 'tv_registered_code'", TextView.class);
        view2131230959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onViewClicked, so the activity must tell the two
                // views apart by their ids.
                target.onViewClicked(p0);
            }
        });
        target.edi_password = Utils.findRequiredViewAsType(source, R.id.edi_password, "field 'edi_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_netxt, "field 'tv_forget_netxt' and method 'onViewClicked'");
        target.tv_forget_netxt = Utils.castView(view, R.id.tv_forget_netxt, "field 'tv_forget_netxt'", TextView.class);
        view2131230988 = view;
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
        UpdatePasswordActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleName = null;
        target.tv_phone = null;
        target.edit_code = null;
        target.tv_registered_code = null;
        target.edi_password = null;
        target.tv_forget_netxt = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold a reference to it.
        view2131230959.setOnClickListener(null);
        view2131230959 = null;
        view2131230988.setOnClickListener(null);
        view2131230988 = null;
    }
}
