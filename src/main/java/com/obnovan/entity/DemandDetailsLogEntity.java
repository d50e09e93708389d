/*
 * Pairs one demand's header with its log. data.demand holds the status, number, creation time and
 * title. data.logs holds the entries, each with a date, time, action, detail and current value.
 * Every field is read-only through getters.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** demand/show: a demand and its progress log. */
public class DemandDetailsLogEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private DemandBean demand;
        private List<LogsBean> logs;

        public DemandBean getDemand() { return demand; }
        public List<LogsBean> getLogs() { return logs; }

        public static class DemandBean {
            /**
             * Status is a number here; DemandListEntity rows also carry a status_title string.
             */
            private int status;
            private String demand_no;
            private String create_time;
            private String title;

            public int getStatus() { return status; }
            public String getDemand_no() { return demand_no; }
            public String getCreate_time() { return create_time; }
            public String getTitle() { return title; }
        }

        public static class LogsBean {
            /**
             * Date and time come as separate strings, unlike DemandBean's single create_time.
             */
            private String create_date;
            private String create_time;
            private String action;
            private String detail;
            /**
             * An int rather than a boolean; nothing here defines what its values mean.
             */
            private int current;

            public String getCreate_date() { return create_date; }
            public String getCreate_time() { return create_time; }
            public String getAction() { return action; }
            public String getDetail() { return detail; }
            public int getCurrent() { return current; }
        }
    }
}
