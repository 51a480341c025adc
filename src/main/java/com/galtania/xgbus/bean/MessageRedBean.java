/*
 * Notice-count reply: a return message and code, with one read-only row per message kind.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * 消息红点（getMynotice / readMynotice）：每类消息一行，flag 为未读数
 */
public class MessageRedBean {
    private String returnmessage;
    private int returncode;
    private List<JsondataBean> jsondata;

    public String getReturnmessage() {
        return returnmessage;
    }

    public int getReturncode() {
        return returncode;
    }

    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    public static class JsondataBean {
        /**
         * Held as a String, so a count must be parsed before it is compared with numbers.
         */
        private String flag;
        private String content;

        public String getFlag() {
            return flag;
        }

        public String getContent() {
            return content;
        }
    }
}
