/*
 * Fills a home banner from server entries and turns a tap on a page into an action chosen by the
 * entry's type. The click handler passes the tapped item's type and target to onType, which either
 * posts a category event or opens a web or detail screen.
 */
package com.obnovan.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.youth.banner.Banner;
import com.obnovan.entity.HomeBannerEntity;
import com.obnovan.entity.RxEvenbusCateforyModel;
import com.obnovan.ui.activity.detail.DetailActivity;
import com.obnovan.ui.activity.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeModelUtils {
    // 防止快速点击。
    private  static long mLastClickTime;
    public static final long TIME_INTERVAL = 1000L;
    public static void setHomeBanner(Context context, HomeBannerEntity.DataBean banner, Banner mBanner) {
        List<String> list = new ArrayList<>();
        // URLs are added in item order, so a banner position indexes straight back into getItem().
        for (HomeBannerEntity.DataBean.ItemBean item : banner.getItem()) {
            list.add(item.getUrl());
        }
        // getAutoplay is used as seconds per page, and 0 disables autoplay.
        BannerUtils.setBanner(mBanner, banner.getAutoplay(), list);
        mBanner.setOnBannerListener(position -> {
            long nowTime = System.currentTimeMillis();
            // Taps within 1000 ms of the last accepted tap are ignored; with taps at 1500 and 2200
            // ms, the second is dropped.
            if (nowTime - mLastClickTime > TIME_INTERVAL) {
                mLastClickTime = nowTime;
                // The target and position are turned into strings here, so a null target becomes
                // "null".
                onType(context, banner.getItem().get(position).getType(), "" + banner.getItem().get(position).getTarget(), "" + position);
            }
        });
    }

    /**
     * type must not be null because equals is called on it. Unknown types do nothing. For
     * "top_category" the target (a category id) is posted.
     */
    public static void onType(Context context, String type, String target, String index) {
        Bundle bundle = new Bundle();
        if (type.equals("top_category")) {
            RxBus.getInstance().post(new RxEvenbusCateforyModel<>(0, target));
        } else if (type.equals("url")) { //网页
            bundle.putString("title", "示例服务");
            bundle.putString("url", target);
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (type.equals("category")) {
            bundle.putString(DetailActivity.category_id, "" + target);
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
