/*
 * Draws a thin divider in view_f4 under attached rows and reserves the matching space below every
 * item through getItemOffsets. The line is 0.5 dp thick, converted to pixels once when the
 * decoration is built.
 */
package com.obnovan.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.obnovan.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private float dividerHeight;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.view_f4));
        // Converts 0.5 dp to pixels for this screen, so at density 2 the line is 1.0 px.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Rounded up, so a line thinner than a pixel (0.75 px at density 1.5) still gets its space.
        outRect.bottom = (int) Math.ceil(dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The loop stops before the last attached child, so that child's reserved bottom strip is
        // left unpainted.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            // Paints inside the offset strip that starts at the child's bottom edge and spans the
            // parent's width between its paddings.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, mPaint);
        }
    }
}
