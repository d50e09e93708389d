package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** radar/company: the user's companies with their AI and Boss radar pages. */
public class CompanyEntity extends BasicResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String ai_url;
        private String boss_url;

        public String getName() { return name; }
        public String getAi_url() { return ai_url; }
        public String getBoss_url() { return boss_url; }
    }
}
