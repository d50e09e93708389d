package com.obnovan.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// LinearLayout whose height follows its width by the ratio set with setmRatio (width / height); unset, it measures normally.
public class LoweLinearLayout extends LinearLayout {
    private float mRatio;

    public LoweLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmRatio(float ratio) {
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
