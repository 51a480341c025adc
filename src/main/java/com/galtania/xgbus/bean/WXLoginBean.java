/*
 * Holds a login reply: a text message, an integer code and a list of member records. Each record
 * is a flat set of twenty string fields covering account, status, token, profile details and
 * several identifiers, filled only through its setters. No field is derived from another, so pairs
 * that look alike, such as member_password and Password, hold whatever each setter was given. The
 * record's toString joins every field into one string.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class WXLoginBean {

    private String returnmessage;
    private int returncode;
    /**
     * Null until set, so code that takes the first record needs to check for null and for an empty
     * list before calling get(0).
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

    /**
     * A static nested class with no Serializable marker, unlike the message records in TuCaoBean,
     * so it cannot go through Java serialization in this form.
     */
    public static class JsondataBean {

        private String member_id;
        private String member_account;
        private String member_password;
        private String member_status;
        /**
         * A plain string with no expiry or format checks; whatever the setter receives is returned
         * unchanged.
         */
        private String member_token;
        private String member_platform;
        private String member_regist;
        private String createdate;
        private String isdelete;
        /**
         * The profile fields are strings, so any code values in user_sex or user_area are compared
         * as text.
         */
        private String user_name;
        private String user_sex;
        private String user_pic;
        private String user_area;
        private String user_licenseplate;
        /**
         * Kept as given; the bean neither trims nor validates it.
         */
        private String weixin_openId;
        /**
         * MobilePhone through AccountNO begin with a capital letter, and their setters take
         * parameters of the same name. The this. prefix is what makes each assignment reach the
         * field; without it the parameter would be assigned to itself.
         */
        private String MobilePhone;
        /**
         * A separate field from member_password; setting one never changes the other.
         */
        private String Password;
        /**
         * Text, so any check on the user type compares strings.
         */
        private String UserType;
        /**
         * UID and AccountNO are strings, so identifiers with leading zeros keep them.
         */
        private String UID;
        private String AccountNO;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_account() {
            return member_account;
        }

        public void setMember_account(String member_account) {
            this.member_account = member_account;
        }

        public String getMember_password() {
            return member_password;
        }

        public void setMember_password(String member_password) {
            this.member_password = member_password;
        }

        public String getMember_status() {
            return member_status;
        }

        public void setMember_status(String member_status) {
            this.member_status = member_status;
        }

        public String getMember_token() {
            return member_token;
        }

        public void setMember_token(String member_token) {
            this.member_token = member_token;
        }

        public String getMember_platform() {
            return member_platform;
        }

        public void setMember_platform(String member_platform) {
            this.member_platform = member_platform;
        }

        public String getMember_regist() {
            return member_regist;
        }

        public void setMember_regist(String member_regist) {
            this.member_regist = member_regist;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public String getUser_area() {
            return user_area;
        }

        public void setUser_area(String user_area) {
            this.user_area = user_area;
        }

        public String getUser_licenseplate() {
            return user_licenseplate;
        }

        public void setUser_licenseplate(String user_licenseplate) {
            this.user_licenseplate = user_licenseplate;
        }

        public String getWeixin_openId() {
            return weixin_openId;
        }

        public void setWeixin_openId(String weixin_openId) {
            this.weixin_openId = weixin_openId;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String UserType) {
            this.UserType = UserType;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getAccountNO() {
            return AccountNO;
        }

        public void setAccountNO(String AccountNO) {
            this.AccountNO = AccountNO;
        }

        @Override
        public String toString() {
            // Concatenates all twenty fields in declaration order, each in single quotes. A record
            // with only member_id set to "5" prints JsondataBean{member_id='5',
            // member_account='null', ...}.
            return "JsondataBean{" +
                    "member_id='" + member_id + '\'' +
                    ", member_account='" + member_account + '\'' +
                    ", member_password='" + member_password + '\'' +
                    ", member_status='" + member_status + '\'' +
                    ", member_token='" + member_token + '\'' +
                    ", member_platform='" + member_platform + '\'' +
                    ", member_regist='" + member_regist + '\'' +
                    ", createdate='" + createdate + '\'' +
                    ", isdelete='" + isdelete + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", user_sex='" + user_sex + '\'' +
                    ", user_pic='" + user_pic + '\'' +
                    ", user_area='" + user_area + '\'' +
                    ", user_licenseplate='" + user_licenseplate + '\'' +
                    ", weixin_openId='" + weixin_openId + '\'' +
                    ", MobilePhone='" + MobilePhone + '\'' +
                    ", Password='" + Password + '\'' +
                    ", UserType='" + UserType + '\'' +
                    ", UID='" + UID + '\'' +
                    ", AccountNO='" + AccountNO + '\'' +
                    '}';
        }
    }
}
