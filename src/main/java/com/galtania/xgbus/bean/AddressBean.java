/*
 * Immutable address from a location fix, from province down to house number, set once in the
 * constructor and read through getters only.
 */
package com.galtania.xgbus.bean;

/**
 * 定位得到的地址：省、市、区、街道、门牌号
 */
public class AddressBean {
    /**
     * All five parts are strings, stored exactly as the caller passes them; nothing here checks
     * them, so null is kept too.
     */
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;

    public AddressBean(String province, String city, String district, String street, String streetNum) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNum = streetNum;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }
}
