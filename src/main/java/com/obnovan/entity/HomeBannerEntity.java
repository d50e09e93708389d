/*
 * Holds the banner block under data: autoplay, a width and height kept as floats, and slides that
 * each have url, type and target strings. Only getters exist.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** component/swipe: banner size, autoplay seconds (0 = off) and its slides. */
public class HomeBannerEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int autoplay;
        /**
         * Floats, so the height-to-width ratio keeps its fraction, e.g. 750 by 350 gives about
         * 0.467.
         */
        private float width;
        private float height;
        private List<ItemBean> item;

        public int getAutoplay() { return autoplay; }
        public float getWidth() { return width; }
        public float getHeight() { return height; }
        public List<ItemBean> getItem() { return item; }

        public static class ItemBean {
            private String url;
            private String type;
            /**
             * A String here, while CreateListEntity's target is an int.
             */
            private String target;

            public String getUrl() { return url; }
            public String getType() { return type; }
            public String getTarget() { return target; }
        }
    }
}
