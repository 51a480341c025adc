/*
 * Carries a return code and message with a list of station entries. Each entry gives a distance, a
 * station name, coordinates as text and a line number string, the same shape as
 * Near_Stations_Bean's entry plus lineno.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class NearStationBean {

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

    /**
     * Returns the stored list reference, or null if it was never set.
     */
    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    public void setJsondata(List<JsondataBean> jsondata) {
        this.jsondata = jsondata;
    }

    public static class JsondataBean {

        /**
         * distance is a double while Latitude and Longitude are Strings, so numeric use of the
         * coordinates needs parsing. Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on non-numeric text.
         */
        private double distance;
        private String strstation;
        private String Latitude;
        private String Longitude;
        private String lineno;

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

        public String getLineno() {
            return lineno;
        }

        public void setLineno(String lineno) {
            this.lineno = lineno;
        }
    }
}
