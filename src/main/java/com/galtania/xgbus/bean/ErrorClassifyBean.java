/*
 * Holds a return code, a return message and a list of nested records, each pairing an int
 * classcount with a string secondclass, all reached through plain getters and setters.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class ErrorClassifyBean {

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
         * As a primitive, classcount reads 0 for a record whose value was never set, so a missing
         * count and a count of zero look the same.
         */
        private int classcount;
        private String secondclass;

        public int getClasscount() {
            return classcount;
        }

        public void setClasscount(int classcount) {
            this.classcount = classcount;
        }

        public String getSecondclass() {
            return secondclass;
        }

        public void setSecondclass(String secondclass) {
            this.secondclass = secondclass;
        }
    }
}
