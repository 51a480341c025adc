/*
 * Holds the common reply envelope: a message string, an integer return code (200 in the sample)
 * and a jsondata list whose items each carry one integer Column1.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * @description 基础数据模型
 */

public class Base_Bean {


    /**
     * returnmessage : 操作成功！
     * returncode : 200
     * jsondata : [{"Column1":1}]
     */

    private String returnmessage;
    private int returncode;
    /**
     * Null when the reply has no jsondata key.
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
     * Column1 keeps its capital C because field names must match the reply keys exactly for
     * mapping by name to fill them.
     */
    public static class JsondataBean {
        /**
         * Column1 : 1
         */

        private int Column1;

        public int getColumn1() {
            return Column1;
        }

        public void setColumn1(int Column1) {
            this.Column1 = Column1;
        }
    }
}
