/*
 * Holds a status message, an integer code and a list of JsondataBean entries, each carrying one
 * list of start places and one list of end places. TravelStartplaceBean and TravelEndplaceBean
 * declare the same fields and accessors but are distinct types, so a start place cannot go into
 * the end list without copying its fields across. Every value is a string stored and returned as
 * given, and the lists start null and are shared by reference, never copied.
 */
package com.galtania.xgbus.bean;

import java.util.List;

public class TravelLineBusInitBean {


    private String returnmessage;
    /**
     * Primitive int, so an unset code reads 0 and looks the same as an explicit 0.
     */
    private int returncode;
    /**
     * Null until setJsondata runs; readers must guard against null before iterating.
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
     * One entry holds a start list and an end list; nothing pairs their elements by index or
     * checks that the two sizes match.
     */
    public static class JsondataBean {
        private List<TravelStartplaceBean> travel_startplace;
        private List<TravelEndplaceBean> travel_endplace;

        /**
         * Returns the stored list itself, so mutating it alters this entry for every holder.
         */
        public List<TravelStartplaceBean> getTravel_startplace() {
            return travel_startplace;
        }

        public void setTravel_startplace(List<TravelStartplaceBean> travel_startplace) {
            this.travel_startplace = travel_startplace;
        }

        public List<TravelEndplaceBean> getTravel_endplace() {
            return travel_endplace;
        }

        public void setTravel_endplace(List<TravelEndplaceBean> travel_endplace) {
            this.travel_endplace = travel_endplace;
        }

        /**
         * One place record. place_location is a single opaque string, and any structure inside it
         * has to be parsed by the reader, since no format is enforced here.
         */
        public static class TravelStartplaceBean {

            /**
             * The accessors keep the capital I, so the JavaBeans property name is "place_Id",
             * identical to the field.
             */
            private String place_Id;
            private String place_region;
            private String place_address;
            /**
             * address is a separate field from place_address; neither is derived from the other,
             * so they can hold different values. Its accessors come last in the class.
             */
            private String address;
            private String place_location;
            private String place_type;
            private String createdate;
            /**
             * isdelete is a raw string flag that this class never interprets.
             */
            private String isdelete;

            public String getPlace_Id() {
                return place_Id;
            }

            public void setPlace_Id(String place_Id) {
                this.place_Id = place_Id;
            }

            public String getPlace_region() {
                return place_region;
            }

            public void setPlace_region(String place_region) {
                this.place_region = place_region;
            }

            public String getPlace_address() {
                return place_address;
            }

            public void setPlace_address(String place_address) {
                this.place_address = place_address;
            }

            public String getPlace_location() {
                return place_location;
            }

            public void setPlace_location(String place_location) {
                this.place_location = place_location;
            }

            public String getPlace_type() {
                return place_type;
            }

            public void setPlace_type(String place_type) {
                this.place_type = place_type;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Matches TravelStartplaceBean field for field, but as a separate class it is not kept in
         * sync automatically; a field added to one must be added to the other by hand if both are
         * to stay the same shape.
         */
        public static class TravelEndplaceBean {

            private String place_Id;
            private String place_region;
            private String place_address;
            /**
             * As in the start-place type, address and place_address are stored independently.
             */
            private String address;
            private String place_location;
            private String place_type;
            private String createdate;
            private String isdelete;

            public String getPlace_Id() {
                return place_Id;
            }

            public void setPlace_Id(String place_Id) {
                this.place_Id = place_Id;
            }

            public String getPlace_region() {
                return place_region;
            }

            public void setPlace_region(String place_region) {
                this.place_region = place_region;
            }

            public String getPlace_address() {
                return place_address;
            }

            public void setPlace_address(String place_address) {
                this.place_address = place_address;
            }

            public String getPlace_location() {
                return place_location;
            }

            public void setPlace_location(String place_location) {
                this.place_location = place_location;
            }

            public String getPlace_type() {
                return place_type;
            }

            public void setPlace_type(String place_type) {
                this.place_type = place_type;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
