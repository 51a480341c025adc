/*
 * Reply model for saved lines: message, code and a jsondata list. Each entry names a line number
 * and direction together with a class value, creation date, member id and delete flag. Gson maps
 * reply keys onto fields by name, so fields keep the key spellings.
 */
package com.galtania.xgbus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 线路收藏
 */

public class CollectionBean {


    /**
     * returnmessage : 操作成功！
     * returncode : 200
     * jsondata : [{"Id":"1","Line_no":"1路","Line_direction":"去程","class":"1","createdate":"","memberId":"1","isdelete":0},{"Id":"1","Line_no":"1路","Line_direction":"去程","class":"1","createdate":"","memberId":"1","isdelete":0}]
     */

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
         * Id : 1
         * Line_no : 1路
         * Line_direction : 去程
         * class : 1
         * createdate :
         * memberId : 1
         * isdelete : 0
         */

        private int Id;
        private String Line_no;
        private String Line_direction;
        /**
         * class is a Java keyword, so this annotation maps the JSON key "class" onto the field
         * classX.
         */
        @SerializedName("class")
        private String classX;
        private String createdate;
        private String memberId;
        /**
         * An int here, 0 in the sample, whereas other beans in this package keep isdelete as a
         * String.
         */
        private int isdelete;
        /**
         * Absent from the sample reply and lower-case unlike its neighbours; it stays null
         * whenever the reply omits it.
         */
        private String line_station;

        /**
         * Id is an int while memberId is a String; Gson reads a numeric string such as the
         * sample's "1" into it, but non-numeric text fails the whole parse.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getLine_no() {
            return Line_no;
        }

        public void setLine_no(String Line_no) {
            this.Line_no = Line_no;
        }

        public String getLine_direction() {
            return Line_direction;
        }

        public void setLine_direction(String Line_direction) {
            this.Line_direction = Line_direction;
        }

        public String getLine_station() {
            return line_station;
        }

        public void setLine_station(String line_station) {
            this.line_station = line_station;
        }

        public String getClassX() {
            return classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }
    }
}
