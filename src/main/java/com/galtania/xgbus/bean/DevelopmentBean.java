/*
 * Holds a return code, a return message and a list of nested records, each pairing an introduce
 * text with a pic value as two strings behind getter/setter pairs; no field is checked or
 * transformed.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class DevelopmentBean {

    private String returnmessage;
    /**
     * Reads 0 until setReturncode is called, because it is a primitive int.
     */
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
         * Both strings stay null until their setters run, and the getters then return null rather
         * than an empty string.
         */
        private String platform_development_introduce;
        private String platform_development_pic;

        public String getPlatform_development_pic() {
            return platform_development_pic;
        }

        public void setPlatform_development_pic(String platform_development_pic) {
            this.platform_development_pic = platform_development_pic;
        }

        public String getPlatform_development_introduce() {
            return platform_development_introduce;
        }

        public void setPlatform_development_introduce(String platform_development_introduce) {
            this.platform_development_introduce = platform_development_introduce;
        }
    }
}
