package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** demand/index: the user's current demands shown on the demand tab. */
public class MyDemandListEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private DemandBean demand;

        public DemandBean getDemand() { return demand; }

        public static class DemandBean {
            private List<ListBean> list;

            public List<ListBean> getList() { return list; }

            // The same row as demand/list's.
            public static class ListBean extends DemandListEntity.DataBean.ListBean {
            }
        }
    }
}
