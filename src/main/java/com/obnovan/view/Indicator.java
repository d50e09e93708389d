/*
 * Sizes itself from the dot count and the dp-based radius and gap, but recomputes every dot
 * position from its actual width on each draw. A new count can change the size, so it needs a
 * relayout. A new current index only changes colours, so it needs only a redraw.
 */
package com.obnovan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obnovan.R;
import com.obnovan.utils.DensityUtil;

// Page indicator: one dot per page, centred, with the current page's dot in red.
public class Indicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius, gap;
    private int total, current;

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtil.dip2px(context, 3);
        gap = DensityUtil.dip2px(context, 8);
    }

    public void setTotalIndex(int total) {
        this.total = total;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndex(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for total × (diameter + gap) in width. With radius 3 px and gap 8 px, 3 dots ask
        // for 3 × 14 = 42 px, one trailing gap more than the dots cover. resolveSize lets the
        // parent's spec cap or override this.
        setMeasuredDimension(resolveSize(total * (2 * radius + gap), widthMeasureSpec),
                resolveSize(2 * radius, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 2 * radius + gap;
        // The dots span total × step − gap, so the first centre is half the leftover width plus
        // one radius in. With width 100: (100 − 42 + 8) / 2 + 3 = 36, then 50 and 64.
        float x = (getWidth() - total * step + gap) / 2f + radius;
        for (int i = 0; i < total; i++, x += step) {
            // A current index outside 0..total−1 leaves every dot grey.
            paint.setColor(i == current ? getResources().getColor(R.color.text_red) : Color.parseColor("#DDDDDD"));
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
