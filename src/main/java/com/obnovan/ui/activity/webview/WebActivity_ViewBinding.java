/*
 * Connects WebActivity's toolbar, title text, web view container and loading progress bar fields
 * to views found in a layout, and nulls those four fields again on unbind.
 */
package com.obnovan.ui.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnovan.R;

public class WebActivity_ViewBinding implements Unbinder {
	private WebActivity target;

	@UiThread
	public WebActivity_ViewBinding(WebActivity target) {
		// Without an explicit root, the views are looked up under the activity window's decor
		// view, which holds the whole content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WebActivity_ViewBinding(WebActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has another type; the quoted text
		// names the field in that error.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
		target.mViewParent = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mViewParent'", ViewGroup.class);
		target.mPageLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mPageLoadingProgressBar'", ProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WebActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mTitleName = null;
		target.mViewParent = null;
		target.mPageLoadingProgressBar = null;
	}
}
