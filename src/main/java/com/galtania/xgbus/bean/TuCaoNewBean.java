/*
 * Holds one page of a message listing in a flatter form than TuCaoBean: each record carries
 * Replyuser and Replydate as two plain strings instead of a nested reply list. The outer object
 * keeps a text message, an integer code, four paging integers and the records, and only the record
 * type is Serializable. Accessors read and write fields directly, and the record's toString lists
 * every field.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

public class TuCaoNewBean {

    private String returnmessage;
    private int returncode;
    private int pageSize;
    private int currentpageIndex;
    private int totalNumber;
    private int maxpagenumber;
    private List<JsondataBean> jsondata;

    public String getReturnmessage() {
        return returnmessage;
    }

    public void setReturnmessage(String returnmessage) {
        this.returnmessage = returnmessage;
    }

    public int getReturncode() {
        return returncode;
    }

    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentpageIndex() {
        return currentpageIndex;
    }

    public void setCurrentpageIndex(int currentpageIndex) {
        this.currentpageIndex = currentpageIndex;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getMaxpagenumber() {
        return maxpagenumber;
    }

    public void setMaxpagenumber(int maxpagenumber) {
        this.maxpagenumber = maxpagenumber;
    }

    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    public void setJsondata(List<JsondataBean> jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * Serializable with no declared serialVersionUID, so changing the set or types of its fields
     * changes the computed id and stops older serialized copies from being read back.
     */
    public static class JsondataBean implements Serializable {

        private int ROWID;
        private int message_Id;
        private String content;
        private String createdate;
        private String createuser;
        private String firstclass;
        /**
         * Replyuser and Replydate start with capitals while the other fields do not. The getters
         * getReplyuser and getReplydate follow the usual JavaBeans form, so tools that work from
         * accessors see replyuser and replydate, while tools that read fields see the capitalised
         * names.
         */
        private String Replyuser;
        private String Replydate;
        private String memberId;
        /**
         * Named user_pic, where TuCaoBean's record has pic; the two record classes share no
         * supertype, so converting one to the other means copying field by field.
         */
        private String user_pic;

        public int getROWID() {
            return ROWID;
        }

        public void setROWID(int ROWID) {
            this.ROWID = ROWID;
        }

        public int getMessage_Id() {
            return message_Id;
        }

        public void setMessage_Id(int message_Id) {
            this.message_Id = message_Id;
        }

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

        public String getFirstclass() {
            return firstclass;
        }

        public void setFirstclass(String firstclass) {
            this.firstclass = firstclass;
        }

        public String getReplyuser() {
            return Replyuser;
        }

        public void setReplyuser(String Replyuser) {
            this.Replyuser = Replyuser;
        }

        public String getReplydate() {
            return Replydate;
        }

        public void setReplydate(String Replydate) {
            this.Replydate = Replydate;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        @Override
        public String toString() {
            // Builds the text by string concatenation, so a null String field prints as 'null'
            // inside quotes and cannot be told apart from the text "null". For example, a record
            // with only ROWID set to 7 prints JsondataBean{ROWID=7, message_Id=0, content='null',
            // ...}.
            return "JsondataBean{" +
                    "ROWID=" + ROWID +
                    ", message_Id=" + message_Id +
                    ", content='" + content + '\'' +
                    ", createdate='" + createdate + '\'' +
                    ", createuser='" + createuser + '\'' +
                    ", firstclass='" + firstclass + '\'' +
                    ", Replyuser='" + Replyuser + '\'' +
                    ", Replydate='" + Replydate + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", user_pic='" + user_pic + '\'' +
                    '}';
        }
    }
}
