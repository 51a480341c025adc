/*
 * Holds one page of a message listing, with replies attached to each message. The outer object
 * carries a text message, an integer code, four paging integers and the list of message records,
 * and each message record may carry its own list of reply records. Only the two nested record
 * types implement Serializable, so a single message with its replies can be passed where a
 * Serializable is needed, while the outer page object cannot. Every accessor reads or writes one
 * field directly, with no checks.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

public class TuCaoBean {

    private String returnmessage;
    private int returncode;
    /**
     * The four paging values are independent ints that each start at 0; nothing here checks that
     * currentpageIndex stays within maxpagenumber or that totalNumber agrees with pageSize.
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

    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    public void setJsondata(List<JsondataBean> jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field changes that id and makes older serialized copies fail to read back with
     * InvalidClassException.
     */
    public static class JsondataBean implements Serializable {

        private int ROWID;
        private int message_Id;
        private String content;
        private String createdate;
        private String createuser;
        private String firstclass;
        private String memberId;
        private String pic;
        /**
         * The field name is capitalised, and the setter below assigns it without this. because
         * Java names are case-sensitive and the parameter is replyMessage. The list is serialized
         * with the record, so it must be a serializable list such as ArrayList; its elements are
         * ReplyBean, which is Serializable too.
         */
        private List<ReplyBean> ReplyMessage;

        public List<ReplyBean> getReplyMessage() {
            return ReplyMessage;
        }

        public void setReplyMessage(List<ReplyBean> replyMessage) {
            ReplyMessage = replyMessage;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getMessage_Id() {
            return message_Id;
        }

        public void setMessage_Id(int message_Id) {
            this.message_Id = message_Id;
        }

        public int getROWID() {
            return ROWID;
        }

        public void setROWID(int ROWID) {
            this.ROWID = ROWID;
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

        /**
         * Also declares no serialVersionUID, so the same class-shape rule applies; a reply is
         * written out whenever the message holding it is serialized.
         */
        public static class ReplyBean implements Serializable {

            private int Id;
            private String content;
            private String createdate;
            private String createuser;
            private String memberId;
            /**
             * An int like message_Id in the parent record, but nothing here links the two; a reply
             * stored under one message may carry any value.
             */
            private int msg_Id;
            /**
             * isdelete and systemReply are ints that read 0 when never set, unlike the string
             * isdelete fields in the travel beans.
             */
            private int isdelete;
            private int systemReply;
            private String pic;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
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

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public int getMsg_Id() {
                return msg_Id;
            }

            public void setMsg_Id(int msg_Id) {
                this.msg_Id = msg_Id;
            }

            public int getIsdelete() {
                return isdelete;
            }

            public void setIsdelete(int isdelete) {
                this.isdelete = isdelete;
            }

            public int getSystemReply() {
                return systemReply;
            }

            public void setSystemReply(int systemReply) {
                this.systemReply = systemReply;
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
