/*
 * Loads an image URL into an ImageView through Glide, caching on disk and showing one light grey
 * colour while loading and on failure.
 */
package com.obnovan.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obnovan.app.App;

public class Imageloader {

    /**
     * This one colour is used for both the placeholder and the error drawable.
     */
    private static int color = Color.parseColor("#f2f2f2");

    /**
     * 加载图片，占位和失败时显示默认颜色
     *
     * @param url 图片地址
     * @param iv  目标控件
     */
    public static void setImageUrl(String url, ImageView iv) {
        // A fresh options object is built on each call, so one request's settings never affect
        // another's.
        RequestOptions mOption = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(color))
                .error(new ColorDrawable(color))
                .centerCrop();

        // Loading with the application instance ties the request to the application's lifetime
        // rather than to a screen's.
        Glide.with(App.getInstance()).load(url).apply(mOption).into(iv);
    }
}
