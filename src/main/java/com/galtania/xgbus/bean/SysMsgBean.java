/*
 * Models a paged reply holding a returncode and a returnmessage, four paging ints (pageSize,
 * currentpageIndex, totalNumber, maxpagenumber) and a list of Serializable JsondataBean messages.
 * Each message carries a ROWID, title, content and createDate. Every member only stores and
 * returns values.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

public class SysMsgBean {

    private int returncode;
    private String returnmessage;
    /**
     * The four paging ints all default to 0, and nothing here computes maxpagenumber from
     * totalNumber and pageSize. A totalNumber of 45 with a pageSize of 10 implies 5 pages, but
     * maxpagenumber holds 5 only if the setter was given 5.
     */
    private int pageSize;
    private int currentpageIndex;
    private int totalNumber;
    private int maxpagenumber;

    /**
     * Null until set; getJsondata returns the stored list, so a caller that appends a later page
     * to it changes this object.
     */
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
     * Serializable with no explicit serialVersionUID, so adding or retyping a field breaks reading
     * messages that were stored earlier.
     */
    public static class JsondataBean implements Serializable {
        /**
         * An int that reads 0 when unset, which cannot be told apart from a real row id of 0.
         */
        private int ROWID;
        private String title;
        private String content;
        private String createDate;

        public int getROWID() {
            return ROWID;
        }

        public void setROWID(int ROWID) {
            this.ROWID = ROWID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
