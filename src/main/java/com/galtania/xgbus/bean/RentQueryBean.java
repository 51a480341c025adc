/*
 * Models a reply holding an integer returncode, a returnmessage and a list of JsondataBean
 * records. Each record describes one trip through place, plan and bus ids, distance, duration,
 * price and text fields, and every one of those fields is a string. The outer class only stores
 * and returns these values. The nested record class is Serializable on its own, so single records
 * can be serialized without the envelope.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

public class RentQueryBean {

    /**
     * Defaults to 0 when never set; the class attaches no meaning to any particular code value.
     */
    private int returncode;
    private String returnmessage;

    /**
     * Stays null until setJsondata runs. The getter returns this same list reference, so edits
     * made through it change this object's state.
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
     * Implements Serializable with no explicit serialVersionUID, so the runtime derives one from
     * the class shape. Adding, removing or retyping a field therefore makes earlier serialized
     * records fail to deserialize.
     */
    public static class JsondataBean implements Serializable {
        private String rent_Id;
        /**
         * No field carries an annotation, so anything that maps them by reflection depends on
         * these exact spellings and casing, strat_placeId included.
         */
        private String strat_placeId;
        private String end_placeId;
        private String plan_Id;
        private String trip_name;
        /**
         * Distance, duration and price arrive as text. A caller turning trip_kilometre,
         * trip_duration or trip_price into numbers must handle null and non-numeric values itself.
         */
        private String trip_kilometre;
        private String trip_duration;
        private String trip_detail;
        private String trip_tips;
        private String createdate;
        /**
         * isdelete is a string, not a boolean, so any check against it is a text comparison.
         */
        private String isdelete;
        private String bus_Id;
        private String trip_price;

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

        public String getBus_Id() {
            return bus_Id;
        }

        public void setBus_Id(String bus_Id) {
            this.bus_Id = bus_Id;
        }

        public String getTrip_price() {
            return trip_price;
        }

        public void setTrip_price(String trip_price) {
            this.trip_price = trip_price;
        }
    }
}
