/*
 * Holds a return code, a return message and a list of nested records whose twelve string fields
 * are exposed through getter/setter pairs. Only the nested record type is Serializable, so a
 * single record can be serialized without the outer holder. Setters store values as given, null
 * included, with no checks, and getters return them unchanged.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This class does not implement Serializable, so writing an instance of it with Java serialization
 * throws NotSerializableException; only its JsondataBean elements can be written that way.
 */
public class CustomLineBean {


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
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping a field changes it, and records serialized earlier then fail to read
     * back with InvalidClassException.
     */
    public static class JsondataBean implements Serializable {

        private String line_Id;
        private String trip_name;
        private String strat_placeId;
        private String end_placeId;
        /**
         * Distance, duration and price are strings like every other field here, so arithmetic on
         * them needs parsing, which can fail on null or non-numeric text.
         */
        private String trip_kilometre;
        private String trip_duration;
        private String trip_price;
        private String trip_status;

        public String getLine_Id() {
            return line_Id;
        }

        public void setLine_Id(String line_Id) {
            this.line_Id = line_Id;
        }

        public String getTrip_name() {
            return trip_name;
        }

        public void setTrip_name(String trip_name) {
            this.trip_name = trip_name;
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

        public String getTrip_price() {
            return trip_price;
        }

        public void setTrip_price(String trip_price) {
            this.trip_price = trip_price;
        }

        public String getTrip_status() {
            return trip_status;
        }

        public void setTrip_status(String trip_status) {
            this.trip_status = trip_status;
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

        /**
         * These four fields are declared after the accessors that use them. Java resolves fields
         * by name across the whole class body, so the placement has no effect, and they are
         * serialized like the first eight.
         */
        private String trip_detail;
        private String trip_tips;
        private String createdate;
        private String isdelete;
    }
}
