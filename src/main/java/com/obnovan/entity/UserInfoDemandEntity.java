/*
 * Decoded profile reply with nickname, phone and photo directly under data; PersonalActivity fills
 * its nickname field and avatar from nickname and photo.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

/** user/info: the signed-in user's profile. */
public class UserInfoDemandEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String nickname;
        private String phone;
        private String photo;

        public String getNickname() { return nickname; }
        public String getPhone() { return phone; }
        public String getPhoto() { return photo; }
    }
}
