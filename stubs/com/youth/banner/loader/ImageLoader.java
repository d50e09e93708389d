// Stand-in for com.youth.banner's ImageLoader (the library is not served): own code written from this app's calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner image (as given to Banner.setImages) into an ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
