/*
 * Holds one page of demands: data.list rows and a has_more flag. Each row has an id, title,
 * number, company, numeric status, status_title string, image url and creation time. Only getters
 * exist.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** demand/list: one page of the user's demands of a type; has_more 0 means last page. */
public class DemandListEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * An int flag; 0 marks the last page, so any other value means another page can be
         * requested.
         */
        private int has_more;
        private List<ListBean> list;

        public int getHas_more() { return has_more; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /**
             * id is a number while demand_no is text, and the two are separate fields.
             */
            private int id;
            private String title;
            private String demand_no;
            private String company;
            private int status;
            private String status_title;
            private String img_url;
            private String create_time;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getDemand_no() { return demand_no; }
            public String getCompany() { return company; }
            public int getStatus() { return status; }
            public String getStatus_title() { return status_title; }
            public String getImg_url() { return img_url; }
            public String getCreate_time() { return create_time; }
        }
    }
}
