/*
 * Plain data holder for an order-list response: a message, an integer code and a list of order
 * records, each stored as text and exposed through one getter and one setter per field. Nothing
 * here parses, validates or converts values, so amounts, dates and status flags reach callers
 * exactly as they were set.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

public class WXOrderBean {
    private String returnmessage;
    private int returncode;
    /**
     * Holds the order records; stays null until setJsondata is called, and the getter hands back
     * the same list reference the setter received.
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

    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    public void setJsondata(List<JsondataBean> jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * One order record. Unlike the outer wrapper it implements Serializable, so a single record
     * can go through Java serialization on its own while the wrapper cannot.
     */
    public static class JsondataBean implements Serializable{

        private String order_id;
        /**
         * The amount is kept as a string, so any arithmetic or formatting needs an explicit
         * conversion by the caller.
         */
        private String order_pay_momey;
        private String order_pay_method;
        private String order_platform;
        /**
         * Creation and payment dates are free-form strings; no format is enforced or checked here.
         */
        private String order_create_date;
        private String order_pay_date;
        /**
         * The status is stored as text with no fixed set of allowed values in this class; the same
         * holds for isdelete below.
         */
        private String order_status;
        private String member_id;
        /**
         * These four fields keep their mixed-case names, and their accessors follow the same
         * spelling (getAccountNO, getUID, getOrderNO, getOrderKey), so any name-based lookup must
         * use these exact spellings.
         */
        private String AccountNO;
        private String UID;
        private String OrderNO;
        private String OrderKey;
        private String isdelete;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_pay_momey() {
            return order_pay_momey;
        }

        public void setOrder_pay_momey(String order_pay_momey) {
            this.order_pay_momey = order_pay_momey;
        }

        public String getOrder_pay_method() {
            return order_pay_method;
        }

        public void setOrder_pay_method(String order_pay_method) {
            this.order_pay_method = order_pay_method;
        }

        public String getOrder_platform() {
            return order_platform;
        }

        public void setOrder_platform(String order_platform) {
            this.order_platform = order_platform;
        }

        public String getOrder_create_date() {
            return order_create_date;
        }

        public void setOrder_create_date(String order_create_date) {
            this.order_create_date = order_create_date;
        }

        public String getOrder_pay_date() {
            return order_pay_date;
        }

        public void setOrder_pay_date(String order_pay_date) {
            this.order_pay_date = order_pay_date;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getAccountNO() {
            return AccountNO;
        }

        public void setAccountNO(String AccountNO) {
            this.AccountNO = AccountNO;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getOrderNO() {
            return OrderNO;
        }

        public void setOrderNO(String OrderNO) {
            this.OrderNO = OrderNO;
        }

        public String getOrderKey() {
            return OrderKey;
        }

        public void setOrderKey(String OrderKey) {
            this.OrderKey = OrderKey;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        /**
         * Lists all thirteen fields in declaration order, each value wrapped in single quotes. A
         * null field prints as order_id='null', which cannot be told apart from the literal text
         * "null".
         */
        @Override
        public String toString() {
            return "JsondataBean{" +
                    "order_id='" + order_id + '\'' +
                    ", order_pay_momey='" + order_pay_momey + '\'' +
                    ", order_pay_method='" + order_pay_method + '\'' +
                    ", order_platform='" + order_platform + '\'' +
                    ", order_create_date='" + order_create_date + '\'' +
                    ", order_pay_date='" + order_pay_date + '\'' +
                    ", order_status='" + order_status + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", AccountNO='" + AccountNO + '\'' +
                    ", UID='" + UID + '\'' +
                    ", OrderNO='" + OrderNO + '\'' +
                    ", OrderKey='" + OrderKey + '\'' +
                    ", isdelete='" + isdelete + '\'' +
                    '}';
        }
    }

}
