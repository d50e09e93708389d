/*
 * Connects the registration screen's eight view fields to views under a root view and sends clicks
 * from the code button, the submit button and the agreement link to the activity's onViewClicked.
 * The three clickable views are kept in fields here so that unbind can detach their listeners.
 * unbind nulls the activity's fields and those listeners, and it works only once because the
 * nulled target acts as a guard.
 */
package com.obnovan.ui.activity.registered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
    private RegisteredActivity target;

    /**
     * Each of these three fields holds a view that has a click listener, so unbind can clear that
     * listener.
     */
    private View view2131230959;
    private View view2131230989;
    private View view2131231359;

    @UiThread
    public RegisteredActivity_ViewBinding(RegisteredActivity target) {
        // The window's decor view is the search root, so the activity's content must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
        this.target = target;

        View view;
        // Every required lookup throws if its id is missing or has an unexpected type, and the
        // quoted text names the field in that message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
        target.edi_phone = Utils.findRequiredViewAsType(source, R.id.edi_phone, "field 'edi_phone'", EditText.class);
        target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
        // The code button is both a field of the activity and a click source, so it is looked up
        // once, cast for the field and stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_registered_code, "field 'tv_registered_code' and method 'onViewClicked'");
        target.tv_registered_code = Utils.castView(view, R.id.tv_registered_code, "field 'tv_registered_code'", TextView.class);
        view2131230959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edi_password = Utils.findRequiredViewAsType(source, R.id.edi_password, "field 'edi_password'", EditText.class);
        // Only the checkbox view is bound here; its change listener is attached later by the
        // activity's init.
        target.check_registerd = Utils.findRequiredViewAsType(source, R.id.check_registerd, "field 'check_registerd'", CheckBox.class);
        target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
        // The submit button and the agreement link have no fields in the activity, so their
        // references live only in this binding for listener cleanup.
        view = Utils.findRequiredView(source, R.id.tv_registered_sbumit, "method 'onViewClicked'");
        view2131230989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvagreement, "method 'onViewClicked'");
        view2131231359 = view;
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
        RegisteredActivity target = this.target;
        // A repeated unbind call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleName = null;
        target.edi_phone = null;
        target.edit_code = null;
        target.tv_registered_code = null;
        target.edi_password = null;
        target.check_registerd = null;
        target.iv_check = null;

        // Clearing the listeners releases the anonymous classes that capture the activity, so the
        // views stop referencing it.
        view2131230959.setOnClickListener(null);
        view2131230959 = null;
        view2131230989.setOnClickListener(null);
        view2131230989 = null;
        view2131231359.setOnClickListener(null);
        view2131231359 = null;
    }
}
