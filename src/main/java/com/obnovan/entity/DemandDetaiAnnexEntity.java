/*
 * Holds a demand's attachments under data.attachment, each with a title, creation time, mime
 * string and url; there are no setters.
 */
package com.obnovan.entity;

import com.obnovan.base.BasicResponse;

import java.util.List;

/** demand/attachment: the files attached to a demand. */
public class DemandDetaiAnnexEntity extends BasicResponse {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<AttachmentBean> attachment;

        public List<AttachmentBean> getAttachment() { return attachment; }

        public static class AttachmentBean {
            private String title;
            private String create_time;
            /**
             * Kept as a string; nothing here checks its form.
             */
            private String mime;
            /**
             * Each attachment carries its own url, and the list keeps the reply's order.
             */
            private String url;

            public String getTitle() { return title; }
            public String getCreate_time() { return create_time; }
            public String getMime() { return mime; }
            public String getUrl() { return url; }
        }
    }
}
