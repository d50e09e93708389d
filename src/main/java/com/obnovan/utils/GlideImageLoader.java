/*
 * Lets the banner library load each page's image through Imageloader.setImageUrl, and so through
 * Glide.
 */
package com.obnovan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载
 **/
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner is given URL strings, so this cast fails for any other path type.
        Imageloader.setImageUrl((String) path, imageView);
    }

}
