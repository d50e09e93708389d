package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** category/search: services matching a keyword. */
public class CategorySearchEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int target;
            private String icon;
            private String price;
            private String title;
            private String parent_title;
            private int times;
            private List<String> promise;

            public int getTarget() { return target; }
            public String getIcon() { return icon; }
            public String getPrice() { return price; }
            public String getTitle() { return title; }
            public String getParent_title() { return parent_title; }
            public int getTimes() { return times; }
            public List<String> getPromise() { return promise; }
        }
    }
}
