/*
 * Holds one travel lookup reply as plain mutable data: a text message, an integer code and a list
 * of records. Each record groups five independent lists, for plans, buses, start places, end
 * places and agency persons, and every list element is a flat bean whose fields are all strings.
 * No method computes, checks or converts anything: each getter returns the stored reference and
 * each setter stores the one it is given, so a list handed out can be changed by the caller and
 * the change shows in this object. Object fields stay null and returncode stays 0 until a setter
 * runs.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class TravelSelectedBean {

    /**
     * Kept exactly as given; the class never reads it, so a null or empty message passes through
     * unchanged.
     */
    private String returnmessage;
    /**
     * A primitive int, so an object that was never filled reads 0 here rather than null, and a
     * caller cannot tell an unset code from a real 0.
     */
    private int returncode;
    /**
     * Null until setJsondata runs, so code that loops over it should test for null as well as for
     * an empty list.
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
     * A static nested class: it holds no link to an outer TravelSelectedBean and can be built on
     * its own with new TravelSelectedBean.JsondataBean().
     */
    public static class JsondataBean {
        /**
         * The five lists below sit side by side with no link between them; nothing here keeps them
         * the same length or says that index i in one belongs with index i in another.
         */
        private List<TravelPlanBean> travel_plan;
        private List<TravelBusBean> travel_bus;
        private List<TravelStartplaceBean> travel_startplace;
        private List<TravelEndplaceBean> travel_endplace;
        private List<TravelPersonBean> travel_person;

        public List<TravelPlanBean> getTravel_plan() {
            return travel_plan;
        }

        public void setTravel_plan(List<TravelPlanBean> travel_plan) {
            this.travel_plan = travel_plan;
        }

        public List<TravelBusBean> getTravel_bus() {
            return travel_bus;
        }

        public void setTravel_bus(List<TravelBusBean> travel_bus) {
            this.travel_bus = travel_bus;
        }

        public List<TravelStartplaceBean> getTravel_startplace() {
            return travel_startplace;
        }

        public void setTravel_startplace(List<TravelStartplaceBean> travel_startplace) {
            this.travel_startplace = travel_startplace;
        }

        public List<TravelEndplaceBean> getTravel_endplace() {
            return travel_endplace;
        }

        public void setTravel_endplace(List<TravelEndplaceBean> travel_endplace) {
            this.travel_endplace = travel_endplace;
        }

        public List<TravelPersonBean> getTravel_person() {
            return travel_person;
        }

        public void setTravel_person(List<TravelPersonBean> travel_person) {
            this.travel_person = travel_person;
        }

        /**
         * Every field is a String, including createdate and isdelete, so any date or flag meaning
         * must be parsed by the caller; the bean accepts any text, null included.
         */
        public static class TravelPlanBean {

            private String plan_Id;
            private String plan_method;
            private String plan_detail;
            private String createdate;
            /**
             * Text here, whereas ReplyBean in TuCaoBean stores isdelete as an int, so a check on
             * this one compares string values with equals rather than numbers.
             */
            private String isdelete;

            public String getPlan_Id() {
                return plan_Id;
            }

            public void setPlan_Id(String plan_Id) {
                this.plan_Id = plan_Id;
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
        }

        public static class TravelBusBean {

            private String bus_Id;
            private String bus_name;
            /**
             * Seat capacity is held as a String, so arithmetic needs a parse step first:
             * Integer.parseInt("45") gives 45, while null or text such as "45 seats" makes that
             * call throw NumberFormatException.
             */
            private String seat_maxNumber;
            private String bus_number;

            public String getBus_Id() {
                return bus_Id;
            }

            public void setBus_Id(String bus_Id) {
                this.bus_Id = bus_Id;
            }

            public String getBus_name() {
                return bus_name;
            }

            public void setBus_name(String bus_name) {
                this.bus_name = bus_name;
            }

            public String getSeat_maxNumber() {
                return seat_maxNumber;
            }

            public void setSeat_maxNumber(String seat_maxNumber) {
                this.seat_maxNumber = seat_maxNumber;
            }

            public String getBus_number() {
                return bus_number;
            }

            public void setBus_number(String bus_number) {
                this.bus_number = bus_number;
            }
        }

        /**
         * TravelStartplaceBean and TravelEndplaceBean declare the same eight fields with the same
         * names and types, yet they are unrelated types. An instance of one cannot be stored in a
         * list of the other, and a field added to one must be added to the other by hand to keep
         * them matching.
         */
        public static class TravelStartplaceBean {

            private String place_Id;
            private String place_region;
            /**
             * place_address and address are two separate fields; setting one leaves the other
             * untouched, so code that shows an address must choose which one it reads.
             */
            private String place_address;
            /**
             * Stored as a single string with no parsing, so any structure inside it is left to the
             * caller to split.
             */
            private String place_location;
            private String place_type;
            private String createdate;
            private String isdelete;
            private String address;

            public String getPlace_Id() {
                return place_Id;
            }

            public void setPlace_Id(String place_Id) {
                this.place_Id = place_Id;
            }

            public String getPlace_region() {
                return place_region;
            }

            public void setPlace_region(String place_region) {
                this.place_region = place_region;
            }

            public String getPlace_address() {
                return place_address;
            }

            public void setPlace_address(String place_address) {
                this.place_address = place_address;
            }

            public String getPlace_location() {
                return place_location;
            }

            public void setPlace_location(String place_location) {
                this.place_location = place_location;
            }

            public String getPlace_type() {
                return place_type;
            }

            public void setPlace_type(String place_type) {
                this.place_type = place_type;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Mirrors TravelStartplaceBean field for field; see the note there about keeping the two
         * in step.
         */
        public static class TravelEndplaceBean {

            private String place_Id;
            private String place_region;
            private String place_address;
            private String place_location;
            private String place_type;
            private String createdate;
            private String isdelete;
            /**
             * Separate from place_address, exactly as in the start-place bean.
             */
            private String address;

            public String getPlace_Id() {
                return place_Id;
            }

            public void setPlace_Id(String place_Id) {
                this.place_Id = place_Id;
            }

            public String getPlace_region() {
                return place_region;
            }

            public void setPlace_region(String place_region) {
                this.place_region = place_region;
            }

            public String getPlace_address() {
                return place_address;
            }

            public void setPlace_address(String place_address) {
                this.place_address = place_address;
            }

            public String getPlace_location() {
                return place_location;
            }

            public void setPlace_location(String place_location) {
                this.place_location = place_location;
            }

            public String getPlace_type() {
                return place_type;
            }

            public void setPlace_type(String place_type) {
                this.place_type = place_type;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Agency contact record; all six fields are strings, so a phone number keeps any leading
         * zeros or symbols exactly as set.
         */
        public static class TravelPersonBean {

            private String agency_Id;
            private String agency_name;
            private String agency_person;
            private String agency_phone;
            private String createdate;
            /**
             * Text here, as in the plan and place beans.
             */
            private String isdelete;

            public String getAgency_Id() {
                return agency_Id;
            }

            public void setAgency_Id(String agency_Id) {
                this.agency_Id = agency_Id;
            }

            public String getAgency_name() {
                return agency_name;
            }

            public void setAgency_name(String agency_name) {
                this.agency_name = agency_name;
            }

            public String getAgency_person() {
                return agency_person;
            }

            public void setAgency_person(String agency_person) {
                this.agency_person = agency_person;
            }

            public String getAgency_phone() {
                return agency_phone;
            }

            public void setAgency_phone(String agency_phone) {
                this.agency_phone = agency_phone;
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
        }
    }
}
