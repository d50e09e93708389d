package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

/** component/demand: the picture of the demand section and its size. */
public class DemandEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int width;
        private int height;
        private ItemBean item;

        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public ItemBean getItem() { return item; }

        public static class ItemBean {
            private String url;

            public String getUrl() { return url; }
        }
    }
}
