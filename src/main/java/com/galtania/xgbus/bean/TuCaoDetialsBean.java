/*
 * Complaint-detail reply: a return message and code around rows that each hold the poster's
 * picture and a list of replies, each reply with content, date, author and picture. Both nested
 * levels are Serializable, so a row can travel in an Intent or a Bundle.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 吐槽详情（getAdvicelistdetail）：吐槽人的头像 pic 和回复列表 ReplyMessage
 */
public class TuCaoDetialsBean {
    private String returnmessage;
    private int returncode;
    private List<JsondataBean> jsondata;

    public String getReturnmessage() {
        return returnmessage;
    }

    public int getReturncode() {
        return returncode;
    }

    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    public static class JsondataBean implements Serializable {
        private String pic;
        /**
         * The field name keeps its capital letter; getReplyMessage returns it.
         */
        private List<ReplyMessageBean> ReplyMessage;

        public String getPic() {
            return pic;
        }

        public List<ReplyMessageBean> getReplyMessage() {
            return ReplyMessage;
        }

        /**
         * Unlike the outer records, replies have setters, so a reply can be built or changed in
         * place.
         */
        public static class ReplyMessageBean implements Serializable {
            private String content;
            private String createdate;
            private String createuser;
            /**
             * Each reply keeps its own picture, separate from the poster's pic above.
             */
            private String pic;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getCreateuser() {
                return createuser;
            }

            public void setCreateuser(String createuser) {
                this.createuser = createuser;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
