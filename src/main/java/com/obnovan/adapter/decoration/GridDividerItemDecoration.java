package com.obnovan.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines of the given width (px) and colour: each item reserves and paints a line on its
 * right and bottom edges.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerWidth;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridDividerItemDecoration(int dividerWidth, int color) {
        this.dividerWidth = dividerWidth;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, dividerWidth, dividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Right line spans the item plus the bottom line, so the corners are filled.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom() + dividerWidth, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerWidth, mPaint);
        }
    }
}
