/*
 * Holds one page of viewed services: data.list rows and has_more. Each row carries its own date
 * next to its id, icon, title, parent title, price and times, so any grouping by date is built
 * from the flat list.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** personal/footprint: one page of viewed services, grouped by date; has_more 0 means last page. */
public class FootListEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int has_more;
        private List<ListBean> list;

        public int getHas_more() { return has_more; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            /**
             * The date sits on every row; the list has no group level.
             */
            private String date;
            private String icon;
            private String title;
            private String parent_title;
            private String price;
            /**
             * An int, while price is text.
             */
            private int times;

            public int getId() { return id; }
            public String getDate() { return date; }
            public String getIcon() { return icon; }
            public String getTitle() { return title; }
            public String getParent_title() { return parent_title; }
            public String getPrice() { return price; }
            public int getTimes() { return times; }
        }
    }
}
