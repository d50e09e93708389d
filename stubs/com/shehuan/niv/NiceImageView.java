// Stand-in for com.shehuan.niv's NiceImageView (the library is not served): own code written from this app's calls.
package com.shehuan.niv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The app only uses it as a plain ImageView (no setters of its own are called). */
public class NiceImageView extends ImageView {
    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
