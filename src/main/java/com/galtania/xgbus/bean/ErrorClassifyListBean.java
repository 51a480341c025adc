/*
 * Reply of the correction list: a return message and code around a list of rows. Each row is a
 * read-only record of one correction with its line, class, content, date, remark and reply fields.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的纠错列表：每条纠错的线路、类别、内容、补充信息及回复
 */
public class ErrorClassifyListBean {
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

    /**
     * Serializable, so a single row can be put into an Intent extra or a Bundle.
     */
    public static class JsondataBean implements Serializable {
        /**
         * The field name is kept as spelled, and its getter follows it.
         */
        private String linemunber;
        private String secondclass;
        private String content;
        private String createdate;
        private String remark;
        /**
         * remarkdate and replydate date the remark and the reply separately from createdate.
         */
        private String remarkdate;
        private String replyuser;
        private String replydate;

        public String getLinemunber() {
            return linemunber;
        }

        public String getSecondclass() {
            return secondclass;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemarkdate() {
            return remarkdate;
        }

        public String getReplyuser() {
            return replyuser;
        }

        public String getReplydate() {
            return replydate;
        }
    }
}
