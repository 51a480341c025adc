/*
 * Bus-position reply: a return message and code, with one read-only row per bus giving its
 * coordinates, station index, at-station state and bus_index.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * 线路上的车辆位置（getBusOnWay）：station_no 为所在站的序号（从 0 起），on_station 1 为到站、0 为在途
 */
public class On_Station_Bean {
    private String returnmessage;
    private int returncode;
    private List<JsondataBean> jsondata;

    public String getReturnmessage() {
        return returnmessage;
    }

    public int getReturncode() {
        return returncode;
    }

    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    public static class JsondataBean {
        /**
         * Field names keep their capital letters, and the getters add the usual capital after get.
         */
        private double Latitude;
        private double Longitude;
        private int station_no;
        /**
         * Held as a plain int; nothing here checks that it is 0 or 1.
         */
        private int on_station;
        /**
         * The bus identifier is kept as text, not as a number.
         */
        private String bus_index;

        public double getLatitude() {
            return Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public int getStation_no() {
            return station_no;
        }

        public int getOn_station() {
            return on_station;
        }

        public String getBus_index() {
            return bus_index;
        }

        /**
         * Prints all five fields on one line.
         */
        @Override
        public String toString() {
            return "JsondataBean{" +
                    "Latitude=" + Latitude +
                    ", Longitude=" + Longitude +
                    ", station_no=" + station_no +
                    ", on_station=" + on_station +
                    ", bus_index='" + bus_index + '\'' +
                    '}';
        }
    }
}
