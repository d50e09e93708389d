/*
 * Holds the decoded favourites reply: the BasicResponse envelope plus data, whose list holds one
 * ListBean per collected service. CollectionActivity reads target to open the detail page and to
 * remove the favourite, and reads title, parent_title and icon to share a row.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** personal/favorite: one page of the user's collected services. */
public class MyCollectionEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /**
             * Id of the collected service as an int; CollectionActivity appends an empty string to
             * turn it into text for requests and extras.
             */
            private int target;
            private String icon;
            private String title;
            private String parent_title;
            private String price;
            private int times;
            private int fav_count;
            private int views;

            public int getTarget() { return target; }
            public String getIcon() { return icon; }
            public String getTitle() { return title; }
            public String getParent_title() { return parent_title; }
            public String getPrice() { return price; }
            public int getTimes() { return times; }
            public int getFav_count() { return fav_count; }
            public int getViews() { return views; }
        }
    }
}
