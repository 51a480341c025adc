/*
 * Models a reply holding a returncode, a returnmessage and a list of JsondataBean records. Each
 * record carries a start stop and an end stop, their separate longitude and latitude strings, a
 * line number and direction, a price and a station count. Every record field is a String, so
 * callers parse whatever numbers they need.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class Seacher_Bean_new {

    /**
     * returncode defaults to 0, and jsondata stays null until setJsondata is called; the getter
     * returns the stored list itself.
     */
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

    public static class JsondataBean {
        private String StartStop;
        private String EndStop;
        /**
         * Coordinates are split into separate longitude and latitude strings for each stop,
         * EndStoplon/EndStoplat and Sstoplon/Sstoplat. A caller building a point must parse both
         * and pair them in the right order.
         */
        private String EndStoplon;
        private String EndStoplat;
        private String Sstoplon;
        private String Sstoplat;
        private String Line_direction;
        /**
         * Line_No is a String here but an int in StationToStation_Bean and StationToStationBean2,
         * so matching lines across these beans needs a conversion.
         */
        private String Line_No;
        private String busprice;
        /**
         * strstationCount is text here, while StationToStation_Bean declares a field of the same
         * name as an int.
         */
        private String strstationCount;

        public String getStartStop() {
            return StartStop;
        }

        public void setStartStop(String StartStop) {
            this.StartStop = StartStop;
        }

        public String getEndStop() {
            return EndStop;
        }

        public void setEndStop(String EndStop) {
            this.EndStop = EndStop;
        }

        public String getEndStoplon() {
            return EndStoplon;
        }

        public void setEndStoplon(String EndStoplon) {
            this.EndStoplon = EndStoplon;
        }

        public String getEndStoplat() {
            return EndStoplat;
        }

        public void setEndStoplat(String EndStoplat) {
            this.EndStoplat = EndStoplat;
        }

        public String getSstoplon() {
            return Sstoplon;
        }

        public void setSstoplon(String Sstoplon) {
            this.Sstoplon = Sstoplon;
        }

        public String getSstoplat() {
            return Sstoplat;
        }

        public void setSstoplat(String Sstoplat) {
            this.Sstoplat = Sstoplat;
        }

        public String getLine_direction() {
            return Line_direction;
        }

        public void setLine_direction(String Line_direction) {
            this.Line_direction = Line_direction;
        }

        public String getLine_No() {
            return Line_No;
        }

        public void setLine_No(String Line_No) {
            this.Line_No = Line_No;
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
