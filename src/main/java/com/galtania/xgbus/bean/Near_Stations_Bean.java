/*
 * Carries a return code and message with a list of station entries giving distance, station name
 * and coordinates as text. It matches NearStationBean's entry without lineno.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * 附近站点信息
 */

public class Near_Stations_Bean {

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
         * distance defaults to 0.0 when unset. Nothing here sorts entries by it, so list order is
         * whatever the setter received.
         */
        private double distance;
        private String strstation;
        /**
         * Coordinates stay as Strings, and parsing them fails on null or non-numeric text.
         */
        private String Latitude;
        private String Longitude;

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getStrstation() {
            return strstation;
        }

        public void setStrstation(String strstation) {
            this.strstation = strstation;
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
    }
}
