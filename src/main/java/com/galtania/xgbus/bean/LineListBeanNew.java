/*
 * Holds a line list response with the same shape as LineListBean, but every record field is a
 * String, including id, Line_No, stationCount and Line_GSP. A value that was never set therefore
 * stays null instead of turning into 0. Any numeric use needs a parse that handles null and
 * non-numeric text. The record type is Serializable; the envelope isn't.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 线路对象封装实体类
 */


public class LineListBeanNew {

    private String returnmessage;
    private int returncode;
    /**
     * Null until setJsondata runs; nothing here supplies an empty default.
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
     * No serialVersionUID is declared, so any field change alters the derived ID and breaks
     * reading records that were serialized earlier.
     */
    public static class JsondataBean implements Serializable {

        private String id;
        /**
         * Text, so it matches only the exact same string: "012" and "12" are unequal here,
         * although both parse to 12 in LineListBean's int field.
         */
        private String Line_No;
        private String startStation_Name;
        private String endStation_Name;
        private String firstTime;
        private String lastTime;
        private String firstTime_winter;
        private String lastTime_winter;
        private String Line_direction;
        /**
         * Text where LineListBean uses an int; convert it before using it as a numeric flag.
         */
        private String Line_GSP;
        /**
         * Parse before counting or looping; Integer.parseInt throws on null or non-numeric text.
         */
        private String stationCount;

        private String busprice;
        private String date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLine_No() {
            return Line_No;
        }

        /**
         * The parameter has the field's exact name, so the this. prefix is needed for the value to
         * reach the field.
         */
        public void setLine_No(String Line_No) {
            this.Line_No = Line_No;
        }

        public String getStartStation_Name() {
            return startStation_Name;
        }

        public void setStartStation_Name(String startStation_Name) {
            this.startStation_Name = startStation_Name;
        }

        public String getEndStation_Name() {
            return endStation_Name;
        }

        public void setEndStation_Name(String endStation_Name) {
            this.endStation_Name = endStation_Name;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getFirstTime_winter() {
            return firstTime_winter;
        }

        public void setFirstTime_winter(String firstTime_winter) {
            this.firstTime_winter = firstTime_winter;
        }

        public String getLastTime_winter() {
            return lastTime_winter;
        }

        public void setLastTime_winter(String lastTime_winter) {
            this.lastTime_winter = lastTime_winter;
        }

        public String getLine_direction() {
            return Line_direction;
        }

        public void setLine_direction(String Line_direction) {
            this.Line_direction = Line_direction;
        }

        public String getLine_GSP() {
            return Line_GSP;
        }

        public void setLine_GSP(String Line_GSP) {
            this.Line_GSP = Line_GSP;
        }

        public String getStationCount() {
            return stationCount;
        }

        public void setStationCount(String stationCount) {
            this.stationCount = stationCount;
        }

        public String getBusprice() {
            return busprice;
        }

        public void setBusprice(String busprice) {
            this.busprice = busprice;
        }

        public String getDate() {
            return date;
        }

        /**
         * Stored as given; no date format is checked.
         */
        public void setDate(String date) {
            this.date = date;
        }

    }
}
