/*
 * Wires FistPhoneLoginFragment's code button and its phone and code inputs to views under the
 * given root, and routes clicks on the code and login buttons to widgetClick. unbind nulls the
 * fields and detaches both listeners.
 */
package com.obnovan.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnovan.R;

public class FistPhoneLoginFragment_ViewBinding implements Unbinder {
	private FistPhoneLoginFragment target;

	private View tvCodeView;
	private View tvCodeLoginView;

	@UiThread
	public FistPhoneLoginFragment_ViewBinding(FistPhoneLoginFragment target, View source) {
		this.target = target;

		View view;
		// One lookup serves both the tv_code field and its click listener, so the view is found
		// once and then cast.
		view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'widgetClick'");
		target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
		tvCodeView = view;
		// ButterKnife's debouncing listener ignores further clicks until the main thread has run
		// past the current one.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.widgetClick(clicked);
			}
		});
		target.edi_phone = Utils.findRequiredViewAsType(source, R.id.edi_phone, "field 'edi_phone'", EditText.class);
		target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
		// The login button has no field, only a click binding, so it is kept just in
		// tvCodeLoginView for unbind.
		view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'widgetClick'");
		tvCodeLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.widgetClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		FistPhoneLoginFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_code = null;
		target.edi_phone = null;
		target.ed_code = null;

		tvCodeView.setOnClickListener(null);
		tvCodeView = null;
		tvCodeLoginView.setOnClickListener(null);
		tvCodeLoginView = null;
	}
}
