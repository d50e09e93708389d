/*
 * Binds MyDemandFragment's recycler and empty-list image to views found under the given root, and
 * unbind nulls both fields.
 */
package com.obnovan.ui.fragment.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obnovan.R;

public class MyDemandFragment_ViewBinding implements Unbinder {
	private MyDemandFragment target;

	@UiThread
	public MyDemandFragment_ViewBinding(MyDemandFragment target, View source) {
		this.target = target;

		// A missing id or a wrong view type fails here with the quoted field name.
		target.recycle_demand = Utils.findRequiredViewAsType(source, R.id.recycle_demand, "field 'recycle_demand'", XRecyclerView.class);
		target.iv_demand_null = Utils.findRequiredViewAsType(source, R.id.iv_demand_null, "field 'iv_demand_null'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyDemandFragment target = this.target;
		// unbind works only once: the first call clears target, so a second one throws here
		// instead of nulling fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycle_demand = null;
		target.iv_demand_null = null;
	}
}
