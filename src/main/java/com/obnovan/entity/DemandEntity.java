/*
 * Holds one picture url under data.item together with its width and height.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

/** component/demand: the picture of the demand section and its size. */
public class DemandEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Floats, so a height-to-width ratio keeps its fraction, e.g. 750 wide and 300 high gives
         * 0.4.
         */
        private float width;
        private float height;
        private ItemBean item;

        public float getWidth() { return width; }
        public float getHeight() { return height; }
        public ItemBean getItem() { return item; }

        public static class ItemBean {
            private String url;

            public String getUrl() { return url; }
        }
    }
}
