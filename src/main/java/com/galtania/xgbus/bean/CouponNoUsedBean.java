/*
 * Reply model for a member's vouchers. Each jsondata entry carries three count strings, for
 * vouchers waiting to be used, used and expired, plus member_coupon_list. Every element of that
 * list joins a voucher's own state (ids, status, dates) with the fields of the coupon it came
 * from. The coupon fields repeat the names of CouponActivityBean.CouponListBean, but the two
 * classes share no type and this one has no istake, so a layout change must be made in both. All
 * values are Strings.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * @description 未使用的优惠券列表
 */

public class CouponNoUsedBean {
    /**
     * returnmessage : 操作成功
     * returncode : 200
     * jsondata : [{"voucher_wait_use":"2","voucher_use":"1","voucher_expire":"1","member_coupon_list":[{"voucher_Id":"3","coupon_Id":"1","member_Id":"张三","order_id":"1","voucher_status":"1","create_date":"","use_date":"","expire_date":"","createdate":"","isdelete":"0","coupon_name":"51元优惠券","coupon_type":"1","coupon_photo":"http://192.168.1.80:8080/TollCollected/skin/images/images.jpg","consumption_amount":"75","reduce_amount":"10","coupon_days":"5","get_method":"1","coupon_product":"1db6f1403c4f4116b7db61362df19f58","activity_id":"1"}]}]
     */

    private String returnmessage;
    private int returncode;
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
     * The counts are reported separately from the list: the sample has 2, 1 and 1 against a list
     * of one voucher, so list size cannot stand in for any count.
     */
    public static class JsondataBean {
        /**
         * voucher_wait_use : 2
         * voucher_use : 1
         * voucher_expire : 1
         * member_coupon_list : [{"voucher_Id":"3","coupon_Id":"1","member_Id":"张三","order_id":"1","voucher_status":"1","create_date":"","use_date":"","expire_date":"","createdate":"","isdelete":"0","coupon_name":"51元优惠券","coupon_type":"1","coupon_photo":"http://192.168.1.80:8080/TollCollected/skin/images/images.jpg","consumption_amount":"75","reduce_amount":"10","coupon_days":"5","get_method":"1","coupon_product":"1db6f1403c4f4116b7db61362df19f58","activity_id":"1"}]
         */

        private String voucher_wait_use;
        private String voucher_use;
        private String voucher_expire;
        /**
         * Null when the key is missing, while an empty JSON array gives an empty list; check both
         * before iterating.
         */
        private List<MemberCouponListBean> member_coupon_list;

        /**
         * Parse these counts with Integer.parseInt before showing totals or comparing, because
         * string comparison orders "10" before "2".
         */
        public String getVoucher_wait_use() {
            return voucher_wait_use;
        }

        public void setVoucher_wait_use(String voucher_wait_use) {
            this.voucher_wait_use = voucher_wait_use;
        }

        public String getVoucher_use() {
            return voucher_use;
        }

        public void setVoucher_use(String voucher_use) {
            this.voucher_use = voucher_use;
        }

        public String getVoucher_expire() {
            return voucher_expire;
        }

        public void setVoucher_expire(String voucher_expire) {
            this.voucher_expire = voucher_expire;
        }

        public List<MemberCouponListBean> getMember_coupon_list() {
            return member_coupon_list;
        }

        public void setMember_coupon_list(List<MemberCouponListBean> member_coupon_list) {
            this.member_coupon_list = member_coupon_list;
        }

        /**
         * One voucher held by a member, with a copy of the coupon definition it comes from.
         */
        public static class MemberCouponListBean {
            /**
             * voucher_Id : 3
             * coupon_Id : 1
             * member_Id : 张三
             * order_id : 1
             * voucher_status : 1
             * create_date :
             * use_date :
             * expire_date :
             * createdate :
             * isdelete : 0
             * coupon_name : 51元优惠券
             * coupon_type : 1
             * coupon_photo : http://192.168.1.80:8080/TollCollected/skin/images/images.jpg
             * consumption_amount : 75
             * reduce_amount : 10
             * coupon_days : 5
             * get_method : 1
             * coupon_product : 1db6f1403c4f4116b7db61362df19f58
             * activity_id : 1
             */

            private String voucher_Id;
            /**
             * coupon_Id is the coupon definition this voucher comes from, distinct from
             * voucher_Id; the sample has 1 and 3, so the two must not be swapped.
             */
            private String coupon_Id;
            /**
             * Free text in the sample rather than a number, so do not parse it as an integer.
             */
            private String member_Id;
            private String order_id;
            /**
             * A status code as text, "1" in the sample; compare it as a String.
             */
            private String voucher_status;
            /**
             * create_date and createdate are separate keys, and these four date fields are all
             * empty strings in the sample, so a check that a date is present must test isEmpty as
             * well as null.
             */
            private String create_date;
            private String use_date;
            private String expire_date;
            private String createdate;
            /**
             * "0" in the sample; a String here, as in CouponActivityBean.
             */
            private String isdelete;
            private String coupon_name;
            private String coupon_type;
            /**
             * Photo address as plain text; the bean does not check it.
             */
            private String coupon_photo;
            /**
             * Amounts as text, "75" and "10" in the sample; parse them before arithmetic, since
             * Integer.parseInt("75") gives 75 while an empty string throws NumberFormatException.
             */
            private String consumption_amount;
            private String reduce_amount;
            /**
             * A day count as text, "5" in the sample.
             */
            private String coupon_days;
            /**
             * A code string, "1" in this sample and "0" in CouponActivityBean's, so compare it as
             * text.
             */
            private String get_method;
            /**
             * An opaque id string, stored as given.
             */
            private String coupon_product;
            /**
             * An opaque id, "1" here while CouponActivityBean's sample uses a long hex key, so
             * code must not assume one format.
             */
            private String activity_id;

            /**
             * Accessor names copy the key spelling, so voucher_Id gives getVoucher_Id.
             */
            public String getVoucher_Id() {
                return voucher_Id;
            }

            public void setVoucher_Id(String voucher_Id) {
                this.voucher_Id = voucher_Id;
            }

            public String getCoupon_Id() {
                return coupon_Id;
            }

            public void setCoupon_Id(String coupon_Id) {
                this.coupon_Id = coupon_Id;
            }

            public String getMember_Id() {
                return member_Id;
            }

            public void setMember_Id(String member_Id) {
                this.member_Id = member_Id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getVoucher_status() {
                return voucher_status;
            }

            public void setVoucher_status(String voucher_status) {
                this.voucher_status = voucher_status;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getUse_date() {
                return use_date;
            }

            public void setUse_date(String use_date) {
                this.use_date = use_date;
            }

            public String getExpire_date() {
                return expire_date;
            }

            public void setExpire_date(String expire_date) {
                this.expire_date = expire_date;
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

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(String coupon_type) {
                this.coupon_type = coupon_type;
            }

            public String getCoupon_photo() {
                return coupon_photo;
            }

            public void setCoupon_photo(String coupon_photo) {
                this.coupon_photo = coupon_photo;
            }

            public String getConsumption_amount() {
                return consumption_amount;
            }

            public void setConsumption_amount(String consumption_amount) {
                this.consumption_amount = consumption_amount;
            }

            public String getReduce_amount() {
                return reduce_amount;
            }

            public void setReduce_amount(String reduce_amount) {
                this.reduce_amount = reduce_amount;
            }

            public String getCoupon_days() {
                return coupon_days;
            }

            public void setCoupon_days(String coupon_days) {
                this.coupon_days = coupon_days;
            }

            public String getGet_method() {
                return get_method;
            }

            public void setGet_method(String get_method) {
                this.get_method = get_method;
            }

            public String getCoupon_product() {
                return coupon_product;
            }

            public void setCoupon_product(String coupon_product) {
                this.coupon_product = coupon_product;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }
        }
    }
}
