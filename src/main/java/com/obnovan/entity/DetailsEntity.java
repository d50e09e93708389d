/*
 * Holds one service's detail page under data. It has an id, titles, price text, count, contact and
 * phone, cover and gallery images, introduction and detail text, a fav value and promise entries
 * of icon and text. Only getters exist, so the data stays as received.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** category/introduction: one service's detail page. */
public class DetailsEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;
        private String top_title;
        private String subtitle;
        /**
         * A String, as in the list rows of CreateListEntity and FootListEntity.
         */
        private String price;
        private int count;
        private String contact;
        private String tel_number;
        private String cover_img;
        /**
         * A gallery kept separate from cover_img.
         */
        private List<String> images;
        private String introduction;
        private String detail;
        /**
         * An int rather than a boolean; nothing here gives its values a meaning.
         */
        private int fav;
        /**
         * Objects with icon and text, unlike CreateListEntity's promise strings.
         */
        private List<Entitypromise> promise;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getTop_title() { return top_title; }
        public String getSubtitle() { return subtitle; }
        public String getPrice() { return price; }
        public int getCount() { return count; }
        public String getContact() { return contact; }
        public String getTel_number() { return tel_number; }
        public String getCover_img() { return cover_img; }
        public List<String> getImages() { return images; }
        public String getIntroduction() { return introduction; }
        public String getDetail() { return detail; }
        public int getFav() { return fav; }
        public List<Entitypromise> getPromise() { return promise; }

        public static class Entitypromise {
            private String icon;
            private String text;

            public String getIcon() { return icon; }
            public String getText() { return text; }
        }
    }
}
