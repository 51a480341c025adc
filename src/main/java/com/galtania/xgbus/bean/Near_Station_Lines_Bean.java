/*
 * Carries a return code and message with a list of line entries. Each entry gives a line number,
 * start and end station names, a station count and a direction string.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * 附近站点路线
 */

public class Near_Station_Lines_Bean {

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
         * Line_No is an int here but a String in NonoBean, so moving a value between the two needs
         * Integer.parseInt or String.valueOf.
         */
        private int Line_No;
        private String startStation_Name;
        private String endStation_Name;
        /**
         * stationCount defaults to 0 when unset, which cannot be told apart from an explicit zero.
         */
        private int stationCount;
        private String Line_direction;

        public int getLine_No() {
            return Line_No;
        }

        public void setLine_No(int Line_No) {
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

        public int getStationCount() {
            return stationCount;
        }

        public void setStationCount(int stationCount) {
            this.stationCount = stationCount;
        }

        public String getLine_direction() {
            return Line_direction;
        }

        /**
         * The parameter has exactly the field's name, so this. is required. Without it the
         * assignment would leave the field untouched.
         */
        public void setLine_direction(String Line_direction) {
            this.Line_direction = Line_direction;
        }
    }
}
