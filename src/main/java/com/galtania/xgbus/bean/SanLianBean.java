/*
 * Holds the three strings UserType, MobilePhone and Password with plain getters and setters, the
 * same field set as RigistBean.JsondataBean.DataBean. toString renders each field as name='value',
 * so an unset field prints as 'null' inside the quotes.
 */
package com.galtania.xgbus.bean;

public class SanLianBean {
    private String UserType;
    private String MobilePhone;
    private String Password;

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    @Override
    public String
    toString() {
        return "SanLianBean{" +
                "UserType='" + UserType + '\'' +
                ", MobilePhone='" + MobilePhone + '\'' +
                ", Password='" + Password + '\'' +
                '}';
    }
}
