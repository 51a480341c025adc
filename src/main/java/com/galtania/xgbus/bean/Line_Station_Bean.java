/*
 * Holds a line's station list response. Each record carries an ID, a line number, a station name
 * and index, a station_JP text, coordinates, an Attribute, a direction, and distance and
 * strstation as text. Records are Serializable, so one can be serialized and passed on its own,
 * while the envelope can't. Nothing here orders records or validates their values.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 站点的对象封装类
 */

public class Line_Station_Bean {

    private String returnmessage;
    private int returncode;
    /**
     * Null until set; callers must handle both null and empty.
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
     * No serialVersionUID is declared, so changing the field set changes the derived ID, and
     * records serialized earlier can no longer be read.
     */
    public static class JsondataBean implements Serializable {

        private int ID;
        private int Line_No;
        private String Station_Name;
        /**
         * An int, so an unset index reads as 0; nothing keeps indexes unique or sorted within the
         * list.
         */
        private int station_Index;
        private String station_JP;
        /**
         * Longitude and Latitude default to 0.0, so unset coordinates look like a real point at
         * 0,0.
         */
        private double Longitude;
        private double Latitude;
        private String Attribute;
        private String Line_direction;
        /**
         * Text, not a number; sorting by it as a string puts "10" before "9", so parse it first.
         */
        private String distance;
        private String strstation;

        public int getID() {
            return ID;
        }

        /**
         * The parameter shares the field's exact name, so the this. prefix is required here.
         */
        public void setID(int ID) {
            this.ID = ID;
        }

        public int getLine_No() {
            return Line_No;
        }

        /**
         * The parameter differs from the field only by case, so the plain assignment targets the
         * field.
         */
        public void setLine_No(int line_No) {
            Line_No = line_No;
        }

        public String getStation_Name() {
            return Station_Name;
        }

        public void setStation_Name(String station_Name) {
            Station_Name = station_Name;
        }

        public int getStation_Index() {
            return station_Index;
        }

        public void setStation_Index(int station_Index) {
            this.station_Index = station_Index;
        }

        public String getStation_JP() {
            return station_JP;
        }

        public void setStation_JP(String station_JP) {
            this.station_JP = station_JP;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        public String getAttribute() {
            return Attribute;
        }

        public void setAttribute(String attribute) {
            Attribute = attribute;
        }

        public String getLine_direction() {
            return Line_direction;
        }

        public void setLine_direction(String line_direction) {
            Line_direction = line_direction;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getStrstation() {
            return strstation;
        }

        public void setStrstation(String strstation) {
            this.strstation = strstation;
        }

    }
}
