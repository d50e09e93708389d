/*
 * Decoded login reply: data pairs the session token with a nested UserBean holding nickname, phone
 * and photo, the same three profile fields that UserInfoDemandEntity keeps directly under data.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

/** auth/login and auth/smslogin: the session token and the user. */
public class UserInfoEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String token;
        private UserBean user;

        public String getToken() { return token; }
        public UserBean getUser() { return user; }

        /**
         * Sits one level deeper than in UserInfoDemandEntity, so callers reach it through
         * getData().getUser().
         */
        public static class UserBean {
            private String nickname;
            private String phone;
            private String photo;

            public String getNickname() { return nickname; }
            public String getPhone() { return phone; }
            public String getPhoto() { return photo; }
        }
    }
}
