/*
 * Holds the category tree in three levels. Each top DataBean has an id, title, image, hot entries
 * and ChildrenBeanX groups. Each group has only a title and ChildrenBean leaves, which carry an
 * id, title and is_hot_tag. Only the top level and the leaves have ids, so a selection can be
 * identified only at those two levels.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** category/index: top categories, each with hot entries and two levels of children. */
public class HomeCategoryEntity extends BasicResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;
        private String img_url;
        /**
         * Hot entries have a title and image but no id.
         */
        private List<HotBean> hot;
        private List<ChildrenBeanX> children;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getImg_url() { return img_url; }
        public List<HotBean> getHot() { return hot; }
        public List<ChildrenBeanX> getChildren() { return children; }

        public static class HotBean {
            private String title;
            private String img_url;

            public String getTitle() { return title; }
            public String getImg_url() { return img_url; }
        }

        /**
         * Has no id, so a group is known only by its title and position.
         */
        public static class ChildrenBeanX {
            private String title;
            private List<ChildrenBean> children;

            public String getTitle() { return title; }
            public List<ChildrenBean> getChildren() { return children; }

            public static class ChildrenBean {
                private int id;
                private String title;
                /**
                 * An int flag rather than a boolean; its values are not defined here.
                 */
                private int is_hot_tag;

                public int getId() { return id; }
                public String getTitle() { return title; }
                public int getIs_hot_tag() { return is_hot_tag; }
            }
        }
    }
}
