/*
 * Holds one page of records with a return code, a message and paging counters, and nests the
 * per-record type JsondataBean. The outer object carries the list, and each element carries
 * content, creator, reply and count fields. Each accessor only reads or writes one field, so no
 * call order is needed.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The page holder is not Serializable, unlike its nested JsondataBean, so only single records can
 * go through Java serialization; serializing this outer object would throw
 * NotSerializableException.
 */
public class MyTuCaoBean {


    private String returnmessage;
    private int returncode;
    /**
     * All four paging ints default to 0 when never set. Nothing here checks that currentpageIndex
     * stays within maxpagenumber or that jsondata holds at most pageSize entries.
     */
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

    /**
     * Returns the stored list itself, not a copy, and null if setJsondata was never called.
     * Callers should guard for null, and edits to the returned list change this bean.
     */
    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    public void setJsondata(List<JsondataBean> jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * Serializable with no serialVersionUID, so the JVM derives a version from the class shape.
     * Adding, removing or retyping a field makes earlier serialized records fail to read.
     */
    public static class JsondataBean implements Serializable{

        private int ROWID;
        private int message_Id;
        private String content;
        private String createdate;
        private String memberId;
        private String createuser;
        private String firstclass;
        /**
         * Replyuser and Replydate start with a capital letter, so their setters assign without
         * this. If a parameter is renamed to match the field exactly, this. becomes required, or
         * the parameter is assigned to itself.
         */
        private String Replyuser;
        private String Replydate;
        private String user_pic;
        private int evaluate_count;

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public int getEvaluate_count() {
            return evaluate_count;
        }

        public void setEvaluate_count(int evaluate_count) {
            this.evaluate_count = evaluate_count;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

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

        public void setReplyuser(String replyuser) {
            Replyuser = replyuser;
        }

        public String getReplydate() {
            return Replydate;
        }

        public void setReplydate(String replydate) {
            Replydate = replydate;
        }
    }
}
