// Stand-in for SmartRefreshLayout's RefreshLayout (the library is not served): own code written from this app's calls.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {
    void setEnableLoadMore(boolean enabled);
}
