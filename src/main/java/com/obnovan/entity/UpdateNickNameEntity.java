/*
 * Decoded nickname-edit reply; PersonalActivity saves data.nickname to preferences once the code
 * is 0.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

/** user/edit: the nickname as saved. */
public class UpdateNickNameEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String nickname;

        public String getNickname() { return nickname; }
    }
}
