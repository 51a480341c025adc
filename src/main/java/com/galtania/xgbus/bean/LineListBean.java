/*
 * Holds a line list response: a message, a code and a list of line records. Each record carries
 * the line's id and number, its end station names, first and last service times in normal and
 * winter variants, a direction, a station count, a GPS flag, a fare and a date. Here id, Line_No,
 * stationCount and Line_GSP are ints, so a value that was never set reads as 0. Only the record
 * type is Serializable; the envelope isn't, so serializing the envelope throws
 * NotSerializableException, while a single record can be serialized and passed on its own.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 返回结果封装对象 实例
 */


public class LineListBean {

    private String returnmessage;
    private int returncode;
    /**
     * Null until set; callers must handle both null and empty.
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
     * No serialVersionUID is declared, so Java derives one from the class structure; adding,
     * removing or retyping a field changes it, and records serialized before such a change can no
     * longer be read.
     */
    public static class JsondataBean implements Serializable {
        /**
         * 线路编号
         */
        private int id;
        /*
        服务专线
         */
        private int Line_No;
        /**
         * 线路的起始站点名称
         */
        private String startStation_Name;
        /**
         * 线路的终点站点名称
         */
        private String endStation_Name;
        /**
         * 线路的首班车开始时间
         */
        private String firstTime;
        /**
         * 线路的末班车结束时间
         */
        private String lastTime;
        /**
         * 线路方向：“上行” “下行”
         */
        private String Line_direction;
        /**
         * 线路站点总数
         */
        private int stationCount;

        /**
         * Plain text with no format enforced; nothing here parses or validates it.
         */
        private String date;

        /**
         * 是否有隧道卫星信号
         */
        private int Line_GSP;
        /**
         * 线路冬令首班时间
         */
        private String firstTime_winter;
       /**
        * 线路冬令末班时间
        */
        private String lastTime_winter;

        public int getLine_GSP() {
            return Line_GSP;
        }

        /**
         * The parameter differs from the field only in its first letter's case, so a plain
         * assignment reaches the field without the this. prefix.
         */
        public void setLine_GSP(int line_GSP) {
            Line_GSP = line_GSP;
        }

        /**
         * Held as text, so fare arithmetic needs a parse; e.g. "2" must become 2 before it can be
         * multiplied by a passenger count.
         */
        private String busprice;

        /*
            公交车的票价
            */
        public String getBusprice() {
            return busprice;
        }

        public void setBusprice(String busprice) {
            this.busprice = busprice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLine_No() {
            return Line_No;
        }

        /**
         * Same case-only difference as setLine_GSP: line_No is the parameter and Line_No is the
         * field.
         */
        public void setLine_No(int line_No) {
            Line_No = line_No;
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

        public String getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getFirstTime_winter() {
            return firstTime_winter;
        }

        public void setFirstTime_winter(String firstTime_winter) {
            this.firstTime_winter = firstTime_winter;
        }

        public String getLastTime_winter() {
            return lastTime_winter;
        }

        public void setLastTime_winter(String lastTime_winter) {
            this.lastTime_winter = lastTime_winter;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getLine_direction() {
            return Line_direction;
        }

        public void setLine_direction(String line_direction) {
            Line_direction = line_direction;
        }

        public int getStationCount() {
            return stationCount;
        }

        public void setStationCount(int stationCount) {
            this.stationCount = stationCount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Includes id through date only, so Line_GSP, busprice and the winter times never show up
         * in logs built from this string.
         */
        @Override
        public String toString() {
            return "JsondataBean{" +
                    "id=" + id +
                    ", Line_No=" + Line_No +
                    ", startStation_Name='" + startStation_Name + '\'' +
                    ", endStation_Name='" + endStation_Name + '\'' +
                    ", firstTime='" + firstTime + '\'' +
                    ", lastTime='" + lastTime + '\'' +
                    ", Line_direction='" + Line_direction + '\'' +
                    ", stationCount=" + stationCount +
                    ", date='" + date + '\'' +
                    '}';
        }
    }
}
