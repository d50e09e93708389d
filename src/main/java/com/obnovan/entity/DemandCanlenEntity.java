/*
 * Holds the close reasons as a flat list. Only reason and choosed have setters, so a screen can
 * mark a choice or fill in reason text while text stays as received.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** demand/reason: the listed reasons for closing a demand; choosed is local selection state. */
public class DemandCanlenEntity extends BasicResponse {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String text;
        private String reason;
        /**
         * false until setChoosed is called.
         */
        private boolean choosed;

        public String getText() { return text; }
        public String getReason() { return reason; }
        public void setReason(String reason) { this.reason = reason; }
        public boolean isChoosed() { return choosed; }
        public void setChoosed(boolean choosed) { this.choosed = choosed; }
    }
}
