package com.obnovan.view;

import android.support.v7.widget.RecyclerView;

// Makes a horizontally scrolling RecyclerView stop on whole pages (one RecyclerView width each)
// and reports the page shown to its onPageChangeListener.
public class PagingScrollHelper {

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView mRecyclerView;
    private onPageChangeListener mListener;
    private int page;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // A fling moves one page in its direction.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                snap(page + Integer.signum(velocityX));
                return true;
            }
        });
        // A slow drag settles on the nearest page; once settled, the page is reported.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getWidth() > 0) {
                    snap(Math.round(rv.computeHorizontalScrollOffset() / (float) rv.getWidth()));
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mListener = listener;
    }

    // Call after setting a new layout manager: it starts again on page 0.
    public void updateLayoutManger() {
        page = 0;
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    private void snap(int index) {
        int width = mRecyclerView.getWidth();
        if (width == 0) return;
        int max = mRecyclerView.computeHorizontalScrollRange() - mRecyclerView.computeHorizontalScrollExtent();
        int target = Math.max(0, Math.min(index * width, max));
        int offset = mRecyclerView.computeHorizontalScrollOffset();
        if (target != offset) {
            mRecyclerView.smoothScrollBy(target - offset, 0);
            return;
        }
        int settled = Math.round(offset / (float) width);
        if (settled != page) {
            page = settled;
            if (mListener != null) mListener.onPageChange(page);
        }
    }
}
