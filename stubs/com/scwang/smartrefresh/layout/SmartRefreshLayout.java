// Stand-in for com.scwang.smartrefresh.layout's SmartRefreshLayout (the library is not served): own code written from this app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content child. A pull down past a threshold while the content is at its top asks for a
 * refresh; a pull up while it is at its end asks for more (if load-more is enabled). No header is drawn.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final float threshold;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing, loading, atTop, atEnd;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            float x = ev.getX() - content.getLeft(), y = ev.getY() - content.getTop();
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                atTop = !canScroll(content, -1, x, y);
                atEnd = !canScroll(content, 1, x, y);
            } else if (action == MotionEvent.ACTION_UP) {
                float dy = ev.getY() - downY;
                if (dy > threshold && atTop && !canScroll(content, -1, x, y)
                        && !refreshing && !loading && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (-dy > threshold && atEnd && !canScroll(content, 1, x, y)
                        && enableLoadMore && !refreshing && !loading && loadMoreListener != null) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // True if v, or a descendant under the point (x, y) in v's coordinates, can scroll in direction dir.
    private static boolean canScroll(View v, int dir, float x, float y) {
        if (v.canScrollVertically(dir)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View c = group.getChildAt(i);
                float cx = x + v.getScrollX() - c.getLeft(), cy = y + v.getScrollY() - c.getTop();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
                        && canScroll(c, dir, cx, cy)) return true;
            }
        }
        return false;
    }
}
