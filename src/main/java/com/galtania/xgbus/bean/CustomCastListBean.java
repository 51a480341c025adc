/*
 * Holds a result made of a return code, a return message and a list of nested records, each record
 * carrying nine string fields reached only through getter/setter pairs. Nothing here validates or
 * converts data: every setter stores its argument as given, including null, and every getter hands
 * the stored value back. Callers must therefore check the code and message themselves before
 * reading the list.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class CustomCastListBean {


    private String returnmessage;
    /**
     * This is a primitive int, so it reads 0 until set, and a caller cannot tell an unset code
     * from a code of 0.
     */
    private int returncode;
    /**
     * Null until setJsondata runs; setJsondata keeps the caller's list reference, so later changes
     * to that list show through getJsondata.
     */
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
     * All nine fields, including the id, date and delete-flag ones, are kept as strings, so any
     * numeric or date meaning must be parsed by whoever reads them.
     */
    public static class JsondataBean {

        private String case_Id;
        private String case_name;
        private String case_busId;
        private String case_date;
        private String case_detail;
        private String createdate;
        private String isdelete;
        private String bus_name;
        private String bus_pic;

        public String getCase_Id() {
            return case_Id;
        }

        public void setCase_Id(String case_Id) {
            this.case_Id = case_Id;
        }

        public String getCase_name() {
            return case_name;
        }

        public void setCase_name(String case_name) {
            this.case_name = case_name;
        }

        public String getCase_busId() {
            return case_busId;
        }

        public void setCase_busId(String case_busId) {
            this.case_busId = case_busId;
        }

        public String getCase_date() {
            return case_date;
        }

        public void setCase_date(String case_date) {
            this.case_date = case_date;
        }

        public String getCase_detail() {
            return case_detail;
        }

        public void setCase_detail(String case_detail) {
            this.case_detail = case_detail;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getBus_name() {
            return bus_name;
        }

        public void setBus_name(String bus_name) {
            this.bus_name = bus_name;
        }

        public String getBus_pic() {
            return bus_pic;
        }

        public void setBus_pic(String bus_pic) {
            this.bus_pic = bus_pic;
        }
    }
}
