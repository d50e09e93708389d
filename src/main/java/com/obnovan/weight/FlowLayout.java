/*
 * Builds one TextView tag per string and places the tags left to right, starting a new row when
 * the next tag would cross the right padding. onMeasure and onLayout both go through place(), one
 * only summing height and the other positioning. That way the measured height always matches the
 * rows as laid out. The single gap value sets spacing, padding and corner rounding.
 */
package com.obnovan.weight;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovan.R;
import com.obnovan.utils.DensityUtil;

import java.util.List;

// Shows one tag per word, wrapping onto new rows; tapping a tag reports its word.
public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(String keyword);
    }

    /**
     * 10 dp: the space between tags and between rows, the tag padding (half of it vertically), and
     * half the corner radius.
     */
    private final int gap;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = DensityUtil.dip2px(context, 10);
    }

    public void setFlowLayout(List<String> list, OnItemClickListener listener) {
        // Replaces any earlier tags. The listener is only dereferenced when a tag is clicked.
        removeAllViews();
        for (String word : list) {
            TextView tag = new TextView(getContext());
            tag.setText(word);
            tag.setSingleLine();
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setTextColor(getResources().getColor(R.color.color_666));
            tag.setPadding(gap, gap / 2, gap, gap / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(getResources().getColor(R.color.view_f4));
            background.setCornerRadius(gap * 2);
            tag.setBackground(background);
            tag.setOnClickListener(v -> listener.onItemClick(word));
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tags get the parent's width spec and an unbounded height, so each measures to its own
        // text.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    // Walks the children row by row within the given width; returns the height used.
    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > left-padding test puts a tag wider than the row on a row of its own instead
            // of wrapping before it. Example with width 300, no padding and tags 120 wide: the
            // first goes at 0, the second at 130 (ending at 250), and the third would end at 380,
            // so it wraps to y = rowHeight + gap.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) child.layout(x, y, x + w, y + h);
            // The trailing gap after the last tag on a row only feeds the next wrap test, never
            // the height.
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        // With no tags this is just the top and bottom padding.
        return y + rowHeight + getPaddingBottom();
    }
}
