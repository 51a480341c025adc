/*
 * Holds a return code, a return message and a list of nested records with eleven string fields
 * behind getter/setter pairs. The nested record type is Serializable while the outer holder is
 * not. Values pass through unchanged: setters accept null or any text, and getters return exactly
 * what was stored.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

public class IntroduceBean {

    private String returnmessage;
    private int returncode;
    /**
     * Starts null; the setter keeps the given list reference, so the holder and the caller share
     * one list.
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
     * Without a declared serialVersionUID the JVM computes one from the class structure, so
     * adding, removing or retyping a field makes earlier serialized records unreadable with
     * InvalidClassException.
     */
    public static class JsondataBean implements Serializable {

        private String bus_Id;
        private String bus_name;
        private String bus_number;
        /**
         * comfortable_level, bus_type and bus_status are free strings, and no set of allowed
         * values is enforced here.
         */
        private String comfortable_level;
        private String bus_type;
        private String bus_status;
        private String bus_detail;
        private String createdate;
        private String isdelete;
        private String cover_photo;
        /**
         * The seat count is a string like the rest, so comparing it with a number needs parsing,
         * which can fail on null or non-numeric text. Comparing it as a string would put "10"
         * before "9".
         */
        private String seat_maxNumber;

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

        public String getComfortable_level() {
            return comfortable_level;
        }

        public void setComfortable_level(String comfortable_level) {
            this.comfortable_level = comfortable_level;
        }

        public String getBus_type() {
            return bus_type;
        }

        public void setBus_type(String bus_type) {
            this.bus_type = bus_type;
        }

        public String getBus_status() {
            return bus_status;
        }

        public void setBus_status(String bus_status) {
            this.bus_status = bus_status;
        }

        public String getBus_detail() {
            return bus_detail;
        }

        public void setBus_detail(String bus_detail) {
            this.bus_detail = bus_detail;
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

        public String getCover_photo() {
            return cover_photo;
        }

        public void setCover_photo(String cover_photo) {
            this.cover_photo = cover_photo;
        }

    }
}
