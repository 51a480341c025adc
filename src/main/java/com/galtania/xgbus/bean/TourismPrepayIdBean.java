/*
 * Reply of the prepay call: a return message and code with a list of rows, each holding the
 * read-only parameters a payment request is built from.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * 微信统一下单结果（weixin_prepayId.aspx）：调起支付所需的参数
 */
public class TourismPrepayIdBean {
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
         * All six values arrive as strings, timestamp included, and the getters return them
         * unchanged.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
