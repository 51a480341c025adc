/*
 * Models a reply holding a returncode, a returnmessage and a list of JsondataBean records. Each
 * record gives an int line number, a direction, an int station count and two station strings, and
 * all members only store and return values.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class StationToStation_Bean {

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
         * Line_No and strstationCount are ints that default to 0 when unset, whereas
         * Seacher_Bean_new declares Line_No and strstationCount as strings.
         */
        private int Line_No;
        /**
         * Spelled asLine_direction, unlike Line_direction in Seacher_Bean_new, so code that reads
         * both beans calls different getters.
         */
        private String asLine_direction;
        private int strstationCount;
        private String BournStrstation;
        private String mystrstation;

        public String getMystrstation() {
            return mystrstation;
        }

        public void setMystrstation(String mystrstation) {
            this.mystrstation = mystrstation;
        }

        public String getBournStrstation() {
            return BournStrstation;
        }

        public void setBournStrstation(String BournStrstation) {
            this.BournStrstation = BournStrstation;
        }

        public String getAsLine_direction() {
            return asLine_direction;
        }

        public void setAsLine_direction(String asLine_direction) {
            this.asLine_direction = asLine_direction;
        }

        public int getLine_No() {
            return Line_No;
        }

        public void setLine_No(int Line_No) {
            this.Line_No = Line_No;
        }

        public int getStrstationCount() {
            return strstationCount;
        }

        public void setStrstationCount(int strstationCount) {
            this.strstationCount = strstationCount;
        }
    }
}
