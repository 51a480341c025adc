/*
 * Holds a status message, an integer code and a list of JsondataBean order records, each a flat
 * set of string fields for amounts, dates, people, identifiers and flags. All values are stored
 * and returned as given, with no parsing, validation or copying, and read as null until set. The
 * nested record resembles TEvaluateBean's OrderMainBean but is a separate type, so neither can be
 * assigned to the other and edits to one are not carried to the other.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class ToursimWXPayQueryBean {


    private String returnmessage;
    /**
     * Primitive int: reads 0 until setReturncode runs, indistinguishable from an explicit 0.
     */
    private int returncode;
    /**
     * Null until set, and then the caller's own list object; getJsondata returns that same object.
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

    /**
     * No defensive copy, so changes made through the returned list change this bean.
     */
    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    public void setJsondata(List<JsondataBean> jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * Compared with TEvaluateBean.OrderMainBean, this record has no iscomment, isrefund or
     * plan_method fields and adds member_travel_order_wexin; code moving data between the two
     * types must copy field by field and handle those differences.
     */
    public static class JsondataBean {

        private String order_create_date;
        /**
         * Amounts such as order_bus_momey, order_coupon_momey and order_pay_momey are strings, so
         * any arithmetic must parse them first, and a null or non-numeric value fails in the
         * calling code.
         */
        private String order_bus_momey;
        private String order_coupon_momey;
        private String line_id;
        /**
         * isdelete is a raw string flag, returned as stored.
         */
        private String isdelete;
        private String member_remark;
        private String member_phone;
        private String member_name;
        private String order_id;
        private String voucher_Id;
        private String order_coupon_rule;
        private String order_platform;
        private String member_id;
        private String rent_id;
        private String order_end_date;
        private String order_status;
        private String bus_id;
        private String order_pay_momey;
        /**
         * member_travel_order_wexin is set and read only through its accessor pair and has no
         * counterpart in TEvaluateBean.OrderMainBean.
         */
        private String member_travel_order_wexin;
        private String order_type;
        /**
         * With the capital D kept in getMember_tripDate, the JavaBeans property name is
         * "member_tripDate", matching the field.
         */
        private String member_tripDate;
        private String order_pay_date;
        private String order_pay_method;
        private String order_bus_number;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_bus_momey() {
            return order_bus_momey;
        }

        public void setOrder_bus_momey(String order_bus_momey) {
            this.order_bus_momey = order_bus_momey;
        }

        public String getOrder_bus_number() {
            return order_bus_number;
        }

        public void setOrder_bus_number(String order_bus_number) {
            this.order_bus_number = order_bus_number;
        }

        public String getOrder_coupon_momey() {
            return order_coupon_momey;
        }

        public void setOrder_coupon_momey(String order_coupon_momey) {
            this.order_coupon_momey = order_coupon_momey;
        }

        public String getOrder_pay_momey() {
            return order_pay_momey;
        }

        public void setOrder_pay_momey(String order_pay_momey) {
            this.order_pay_momey = order_pay_momey;
        }

        public String getOrder_coupon_rule() {
            return order_coupon_rule;
        }

        public void setOrder_coupon_rule(String order_coupon_rule) {
            this.order_coupon_rule = order_coupon_rule;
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

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_phone() {
            return member_phone;
        }

        public void setMember_phone(String member_phone) {
            this.member_phone = member_phone;
        }

        public String getMember_tripDate() {
            return member_tripDate;
        }

        public void setMember_tripDate(String member_tripDate) {
            this.member_tripDate = member_tripDate;
        }

        public String getMember_remark() {
            return member_remark;
        }

        public void setMember_remark(String member_remark) {
            this.member_remark = member_remark;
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

        /**
         * These accessors use order_refund_date, which is declared at the end of the class body;
         * Java resolves instance fields regardless of where in the body they are declared.
         */
        public String getOrder_refund_date() {
            return order_refund_date;
        }

        public void setOrder_refund_date(String order_refund_date) {
            this.order_refund_date = order_refund_date;
        }

        public String getOrder_end_date() {
            return order_end_date;
        }

        public void setOrder_end_date(String order_end_date) {
            this.order_end_date = order_end_date;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getVoucher_Id() {
            return voucher_Id;
        }

        public void setVoucher_Id(String voucher_Id) {
            this.voucher_Id = voucher_Id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getRent_id() {
            return rent_id;
        }

        public void setRent_id(String rent_id) {
            this.rent_id = rent_id;
        }

        public String getBus_id() {
            return bus_id;
        }

        public void setBus_id(String bus_id) {
            this.bus_id = bus_id;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public String getMember_travel_order_wexin() {
            return member_travel_order_wexin;
        }

        public void setMember_travel_order_wexin(String member_travel_order_wexin) {
            this.member_travel_order_wexin = member_travel_order_wexin;
        }

        /**
         * Declared after the methods but behaves like every other field here: null until
         * setOrder_refund_date runs.
         */
        private String order_refund_date;
    }
}
