package com.obnovan.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// Plain ScrollView for the detail page; callers follow its scrolling through getViewTreeObserver().
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
