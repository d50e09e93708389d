package com.obnovan.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// FrameLayout whose height follows its width by the ratio set with setPicRatio (width / height); unset, it measures normally.
public class RatioLayout extends FrameLayout {
    private float mRatio;

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPicRatio(float ratio) {
        mRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
