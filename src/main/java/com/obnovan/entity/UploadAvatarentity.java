package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

/** upload/avatar: the served URL of the new avatar. */
public class UploadAvatarentity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String avatar;

        public String getAvatar() { return avatar; }
    }
}
