// Stand-in for com.jcodecraeer.xrecyclerview's XRecyclerView (the library is not served): own code written from this app's calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that asks its LoadingListener to refresh on a pull down at the top and to load more
 * when scrolled to the end. No header or footer is drawn, so the style and arrow setters do nothing.
 */
public class XRecyclerView extends RecyclerView {
    private final float threshold;
    private LoadingListener loadingListener;
    private boolean refreshing, loading, atTop;
    private float downY;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Moving down and the last item is fully shown.
                if (dy > 0 && !canScrollVertically(1) && !loading && !refreshing && loadingListener != null) {
                    loading = true;
                    loadingListener.onLoadMore();
                }
            }
        });
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atTop = !canScrollVertically(-1);
        } else if (action == MotionEvent.ACTION_UP && atTop && !canScrollVertically(-1)
                && ev.getY() - downY > threshold && !refreshing && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
