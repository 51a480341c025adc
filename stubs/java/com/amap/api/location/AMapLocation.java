// Stand-in for AMap's location SDK: a fix with its address parts, or an error code (0 = success).
package com.amap.api.location;

import android.location.Location;

/**
 * Address parts and the error code have no setters here, so code outside this package always sees
 * error code 0 and empty address parts. The real AMapLocation has public setters such as
 * setErrorCode and setCity.
 */
public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    String province = "", city = "", district = "", street = "", streetNum = "", address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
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

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#province=" + province
                + "#city=" + city + "#district=" + district + "#street=" + street + "#streetNum=" + streetNum
                + "#address=" + address + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
