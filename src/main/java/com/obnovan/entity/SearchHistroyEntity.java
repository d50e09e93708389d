/*
 * Decoded search-history reply: data holds two string lists, hot for popular keywords and history
 * for the user's own, each read through its own getter.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** category/search_history: hot keywords and the user's past keywords. */
public class SearchHistroyEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<String> hot;
        private List<String> history;

        public List<String> getHot() { return hot; }
        public List<String> getHistory() { return history; }
    }
}
