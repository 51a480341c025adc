/*
 * Models a reply holding a returncode, a returnmessage and a list of JsondataBean records. Each
 * record names one station with its latitude and longitude as strings. The nested class adds a
 * toString for readable output, and the rest are plain accessors.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class Station_Name_Bean {

    private int returncode;
    /**
     * returnmessage and jsondata stay null and returncode stays 0 until their setters run.
     */
    private String returnmessage;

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
        private String Station_Name;
        /**
         * Latitude and Longitude are strings; parsing them into numbers and handling null is left
         * to callers.
         */
        private String Latitude;
        private String Longitude;

        public String getStation_Name() {
            return Station_Name;
        }

        public void setStation_Name(String Station_Name) {
            this.Station_Name = Station_Name;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        /**
         * Renders the three fields in declaration order, each in single quotes. A station with no
         * coordinates prints Latitude='null', Longitude='null'.
         */
        @Override
        public String toString() {
            return "JsondataBean{" +
                    "Station_Name='" + Station_Name + '\'' +
                    ", Latitude='" + Latitude + '\'' +
                    ", Longitude='" + Longitude + '\'' +
                    '}';
        }
    }
}
