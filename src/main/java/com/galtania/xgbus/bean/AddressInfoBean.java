/*
 * Immutable current-location event: address text plus latitude and longitude, all fixed at
 * construction.
 */
package com.galtania.xgbus.bean;

/**
 * 当前位置（EventBus 事件）：地址和经纬度文字
 */
public class AddressInfoBean {
    private String address;
    /**
     * Coordinates are text, not numbers, so any arithmetic needs parsing first.
     */
    private String latitude;
    private String longitude;

    public AddressInfoBean(String address, String latitude, String longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
