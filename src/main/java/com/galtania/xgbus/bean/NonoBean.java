/*
 * Carries a return code and message with a list of route entries. Each entry gives a line number,
 * start and end stop names with their coordinates, a station count, a direction and a price. Every
 * entry field is a String, including counts, coordinates and price, so any numeric use needs
 * parsing first.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

public class NonoBean {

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
     * Serializable with no serialVersionUID, so the derived version changes with any field change.
     * That breaks reading of entries serialized earlier.
     */
    public static class JsondataBean implements Serializable {
        private String Line_No;
        private String StartStop;
        /**
         * strstationCount and busprice are text. Compared as Strings, "10" sorts before "9", so
         * parse them before sorting or doing arithmetic.
         */
        private String strstationCount;
        private String Line_direction;
        private String EndStop;
        private String EndStoplat;
        private String EndStoplon;
        private String busprice;
        /**
         * Sstoplat pairs with Sstoplon, which is declared further down after its accessors. Java
         * allows fields anywhere in the class body, so the position has no effect.
         */
        private String Sstoplat;

        public String getSstoplon() {
            return Sstoplon;
        }

        /**
         * The field name starts with a capital letter and differs from the parameter, so no this.
         * is needed. The other capitalized fields in this entry work the same way.
         */
        public void setSstoplon(String sstoplon) {
            Sstoplon = sstoplon;
        }

        public String getSstoplat() {
            return Sstoplat;
        }

        public void setSstoplat(String sstoplat) {
            Sstoplat = sstoplat;
        }

        private String Sstoplon;
        public String getStartStop() {
            return StartStop;
        }

        public void setStartStop(String startStop) {
            StartStop = startStop;
        }



        public String getEndStop() {
            return EndStop;
        }

        public void setEndStop(String endStop) {
            EndStop = endStop;
        }

        public String getEndStoplon() {
            return EndStoplon;
        }

        public void setEndStoplon(String endStoplon) {
            EndStoplon = endStoplon;
        }

        public String getEndStoplat() {
            return EndStoplat;
        }

        public void setEndStoplat(String endStoplat) {
            EndStoplat = endStoplat;
        }

        public String getLine_direction() {
            return Line_direction;
        }

        public void setLine_direction(String line_direction) {
            Line_direction = line_direction;
        }

        public String getLine_No() {
            return Line_No;
        }

        public void setLine_No(String line_No) {
            Line_No = line_No;
        }


        public String getBusprice() {
            return busprice;
        }

        public void setBusprice(String busprice) {
            this.busprice = busprice;
        }

        public String getStrstationCount() {
            return strstationCount;
        }

        public void setStrstationCount(String strstationCount) {
            this.strstationCount = strstationCount;
        }
    }
}
