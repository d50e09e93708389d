// Stand-in for SmartRefreshLayout's OnLoadMoreListener (the library is not served): own code written from this app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called on a pull up while the content is at its end. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
