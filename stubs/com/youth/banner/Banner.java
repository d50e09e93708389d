// Stand-in for com.youth.banner's Banner (the library is not served): own code written from this app's calls.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Image carousel: a ViewPager with one ImageView per image, paging on by itself while autoplay is on. */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private OnBannerListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (autoPlay && count > 1) {
                int page = (pager.getCurrentItem() + 1) % count;
                // Wrapping from the last image to the first jumps back without animation, while
                // the library's banner keeps scrolling forward through extra wrap-around pages it
                // adds at each end.
                pager.setCurrentItem(page, page != 0);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImages(List<?> imageUrls) {
        images = imageUrls;
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setDelayTime(int delay) {
        delayTime = delay;
    }

    public void isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
    }

    public void setOnBannerListener(OnBannerListener l) {
        listener = l;
    }

    /** Builds the pages from the images given so far and starts autoplay if it is on. */
    public void start() {
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), images.get(i), view);
            int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClick(position);
            });
            views.add(view);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
    }

    /**
     * No touch handling is added, so autoplay keeps running while the user drags, unlike the
     * library's banner, which stops autoplay on a press and restarts it on release.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(next);
        if (autoPlay) handler.postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }
}
