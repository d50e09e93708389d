package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** component/index: the sections of a page (swipe, shortcut, category_list, demand) with their ids. */
public class HomeEntity extends BasicResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String type;

        public int getId() { return id; }
        public String getType() { return type; }
    }
}
