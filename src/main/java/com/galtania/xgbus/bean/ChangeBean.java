/*
 * Reply model for a bus route with one transfer, holding the usual message, code and jsondata
 * list. Each item covers a first leg from a start stop, the transfer stop and the line boarded
 * there, and the leg to the destination. Every item value is a String, including coordinates,
 * fares such as "1元" and stop counts, so callers must parse them before doing arithmetic. Only the
 * item class implements Serializable, so single items can be put in a Bundle or Intent as
 * Serializable extras, but the whole reply cannot.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 换乘信息
 */

public class ChangeBean {

    /**
     * returnmessage : 操作成功！
     * returncode : 200
     * jsondata : [{"StartStop":"湖北省电线电缆厂1","Sstoplon":"113.8864","Sstoplat":"30.3301","SLine_No":"238","S_Linedirection":"回程","busprice_one":"1元","SstopCount":"3","Cstop":"瑞马海景1","Cstoplon":"113.9017","Cstoplat":"30.3403","CLine_No":"521","EndStop":"葛店收费站停车场1","EndStoplon":"114.0176","EndStoplat":"30.385","E_Linedirection":"去程","busprice_two":"4元","StopCount":"5"}]
     */

    private String returnmessage;
    /**
     * An int, unlike every item value; the sample reply carries 200.
     */
    private int returncode;
    /**
     * One entry per route option; stays null if the reply has no jsondata key.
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
     * Static nested, so serializing an item writes only its own String fields and not the outer
     * reply.
     */
    public static class JsondataBean implements Serializable {
        /**
         * StartStop : 湖北省电线电缆厂1
         * Sstoplon : 113.8864
         * Sstoplat : 30.3301
         * SLine_No : 238
         * S_Linedirection : 回程
         * busprice_one : 1元
         * SstopCount : 3
         * Cstop : 瑞马海景1
         * Cstoplon : 113.9017
         * Cstoplat : 30.3403
         * CLine_No : 521
         * EndStop : 葛店收费站停车场1
         * EndStoplon : 114.0176
         * EndStoplat : 30.385
         * E_Linedirection : 去程
         * busprice_two : 4元
         * StopCount : 5
         */

        private String StartStop;//起始站名称
        /**
         * Longitude comes first in each pair: the sample has Sstoplon 113.8864 and Sstoplat
         * 30.3301, which need Double.parseDouble before use as coordinates.
         */
        private String Sstoplon;//经度
        private String Sstoplat;//纬度
        private String SLine_No;//线路
        private String S_Linedirection;//方向
        /**
         * Fare of the first leg as display text with a unit, "1元" in the sample, not a number.
         */
        private String busprice_one;
        private String SstopCount;//站数
        private String Cstop;//换乘站名称
        private String Cstoplon;//换乘经度
        private String Cstoplat;//换乘纬度
        /**
         * The transfer has no direction or stop-count fields of its own; the second leg's
         * direction and count are E_Linedirection and StopCount.
         */
        private String CLine_No;//换乘线路
        private String EndStop;//目的地名称
        private String EndStoplon;//目的地经度
        private String EndStoplat;//目的地纬度
        private String E_Linedirection;//目的地方向
        /**
         * Second-leg fare in the same text format as busprice_one, "4元" in the sample.
         */
        private String busprice_two;
        private String StopCount;//目的地站数

        public String getStartStop() {
            return StartStop;
        }

        public void setStartStop(String StartStop) {
            this.StartStop = StartStop;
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

        /**
         * Accessor names copy the key spelling, underscores and capitals included, so SLine_No
         * gives getSLine_No and setSLine_No.
         */
        public String getSLine_No() {
            return SLine_No;
        }

        public void setSLine_No(String SLine_No) {
            this.SLine_No = SLine_No;
        }

        public String getS_Linedirection() {
            return S_Linedirection;
        }

        public void setS_Linedirection(String S_Linedirection) {
            this.S_Linedirection = S_Linedirection;
        }

        public String getBusprice_one() {
            return busprice_one;
        }

        public void setBusprice_one(String busprice_one) {
            this.busprice_one = busprice_one;
        }

        /**
         * The stop count stays text, "3" in the sample; Integer.parseInt throws on an empty or
         * non-numeric value.
         */
        public String getSstopCount() {
            return SstopCount;
        }

        public void setSstopCount(String SstopCount) {
            this.SstopCount = SstopCount;
        }

        public String getCstop() {
            return Cstop;
        }

        public void setCstop(String Cstop) {
            this.Cstop = Cstop;
        }

        public String getCstoplon() {
            return Cstoplon;
        }

        public void setCstoplon(String Cstoplon) {
            this.Cstoplon = Cstoplon;
        }

        public String getCstoplat() {
            return Cstoplat;
        }

        public void setCstoplat(String Cstoplat) {
            this.Cstoplat = Cstoplat;
        }

        public String getCLine_No() {
            return CLine_No;
        }

        public void setCLine_No(String CLine_No) {
            this.CLine_No = CLine_No;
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

        public String getE_Linedirection() {
            return E_Linedirection;
        }

        public void setE_Linedirection(String E_Linedirection) {
            this.E_Linedirection = E_Linedirection;
        }

        public String getBusprice_two() {
            return busprice_two;
        }

        public void setBusprice_two(String busprice_two) {
            this.busprice_two = busprice_two;
        }

        public String getStopCount() {
            return StopCount;
        }

        public void setStopCount(String StopCount) {
            this.StopCount = StopCount;
        }


    }
}
