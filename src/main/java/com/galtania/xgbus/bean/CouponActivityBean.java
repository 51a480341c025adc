/*
 * Reply model for coupon activities. Each jsondata entry is one activity with its name, photo
 * address, start time, day count, detail text, totals and flags, plus a coupon_list of the coupons
 * it offers. Every value at both levels is a String, including counts, amounts and flags, so
 * callers must compare or parse them explicitly. Each coupon carries the activity_id of its
 * parent; in the sample the two values match. Field names copy the reply keys, so renaming a field
 * stops it from being filled.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class CouponActivityBean {
    /**
     * returnmessage : 操作成功
     * returncode : 200
     * jsondata : [{"activity_id":"552b01ac26d041808c528d80cd4abf97","activity_name":"湖北省电线电缆厂瑞马海景","activity_photo":"http://pic1.nipic.com/2008-10-24/20081024101254810_2.jpg","activity_startDate":"2017-01-10 00:00:00","activity_day":"183","activity_detail":"快快领取吧！","coupon_total":"9970","get_number":"1","use_number":"0","createdate":"","isdelete":"0","coupon_list":[]}]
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

    public static class JsondataBean {
        /**
         * activity_id : 552b01ac26d041808c528d80cd4abf97
         * activity_name : 湖北省电线电缆厂瑞马海景
         * activity_photo : http://pic1.nipic.com/2008-10-24/20081024101254810_2.jpg
         * activity_startDate : 2017-01-10 00:00:00
         * activity_day : 183
         * activity_detail : 快快领取吧！
         * coupon_total : 9970
         * get_number : 1
         * use_number : 0
         * createdate :
         * isdelete : 0
         * coupon_list : [{"coupon_Id":"1","coupon_name":"51元优惠券","coupon_type":"1","coupon_photo":"http://pic1.nipic.com/2008-10-24/20081024101254810_2.jpg","consumption_amount":"1","reduce_amount":"51","coupon_days":"5","get_method":"0","coupon_product":"57fcbb6359ba8214713a2a80263c94f2","createdate":"","isdelete":"0","activity_id":"552b01ac26d041808c528d80cd4abf97","istake":"false"}]
         */

        private String activity_id;
        private String activity_name;
        /**
         * Photo address kept as plain text; nothing here parses or checks it.
         */
        private String activity_photo;
        /**
         * Date-time text in yyyy-MM-dd HH:mm:ss form as in the sample; parse it, for example with
         * SimpleDateFormat and that pattern, before comparing.
         */
        private String activity_startDate;
        /**
         * A day count as text, "183" in the sample; it is kept apart from activity_endDate.
         */
        private String activity_day;
        private String activity_detail;
        /**
         * These three counts are strings, 9970, 1 and 0 in the sample, so parse them with
         * Integer.parseInt before adding or comparing, because string order puts "10" before "9".
         */
        private String coupon_total;
        private String get_number;
        private String use_number;
        /**
         * An empty string in the sample rather than absent, so a check for a missing date must
         * test both null and isEmpty.
         */
        private String createdate;
        /**
         * A String flag, "0" in the sample, so compare with "0".equals(...) rather than against an
         * int; CollectionBean keeps the same key as an int.
         */
        private String isdelete;
        /**
         * Not present in the sample reply, so it stays null whenever the server omits it.
         */
        private String activity_endDate;
        /**
         * Can be an empty list, as in the top-level sample, or null if the key is missing.
         */
        private List<CouponListBean> coupon_list;

        /**
         * The key that each coupon's activity_id repeats; treat it as opaque text.
         */
        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_photo() {
            return activity_photo;
        }

        public void setActivity_photo(String activity_photo) {
            this.activity_photo = activity_photo;
        }

        public String getActivity_startDate() {
            return activity_startDate;
        }

        public void setActivity_startDate(String activity_startDate) {
            this.activity_startDate = activity_startDate;
        }

        public String getActivity_day() {
            return activity_day;
        }

        public void setActivity_day(String activity_day) {
            this.activity_day = activity_day;
        }

        public String getActivity_detail() {
            return activity_detail;
        }

        public void setActivity_detail(String activity_detail) {
            this.activity_detail = activity_detail;
        }

        public String getCoupon_total() {
            return coupon_total;
        }

        public void setCoupon_total(String coupon_total) {
            this.coupon_total = coupon_total;
        }

        public String getGet_number() {
            return get_number;
        }

        public void setGet_number(String get_number) {
            this.get_number = get_number;
        }

        public String getUse_number() {
            return use_number;
        }

        public void setUse_number(String use_number) {
            this.use_number = use_number;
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

        public String getActivity_endDate() {
            return activity_endDate;
        }

        public void setActivity_endDate(String activity_endDate) {
            this.activity_endDate = activity_endDate;
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<CouponListBean> coupon_list) {
            this.coupon_list = coupon_list;
        }

        /**
         * One coupon offered by the activity; its activity_id points back to the enclosing entry.
         */
        public static class CouponListBean {
            /**
             * coupon_Id : 1
             * coupon_name : 51元优惠券
             * coupon_type : 1
             * coupon_photo : http://pic1.nipic.com/2008-10-24/20081024101254810_2.jpg
             * consumption_amount : 1
             * reduce_amount : 51
             * coupon_days : 5
             * get_method : 0
             * coupon_product : 57fcbb6359ba8214713a2a80263c94f2
             * createdate :
             * isdelete : 0
             * activity_id : 552b01ac26d041808c528d80cd4abf97
             * istake : false
             */

            private String coupon_Id;
            private String coupon_name;
            private String coupon_type;
            private String coupon_photo;
            /**
             * Both amounts are text, "1" and "51" in the sample; convert them with
             * Integer.parseInt or BigDecimal before arithmetic, and expect NumberFormatException
             * on empty text.
             */
            private String consumption_amount;
            private String reduce_amount;
            /**
             * A day count as text, "5" in the sample.
             */
            private String coupon_days;
            /**
             * get_method and coupon_type are code strings ("0" and "1" in the sample), so compare
             * them as strings.
             */
            private String get_method;
            /**
             * An opaque id string that the bean only stores.
             */
            private String coupon_product;
            /**
             * An empty string in the sample, as at the activity level.
             */
            private String createdate;
            /**
             * A String, as at the activity level.
             */
            private String isdelete;
            private String activity_id;
            /**
             * A boolean as text, "false" in the sample; Boolean.parseBoolean returns true only for
             * "true" in any case, so null or empty reads as false.
             */
            private String istake;


            /**
             * Accessors keep the key's casing, so coupon_Id gives getCoupon_Id.
             */
            public String getCoupon_Id() {
                return coupon_Id;
            }

            public void setCoupon_Id(String coupon_Id) {
                this.coupon_Id = coupon_Id;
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

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getIstake() {
                return istake;
            }

            public void setIstake(String istake) {
                this.istake = istake;
            }
        }
    }
}
