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

        // The same service row as component/category_list's.
        public static class ListBean extends CreateListEntity.DataBean.ItemBean {
        }
    }
}
