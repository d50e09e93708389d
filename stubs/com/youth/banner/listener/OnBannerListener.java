// Stand-in for com.youth.banner's OnBannerListener (the library is not served): own code written from this app's calls.
package com.youth.banner.listener;

/** Told the position of the banner image that was clicked. */
public interface OnBannerListener {
    void onBannerClick(int position);
}
