// Stand-in for SmartRefreshLayout's OnRefreshListener (the library is not served): own code written from this app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called on a pull down while the content is at its top. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
