/*
 * Models a reply holding a returncode, a returnmessage and a list of JsondataBean records. Each
 * record holds two parallel groups of fields, suffixed one and two, and each group gives a line
 * number, direction, first and last time, and start and end station names. Every record also
 * carries changeStrstation, endstation, mystrstation and an int stationCount. All members are
 * plain stores with no logic.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class StationToStationBean2 {

    /**
     * returncode defaults to 0, and jsondata stays null until set; getJsondata returns the stored
     * list reference, not a copy.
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
        /**
         * changeStrstation, endstation and mystrstation are strings kept apart from the one and
         * two groups.
         */
        private String changeStrstation;
        private String endstation;
        /**
         * Line_No_one and Line_No_two are ints, so a value that was never set reads as 0 rather
         * than null. A real line numbered 0 cannot be told apart from an unset one.
         */
        private int Line_No_one;
        private String Line_direction_one;
        /**
         * The one and two groups mirror each other field for field. OnefirstTime starts with a
         * capital O while onelastTime does not, and each getter follows the spelling of its own
         * field.
         */
        private String OnefirstTime;
        private String onelastTime;
        private String onestartStation_Name;
        private String oneendStation_Name;
        private int Line_No_two;
        private String Line_direction_two;
        private String twofirstTime;
        private String twolastTime;
        private String twostartStation_Name;
        private String twoendStation_Name;
        /**
         * An int defaulting to 0 when unset; nothing here derives it from the station name fields.
         */
        private int stationCount;
        private String mystrstation;

        /**
         * The getters and setters are listed in a different order from the field declarations, but
         * each one touches only its own field.
         */
        public String getMystrstation() {
            return mystrstation;
        }

        public void setMystrstation(String mystrstation) {
            this.mystrstation = mystrstation;
        }

        public int getLine_No_one() {
            return Line_No_one;
        }

        public void setLine_No_one(int Line_No_one) {
            this.Line_No_one = Line_No_one;
        }

        public String getOnefirstTime() {
            return OnefirstTime;
        }

        public void setOnefirstTime(String OnefirstTime) {
            this.OnefirstTime = OnefirstTime;
        }

        public String getOnelastTime() {
            return onelastTime;
        }

        public void setOnelastTime(String onelastTime) {
            this.onelastTime = onelastTime;
        }

        public String getOnestartStation_Name() {
            return onestartStation_Name;
        }

        public void setOnestartStation_Name(String onestartStation_Name) {
            this.onestartStation_Name = onestartStation_Name;
        }

        public String getOneendStation_Name() {
            return oneendStation_Name;
        }

        public void setOneendStation_Name(String oneendStation_Name) {
            this.oneendStation_Name = oneendStation_Name;
        }

        public String getLine_direction_one() {
            return Line_direction_one;
        }

        public void setLine_direction_one(String Line_direction_one) {
            this.Line_direction_one = Line_direction_one;
        }

        public int getLine_No_two() {
            return Line_No_two;
        }

        public void setLine_No_two(int Line_No_two) {
            this.Line_No_two = Line_No_two;
        }

        public String getChangeStrstation() {
            return changeStrstation;
        }

        public void setChangeStrstation(String changeStrstation) {
            this.changeStrstation = changeStrstation;
        }

        public String getTwofirstTime() {
            return twofirstTime;
        }

        public void setTwofirstTime(String twofirstTime) {
            this.twofirstTime = twofirstTime;
        }

        public String getTwolastTime() {
            return twolastTime;
        }

        public void setTwolastTime(String twolastTime) {
            this.twolastTime = twolastTime;
        }

        public String getTwostartStation_Name() {
            return twostartStation_Name;
        }

        public void setTwostartStation_Name(String twostartStation_Name) {
            this.twostartStation_Name = twostartStation_Name;
        }

        public String getTwoendStation_Name() {
            return twoendStation_Name;
        }

        public void setTwoendStation_Name(String twoendStation_Name) {
            this.twoendStation_Name = twoendStation_Name;
        }

        public String getEndstation() {
            return endstation;
        }

        public void setEndstation(String endstation) {
            this.endstation = endstation;
        }

        public String getLine_direction_two() {
            return Line_direction_two;
        }

        public void setLine_direction_two(String Line_direction_two) {
            this.Line_direction_two = Line_direction_two;
        }

        public int getStationCount() {
            return stationCount;
        }

        public void setStationCount(int stationCount) {
            this.stationCount = stationCount;
        }
    }
}
