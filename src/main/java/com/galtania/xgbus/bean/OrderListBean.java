/*
 * Holds one page of orders with a return code, message and paging counters. Each order in jsondata
 * carries identifiers, amounts, member details, dates, status flags and a nested travel_info list
 * of TravelInfoBean items. Every order and travel field is a String, so amounts, dates and flags
 * reach callers as text and must be parsed before arithmetic or ordering. Both nested types are
 * Serializable, so an order and its travel list can be serialized together, while the outer page
 * holder cannot.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The paging fields match MyTuCaoBean in name and type. Nothing here ties totalNumber or
 * maxpagenumber to the size of jsondata.
 */
public class OrderListBean {
    private String returnmessage;
    private int returncode;
    /**
     * All four ints default to 0 when unset, so a pageSize of 0 read back cannot be told apart
     * from a value that was never provided.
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
     * Returns the stored list reference, or null if it was never set. Edits made through it change
     * this page's data.
     */
    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    public void setJsondata(List<JsondataBean> jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * Serializing an order also serializes travel_info and each of its elements. That works only
     * because TravelInfoBean is Serializable and the list's runtime class is too; otherwise
     * writeObject throws NotSerializableException. No serialVersionUID is declared, so any field
     * change alters the derived version and earlier serialized orders no longer read.
     */
    public static class JsondataBean implements Serializable{

        /**
         * ROWID is a String here but an int in MyTuCaoBean.JsondataBean, so values cannot be
         * copied across without conversion.
         */
        private String ROWID;
        private String order_id;
        /**
         * The amount fields order_bus_momey, order_coupon_momey and order_pay_momey are text, so
         * sums or comparisons need parsing. For example, new BigDecimal("12.50").add(new
         * BigDecimal("3.00")) gives 15.50, while comparing the raw Strings would put "9.00" after
         * "12.50".
         */
        private String order_bus_momey;
        /**
         * order_bus_number is text as well; Integer.parseInt on it throws NumberFormatException
         * for empty or non-numeric input.
         */
        private String order_bus_number;
        private String order_coupon_momey;
        private String order_pay_momey;
        private String order_coupon_rule;
        private String order_pay_method;
        private String order_platform;
        private String order_agency_account;
        private String order_check_account;
        /**
         * The check, create, pay, refund and end dates are plain Strings with no format enforced
         * here. Ordering them as text matches time order only when every value uses the same
         * fixed-width layout.
         */
        private String order_check_date;
        /**
         * The member name, phone, trip date and remark are stored exactly as given. These setters
         * do no validation or trimming.
         */
        private String member_name;
        private String member_phone;
        private String member_tripDate;
        private String member_remark;
        private String order_create_date;
        private String order_pay_date;
        private String order_refund_date;
        private String order_end_date;
        /**
         * order_status and order_type hold raw text codes, and this class defines no allowed
         * values. Compare them with equals, not ==, since == tests String identity.
         */
        private String order_status;
        private String order_type;
        /**
         * iscomment, isrefund and isdelete are Strings rather than booleans, so each can be null,
         * empty or any text. Check for null before calling equals on them.
         */
        private String iscomment;
        private String isrefund;
        private String isdelete;
        private String voucher_Id;
        /**
         * The id fields from here on are text, so equality tests need equals. Two ids that differ
         * only in leading zeros compare unequal.
         */
        private String member_id;
        private String rent_id;
        private String bus_id;
        private String line_id;
        /**
         * busname is stored separately from bus_id, and nothing here keeps the two in step.
         */
        private String busname;
        /**
         * Stays null until setTravel_info runs, so an order with no travel entries may hold null
         * or an empty list. Code iterating it should handle both.
         */
        private List<TravelInfoBean> travel_info;

        public String getROWID() {
            return ROWID;
        }

        public void setROWID(String ROWID) {
            this.ROWID = ROWID;
        }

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

        public String getOrder_check_account() {
            return order_check_account;
        }

        public void setOrder_check_account(String order_check_account) {
            this.order_check_account = order_check_account;
        }

        public String getOrder_check_date() {
            return order_check_date;
        }

        public void setOrder_check_date(String order_check_date) {
            this.order_check_date = order_check_date;
        }

        public String getOrder_agency_account() {
            return order_agency_account;
        }

        public void setOrder_agency_account(String order_agency_account) {
            this.order_agency_account = order_agency_account;
        }

        public String getBusname() {
            return busname;
        }

        public void setBusname(String busname) {
            this.busname = busname;
        }

        /**
         * Returns the same list reference, not a copy.
         */
        public List<TravelInfoBean> getTravel_info() {
            return travel_info;
        }

        public void setTravel_info(List<TravelInfoBean> travel_info) {
            this.travel_info = travel_info;
        }

        /**
         * Each element describes one trip with start and end place ids and names, a plan,
         * distance, duration and tips, all as text. It is Serializable because it is reached from
         * the enclosing order's travel_info.
         */
        public static class TravelInfoBean implements Serializable{

            /**
             * rent_Id here differs in case from rent_id in the enclosing order. They are separate
             * fields, and nothing in these classes copies one into the other.
             */
            private String rent_Id;
            /**
             * strat_placeId and strat_placename keep the spelling strat, and their accessor names
             * follow it. Renaming a field therefore means renaming getStrat_placeId and
             * setStrat_placeId too, or callers stop compiling.
             */
            private String strat_placeId;
            private String end_placeId;
            private String plan_Id;
            private String trip_name;
            /**
             * trip_kilometre and trip_duration are text with no unit or format fixed here, so
             * parse them before any arithmetic.
             */
            private String trip_kilometre;
            private String trip_duration;
            private String trip_detail;
            private String trip_tips;
            private String createdate;
            /**
             * This isdelete flag is separate from the enclosing order's own isdelete.
             */
            private String isdelete;
            private String plan_method;
            private String plan_detail;
            private String strat_placename;
            private String end_placename;

            public String getRent_Id() {
                return rent_Id;
            }

            public void setRent_Id(String rent_Id) {
                this.rent_Id = rent_Id;
            }

            public String getStrat_placeId() {
                return strat_placeId;
            }

            public void setStrat_placeId(String strat_placeId) {
                this.strat_placeId = strat_placeId;
            }

            public String getEnd_placeId() {
                return end_placeId;
            }

            public void setEnd_placeId(String end_placeId) {
                this.end_placeId = end_placeId;
            }

            public String getPlan_Id() {
                return plan_Id;
            }

            public void setPlan_Id(String plan_Id) {
                this.plan_Id = plan_Id;
            }

            public String getTrip_name() {
                return trip_name;
            }

            public void setTrip_name(String trip_name) {
                this.trip_name = trip_name;
            }

            public String getTrip_kilometre() {
                return trip_kilometre;
            }

            public void setTrip_kilometre(String trip_kilometre) {
                this.trip_kilometre = trip_kilometre;
            }

            public String getTrip_duration() {
                return trip_duration;
            }

            public void setTrip_duration(String trip_duration) {
                this.trip_duration = trip_duration;
            }

            public String getTrip_detail() {
                return trip_detail;
            }

            public void setTrip_detail(String trip_detail) {
                this.trip_detail = trip_detail;
            }

            public String getTrip_tips() {
                return trip_tips;
            }

            public void setTrip_tips(String trip_tips) {
                this.trip_tips = trip_tips;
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

            public String getPlan_method() {
                return plan_method;
            }

            public void setPlan_method(String plan_method) {
                this.plan_method = plan_method;
            }

            public String getPlan_detail() {
                return plan_detail;
            }

            public void setPlan_detail(String plan_detail) {
                this.plan_detail = plan_detail;
            }

            public String getStrat_placename() {
                return strat_placename;
            }

            public void setStrat_placename(String strat_placename) {
                this.strat_placename = strat_placename;
            }

            public String getEnd_placename() {
                return end_placename;
            }

            public void setEnd_placename(String end_placename) {
                this.end_placename = end_placename;
            }
        }
    }
}
