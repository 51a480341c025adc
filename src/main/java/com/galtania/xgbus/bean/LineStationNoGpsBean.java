/*
 * Holds a response listing station points for a line: each record has a line number, a station
 * name, coordinates and its index along the line. Values are kept exactly as set; nothing here
 * sorts records by station_Index or checks coordinate ranges.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * 没有Gps信号的线路端的站点遗漏，根据上行的第一站点，和下行的最后一站点
 */

public class LineStationNoGpsBean {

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
     * Unlike the records in Line_Station_Bean, this record type is not Serializable.
     */
    public static class JsondataBean {

        private int Line_No;
        private String Station_Name;
        /**
         * Doubles default to 0.0, so a point whose coordinates were never set reads as 0,0 rather
         * than as missing.
         */
        private double Longitude;
        private double Latitude;
        /**
         * An int, so a missing index reads as 0; nothing checks that indexes are unique or in
         * order.
         */
        private int station_Index;

        public int getLine_No() {
            return Line_No;
        }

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

    }
}
