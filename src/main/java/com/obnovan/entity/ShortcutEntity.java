/*
 * Decoded shortcut reply: data carries a title, a column count and item, a nested list of ItemBean
 * entries grouped into pages.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** component/shortcut: a titled grid of shortcuts, given as pages of items. */
public class ShortcutEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String title;
        private int column;
        /**
         * The outer list holds the pages and each inner list holds the items of one page.
         */
        private List<List<ItemBean>> item;

        public String getTitle() { return title; }
        public int getColumn() { return column; }
        public List<List<ItemBean>> getItem() { return item; }

        public static class ItemBean {
            private String title;
            private String url;
            private String type;
            /**
             * target is kept as a string here, unlike the int target of the favourite rows.
             */
            private String target;

            public String getTitle() { return title; }
            public String getUrl() { return url; }
            public String getType() { return type; }
            public String getTarget() { return target; }
        }
    }
}
