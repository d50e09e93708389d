/*
 * Fills a Banner with image URLs loaded through GlideImageLoader and starts it; time is seconds
 * per page, and 0 turns autoplay off.
 */
package com.obnovan.utils;

import com.youth.banner.Banner;

import java.util.List;

public class BannerUtils {
    public static void setBanner(Banner mBanner, int time, List<String> img) {
        mBanner.setImages(img);
        mBanner.setImageLoader(new GlideImageLoader());
        if (time == 0) {
            mBanner.isAutoPlay(false);
        } else {

            // Seconds are converted to milliseconds, so 3 gives 3000.
            mBanner.setDelayTime(time * 1000);
            mBanner.isAutoPlay(true);
        }
        mBanner.start();

    }
}
