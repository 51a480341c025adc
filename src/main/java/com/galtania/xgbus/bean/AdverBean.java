/*
 * Mutable splash-ad record holding the ad type and the image address, both plain strings read and
 * written through getters and setters.
 */
package com.galtania.xgbus.bean;

/**
 * 开屏广告：类型（image / gif）和图片地址
 */
public class AdverBean {
    private String advertType;
    private String advertUrl;

    public String getAdvertType() {
        return advertType;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }
}
