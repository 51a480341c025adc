/*
 * Holds a status message, an integer code and a list of JsondataBean records; each record carries
 * a score, comment text and photo count, plus a list of CommentResourcesBean attachments and a
 * list of OrderMainBean order details. Every type here is a mutable holder with the implicit
 * no-argument constructor and plain getter/setter pairs. No method validates, parses, copies or
 * computes anything, so each field reads as null (0 for returncode) until its setter runs. Data is
 * filled top-down, envelope then records then sub-lists, and read back through the getters.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * The three top-level fields are independent of each other, so nothing stops a nonzero returncode
 * arriving with a populated jsondata, or a zero code with a null list; readers must check both
 * themselves.
 */
public class TEvaluateBean {

    private String returnmessage;
    /**
     * Primitive int, so an unset code reads as 0 rather than null, and a caller cannot tell "never
     * set" from an explicit 0.
     */
    private int returncode;
    /**
     * Null until setJsondata runs; a null list and an empty list are different states, and code
     * that iterates must guard against null first.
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
     * Hands back the stored list itself, not a copy, so adding or removing through the result
     * changes what every other holder of this bean sees.
     */
    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    /**
     * Keeps the caller's reference as is; later changes the caller makes to that list show through
     * getJsondata.
     */
    public void setJsondata(List<JsondataBean> jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * Static nested, so it can be created without an enclosing TEvaluateBean instance; one object
     * stands for one element of jsondata.
     */
    public static class JsondataBean {

        private String order_id;
        /**
         * total_score and photo_count are kept as text, so comparing or summing them needs parsing
         * first: Integer.parseInt("4") gives 4, while a blank or non-numeric value throws
         * NumberFormatException in the reading code, not here.
         */
        private String total_score;
        private String comment_word;
        private String photo_count;
        private String createdate;
        /**
         * isdelete is a string flag that this class never interprets; any test against it happens
         * in the code that reads the bean.
         */
        private String isdelete;
        /**
         * This member_id is stored apart from the member_id inside each OrderMainBean, and nothing
         * here keeps the two equal.
         */
        private String member_id;
        /**
         * Both sub-lists start null and, like jsondata, are handed out and stored by reference
         * rather than copied.
         */
        private List<CommentResourcesBean> comment_resources;
        private List<OrderMainBean> order_main;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getTotal_score() {
            return total_score;
        }

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }

        public String getComment_word() {
            return comment_word;
        }

        public void setComment_word(String comment_word) {
            this.comment_word = comment_word;
        }

        public String getPhoto_count() {
            return photo_count;
        }

        public void setPhoto_count(String photo_count) {
            this.photo_count = photo_count;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        /**
         * Returns the live list; removing an element through it removes it from this record.
         */
        public List<CommentResourcesBean> getComment_resources() {
            return comment_resources;
        }

        public void setComment_resources(List<CommentResourcesBean> comment_resources) {
            this.comment_resources = comment_resources;
        }

        public List<OrderMainBean> getOrder_main() {
            return order_main;
        }

        public void setOrder_main(List<OrderMainBean> order_main) {
            this.order_main = order_main;
        }

        /**
         * One attachment of a record. It carries its own order_id, separate from the enclosing
         * JsondataBean's order_id, and no code here keeps the two in step.
         */
        public static class CommentResourcesBean {

            /**
             * These field names begin with a capital letter while the getters are named
             * getResourcesId and so on; standard JavaBeans introspection turns getResourcesId into
             * the property "resourcesId" and getResourcesURL into "resourcesURL", so anything that
             * maps by field name and anything that maps by property name see different keys.
             */
            private String ResourcesId;
            private String ResourcesName;
            /**
             * ResourcesURL is a plain string with no parsing or format check, so a malformed value
             * is stored and returned unchanged.
             */
            private String ResourcesURL;
            private String ResourcesFormat;
            private String createdate;
            private String isdelete;
            private String order_id;

            public String getResourcesId() {
                return ResourcesId;
            }

            /**
             * The parameter has the same capitalised name as the field, so the this. prefix is
             * what makes the assignment reach the field rather than the parameter.
             */
            public void setResourcesId(String ResourcesId) {
                this.ResourcesId = ResourcesId;
            }

            public String getResourcesName() {
                return ResourcesName;
            }

            public void setResourcesName(String ResourcesName) {
                this.ResourcesName = ResourcesName;
            }

            public String getResourcesURL() {
                return ResourcesURL;
            }

            public void setResourcesURL(String ResourcesURL) {
                this.ResourcesURL = ResourcesURL;
            }

            public String getResourcesFormat() {
                return ResourcesFormat;
            }

            public void setResourcesFormat(String ResourcesFormat) {
                this.ResourcesFormat = ResourcesFormat;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getIsdelete() {
                return isdelete;
            }

            public void setIsdelete(String isdelete) {
                this.isdelete = isdelete;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }

        /**
         * One order's details, held as strings for every amount, date, status and identifier.
         * Arithmetic across the money fields must parse first, for example new
         * BigDecimal("100.00").subtract(new BigDecimal("20.00")) gives 80.00, and a null field
         * would throw at that step.
         */
        public static class OrderMainBean {

            /**
             * The date fields are unparsed text; sorting them as strings matches time order only
             * when every value uses the same fixed-width layout.
             */
            private String order_create_date;
            private String order_bus_momey;
            private String order_coupon_momey;
            private String line_id;
            /**
             * iscomment, isrefund and isdelete are raw string flags; their getters return the text
             * as stored, with no mapping to boolean.
             */
            private String iscomment;
            private String member_remark;
            private String member_phone;
            private String isrefund;
            private String member_name;
            private String order_id;
            private String order_pay_method;
            private String order_coupon_rule;
            private String order_type;
            private String order_platform;
            /**
             * Kept separately from the enclosing JsondataBean's member_id, so the two values can
             * differ.
             */
            private String member_id;
            private String rent_id;
            private String order_end_date;
            private String order_status;
            private String bus_id;
            private String order_pay_momey;
            private String member_tripDate;
            private String order_pay_date;
            /**
             * The accessor pair getVoucher_Id and setVoucher_Id keeps the underscore and capital
             * I, which under JavaBeans rules yields the property name "voucher_Id", identical to
             * the field.
             */
            private String voucher_Id;
            private String order_bus_number;
            private String isdelete;
            private String plan_method;
            /**
             * The fields are declared in a different order from the accessors below; Java places
             * no constraint on either order, so rearranging them changes nothing at runtime.
             */
            private String order_refund_date;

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

            /**
             * member_tripDate keeps its capital D in the accessor names, so its property name
             * stays "member_tripDate", the same as the field.
             */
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

            public String getIscomment() {
                return iscomment;
            }

            public void setIscomment(String iscomment) {
                this.iscomment = iscomment;
            }

            public String getIsrefund() {
                return isrefund;
            }

            public void setIsrefund(String isrefund) {
                this.isrefund = isrefund;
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

            public String getPlan_method() {
                return plan_method;
            }

            public void setPlan_method(String plan_method) {
                this.plan_method = plan_method;
            }
        }
    }
}
