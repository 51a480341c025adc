/*
 * Models a reply holding a returncode, a returnmessage and a list of Serializable JsondataBean
 * records. Each record describes a station on a line by its line number, name, index, coordinates,
 * distance and a strstation value, all as strings. The nested class supplies a toString listing
 * every field.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

public class Station_Name_New_Bean {

    private int returncode;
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

    /**
     * Serializable with no explicit serialVersionUID, so the runtime derives one from the fields.
     * Changing any field breaks reading records that were serialized before the change.
     */
    public static class JsondataBean implements Serializable{
        private String Line_No;
        private String Station_Name;
        /**
         * station_Index and distance are text, so sorting by either as numbers needs parsing
         * first; as plain strings, "10" sorts before "9".
         */
        private String station_Index;
        private String Longitude;
        private String Latitude;
        private String distance;
        private String strstation;

        public String getLine_No() {
            return Line_No;
        }

        public void setLine_No(String Line_No) {
            this.Line_No = Line_No;
        }

        public String getStation_Name() {
            return Station_Name;
        }

        public void setStation_Name(String Station_Name) {
            this.Station_Name = Station_Name;
        }

        public String getStation_Index() {
            return station_Index;
        }

        public void setStation_Index(String station_Index) {
            this.station_Index = station_Index;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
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

        /**
         * Lists all seven fields in declaration order in single quotes, so an unset field shows as
         * 'null'.
         */
        @Override
        public String
        toString() {
            return "JsondataBean{" +
                    "Line_No='" + Line_No + '\'' +
                    ", Station_Name='" + Station_Name + '\'' +
                    ", station_Index='" + station_Index + '\'' +
                    ", Longitude='" + Longitude + '\'' +
                    ", Latitude='" + Latitude + '\'' +
                    ", distance='" + distance + '\'' +
                    ", strstation='" + strstation + '\'' +
                    '}';
        }
    }
}
