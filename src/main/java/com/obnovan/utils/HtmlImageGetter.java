/*
 * Supplies drawables for img tags when HTML is turned into spanned text. getDrawable returns a
 * LevelListDrawable at once, holding a tiny placeholder at level 0, and starts a Glide bitmap load
 * for the source. When the bitmap arrives it is added as level 1 and made current. The bounds are
 * set to the image size, shrunk to fit the TextView's content width, and the TextView's text is
 * set again.
 */
package com.obnovan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/** Html.ImageGetter that loads each image with Glide and re-sets the TextView's text when it arrives. */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable drawable = new LevelListDrawable();
        ColorDrawable placeholder = new ColorDrawable(Color.parseColor("#f2f2f2"));
        drawable.addLevel(0, 0, placeholder);
        // 1x1 bounds keep the placeholder from taking space in the text until the image loads.
        drawable.setBounds(0, 0, 1, 1);
        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Scales the image down to the text width when it is wider.
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                // max > 0 guards a TextView not yet laid out (width 0); in that case the image
                // keeps its own size.
                if (max > 0 && w > max) {
                    // Height scales in proportion using integer math. For example, 1200x800 fitted
                    // into 600 px becomes 600x400.
                    h = h * max / w;
                    w = max;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                drawable.setBounds(0, 0, w, h);
                drawable.setLevel(1);
                // Setting the same text again makes the TextView lay out its spans again with the
                // drawable's new bounds.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
