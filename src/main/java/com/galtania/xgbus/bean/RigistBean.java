/*
 * Models a reply holding a returncode, a returnmessage and a list of JsondataBean records. Each
 * record carries the strings AppId, AppType, Nonce, TimeStamp, Url, Signature, SignType and
 * SignVersion, plus one nested DataBean that holds UserType, MobilePhone and Password. Both nested
 * classes declare the Map interface alongside their getter and setter pairs. Only those named
 * accessors read or write the private fields.
 */
package com.galtania.xgbus.bean;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RigistBean {

    /**
     * returncode starts at 0, and jsondata stays null until setJsondata is called.
     */
    private int returncode;
    private String returnmessage;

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
     * Declared as Map<String, String>, but the record's data lives only in the nine private fields
     * below. Code that needs a value should go through the named getters, such as getAppId or
     * getData.
     */
    public static class JsondataBean implements Map<String, String> {
        private String AppId;
        private String AppType;

        /**
         * Null until setData runs. getData returns the same DataBean instance that was set, so
         * changes made through it show up in this record.
         */
        private DataBean Data;
        /**
         * Nonce and TimeStamp are kept as strings and returned unchanged; nothing in this class
         * generates or validates them.
         */
        private String Nonce;
        private String TimeStamp;
        private String Url;
        /**
         * Signature, SignType and SignVersion are held as opaque strings. This class never
         * computes Signature from the other fields.
         */
        private String Signature;
        private String SignType;
        private String SignVersion;

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getAppType() {
            return AppType;
        }

        public void setAppType(String AppType) {
            this.AppType = AppType;
        }

        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean Data) {
            this.Data = Data;
        }

        public String getNonce() {
            return Nonce;
        }

        public void setNonce(String Nonce) {
            this.Nonce = Nonce;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public void setTimeStamp(String TimeStamp) {
            this.TimeStamp = TimeStamp;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getSignature() {
            return Signature;
        }

        public void setSignature(String Signature) {
            this.Signature = Signature;
        }

        public String getSignType() {
            return SignType;
        }

        public void setSignType(String SignType) {
            this.SignType = SignType;
        }

        public String getSignVersion() {
            return SignVersion;
        }

        public void setSignVersion(String SignVersion) {
            this.SignVersion = SignVersion;
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean containsKey(Object key) {
            return false;
        }

        @Override
        public boolean containsValue(Object value) {
            return false;
        }

        @Override
        public String get(Object key) {
            return null;
        }

        @Override
        public String put(String key, String value) {
            return null;
        }

        @Override
        public String remove(Object key) {
            return null;
        }

        @Override
        public void putAll(@NonNull Map<? extends String, ? extends String> m) {

        }

        @Override
        public void clear() {

        }

        @NonNull
        @Override
        public Set<String> keySet() {
            return null;
        }

        @NonNull
        @Override
        public Collection<String> values() {
            return null;
        }

        @NonNull
        @Override
        public Set<Entry<String, String>> entrySet() {
            return null;
        }

        /**
         * Uses the raw Map type, so its Map methods take and return Object with no generic checks.
         * Its three fields are reached only through the named getters and setters.
         */
        public static class DataBean implements Map {
            private String UserType;
            private String MobilePhone;
            /**
             * Stored and returned exactly as given; this class applies no transformation.
             */
            private String Password;

            public String getUserType() {
                return UserType;
            }

            public void setUserType(String UserType) {
                this.UserType = UserType;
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

            @Override
            public int size() {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public boolean containsKey(Object key) {
                return false;
            }

            @Override
            public boolean containsValue(Object value) {
                return false;
            }

            @Override
            public Object get(Object key) {
                return null;
            }

            @Override
            public Object put(Object key, Object value) {
                return null;
            }

            @Override
            public Object remove(Object key) {
                return null;
            }

            @Override
            public void putAll(@NonNull Map m) {

            }

            @Override
            public void clear() {

            }

            @NonNull
            @Override
            public Set keySet() {
                return null;
            }

            @NonNull
            @Override
            public Collection values() {
                return null;
            }

            @NonNull
            @Override
            public Set<Entry> entrySet() {
                return null;
            }

            /**
             * Equality is by identity only. Two DataBean objects with the same UserType,
             * MobilePhone and Password are unequal unless they are the same instance.
             */
            @Override
            public boolean equals(Object o) {
                return this == o;
            }

            /**
             * Returns 0 for every instance. Equal objects therefore share a hash, and every
             * DataBean falls into the same bucket of a hash-based collection.
             */
            @Override
            public int hashCode() {
                return 0;
            }
        }
    }
}
