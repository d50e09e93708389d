/*
 * Decoded reply whose data holds a single contact string, read through getData().getContact().
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

/** component/property: the customer service contact URL. */
public class MyServiceEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String contact;

        public String getContact() { return contact; }
    }
}
