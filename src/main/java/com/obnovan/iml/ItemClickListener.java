package com.obnovan.iml;

import android.view.View;

// Row click and long-click callbacks of BaseRecyclerAdapter.
public interface ItemClickListener {

    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);
}
