/*
 * One scroll offset, offsetX, drives the whole layout. Scrolling clamps it between 0 and the start
 * of the last page. fill then detaches all views, lays out only the cells that overlap the
 * viewport, each measured to exactly one cell, and recycles the rest. A page is the RecyclerView's
 * width minus its padding, and the scroll bar values come straight from the offset and the page
 * count.
 */
package com.obnovan.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

// Lays items out in pages of rows x columns cells (filled row by row), pages side by side, scrolling horizontally.
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows, columns;
    /**
     * Pixels scrolled from the start of page 0. It persists across layouts and is clamped in
     * onLayoutChildren and scrollHorizontallyBy.
     */
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxOffset() {
        // Ceiling division by cells per page. For example, 10 items with 2 rows and 4 columns give
        // (10 + 7) / 8 = 2 pages, so the largest offset is one page width.
        int pages = (getItemCount() + rows * columns - 1) / (rows * columns);
        return Math.max(0, (pages - 1) * pageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pulls the offset back when items are removed or the width shrinks, so the view never
        // rests past the last page.
        offsetX = Math.min(offsetX, maxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, offset 1000, maximum 1080 and dx 200 give a new offset of 1080. The method
        // returns 80, which tells RecyclerView the edge was reached.
        int newOffset = Math.max(0, Math.min(offsetX + dx, maxOffset()));
        dx = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return dx;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page holding the position. For example, with 8 cells per page,
        // position 9 is on page 1.
        offsetX = position / (rows * columns) * pageWidth();
        requestLayout();
    }

    // Re-adds only the cells visible at the current offset; the rest go back to the recycler.
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int w = pageWidth(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division drops leftover pixels. For example, 1000 px over 3 columns gives 333 px
        // cells with 1 px unused.
        int cellW = w / columns, cellH = h / rows, perPage = rows * columns;
        for (int i = 0; i < getItemCount(); i++) {
            int cell = i % perPage;
            // Page offset plus column offset minus scroll. For example, i = 10 with 8 cells per
            // page is page 1, cell 2, which is column 2 of row 0.
            int left = getPaddingLeft() + i / perPage * w + cell % columns * cellW - offsetX;
            // Cells entirely left or right of the view are skipped and never bound.
            if (left + cellW <= 0 || left >= getWidth()) continue;
            int top = getPaddingTop() + cell / columns * cellH;
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(cellW, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellH, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + cellW, top + cellH);
        }
        // Views not re-added stay in scrap and are returned to the pool here. The list is copied
        // because recycleView changes the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return maxOffset() + pageWidth();
    }
}
