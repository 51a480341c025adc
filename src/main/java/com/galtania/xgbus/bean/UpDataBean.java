/*
 * Holds a reply made of a text message, an integer code and a list of records whose string fields
 * give version details for iOS and for Android, plus one shared remark. Every field is a String,
 * even those named for numbers and flags, so comparing versions or reading Android_must as yes or
 * no is left to callers. Accessors read and write fields directly, and toString prints every
 * record field.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class UpDataBean {

    private String returnmessage;
    private int returncode;
    /**
     * Null until set, so code reading get(0) needs to check for both null and an empty list.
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

    public static class JsondataBean {

        private String ios_version_name;
        /**
         * Version numbers are strings, so ordering them as text can mislead: "10" compares below
         * "9" with String.compareTo because '1' sorts before '9'.
         */
        private String ios_version_num;
        private String ios_version_url;
        private String ios_version_success;
        private String Android_version_name;
        private String Android_version_num;
        private String Android_version_url;
        /**
         * Android_must is text too, so a check on it must compare string values, for instance with
         * equals, rather than treat it as a boolean.
         */
        private String Android_must;
        /**
         * version_remark has no platform prefix and is the only field not tied to either platform
         * group.
         */
        private String version_remark;

        public String getIos_version_name() {
            return ios_version_name;
        }

        public void setIos_version_name(String ios_version_name) {
            this.ios_version_name = ios_version_name;
        }

        public String getIos_version_num() {
            return ios_version_num;
        }

        public void setIos_version_num(String ios_version_num) {
            this.ios_version_num = ios_version_num;
        }

        public String getIos_version_url() {
            return ios_version_url;
        }

        public void setIos_version_url(String ios_version_url) {
            this.ios_version_url = ios_version_url;
        }

        public String getIos_version_success() {
            return ios_version_success;
        }

        public void setIos_version_success(String ios_version_success) {
            this.ios_version_success = ios_version_success;
        }

        public String getAndroid_version_name() {
            return Android_version_name;
        }

        public void setAndroid_version_name(String Android_version_name) {
            this.Android_version_name = Android_version_name;
        }

        public String getAndroid_version_num() {
            return Android_version_num;
        }

        public void setAndroid_version_num(String Android_version_num) {
            this.Android_version_num = Android_version_num;
        }

        public String getAndroid_version_url() {
            return Android_version_url;
        }

        public void setAndroid_version_url(String Android_version_url) {
            this.Android_version_url = Android_version_url;
        }

        public String getAndroid_must() {
            return Android_must;
        }

        public void setAndroid_must(String Android_must) {
            this.Android_must = Android_must;
        }

        public String getVersion_remark() {
            return version_remark;
        }

        public void setVersion_remark(String version_remark) {
            this.version_remark = version_remark;
        }

        @Override
        public String toString() {
            // Prints the nine record fields in declaration order, each value in single quotes; a
            // null field shows as 'null'.
            return "JsondataBean{" +
                    "ios_version_name='" + ios_version_name + '\'' +
                    ", ios_version_num='" + ios_version_num + '\'' +
                    ", ios_version_url='" + ios_version_url + '\'' +
                    ", ios_version_success='" + ios_version_success + '\'' +
                    ", Android_version_name='" + Android_version_name + '\'' +
                    ", Android_version_num='" + Android_version_num + '\'' +
                    ", Android_version_url='" + Android_version_url + '\'' +
                    ", Android_must='" + Android_must + '\'' +
                    ", version_remark='" + version_remark + '\'' +
                    '}';
        }
    }
}
