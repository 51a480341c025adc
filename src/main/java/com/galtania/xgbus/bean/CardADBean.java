/*
 * Card-page ad reply: a return message and code, plus a list of rows that each hold only the ad
 * image address card_url. Read-only, with getters and no setters.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * 刷卡页广告（card_AD）
 */
public class CardADBean {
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
        private String card_url;

        public String getCard_url() {
            return card_url;
        }
    }
}
