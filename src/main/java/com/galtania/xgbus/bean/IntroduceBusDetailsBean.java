/*
 * Holds a bus detail response as plain data: a top-level message and code, plus a list of bus
 * records. Each bus record nests a list of focus photos and a list of order comments, and each
 * order comment nests its own list of resource entries. Nothing here computes or validates
 * anything; every method either returns a field or overwrites it with the given value. Lists are
 * stored and handed back by reference, so a caller that changes a list it got from a getter
 * changes the bean's data as well. The nested types are static, so each level can be created
 * without an instance of the level above it.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * Top-level envelope with no constructor logic, so a fresh instance has a null message, a null
 * list and a code of 0 until the setters run.
 */
public class IntroduceBusDetailsBean {

    private String returnmessage;
    /**
     * An int, so a code that was never set reads as 0 and can't be told apart from a real 0.
     */
    private int returncode;
    /**
     * Stays null until setJsondata is called; nothing here swaps in an empty list, so code that
     * iterates it must handle both null and empty.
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

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through the
     * result changes this bean.
     */
    public List<JsondataBean> getJsondata() {
        return jsondata;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setJsondata(List<JsondataBean> jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * One bus record. Every scalar value is a String, including seat_maxNumber, so any numeric use
     * needs a parse that copes with null or non-numeric text; for example, a seat_maxNumber of
     * "45" must be parsed to 45 before it can be compared with a count.
     */
    public static class JsondataBean {

        private String bus_Id;
        private String bus_name;
        /**
         * Text, not a number; comparing two of these as strings orders "9" after "45", so parse
         * both before comparing them.
         */
        private String seat_maxNumber;
        private String bus_number;
        private String comfortable_level;
        private String bus_type;
        private String bus_status;
        private String bus_detail;
        /**
         * Stored as given with no date format check.
         */
        private String createdate;
        /**
         * Kept as raw text; nothing here interprets it, so any filtering on it happens in the code
         * that reads the bean.
         */
        private String isdelete;
        /**
         * Typed list of photo entries; null until set, like every list in this file.
         */
        private List<BusFocusPhotoBean> bus_focus_photo;
        /**
         * The element type is left open, so elements come back as Object and a reader must check
         * their runtime type before casting.
         */
        private List<?> bus_remark_photo;
        /**
         * Comments for this bus; each one also carries the commenting user's fields and its own
         * resource list.
         */
        private List<OrderCommentBean> order_comment;

        public String getBus_Id() {
            return bus_Id;
        }

        public void setBus_Id(String bus_Id) {
            this.bus_Id = bus_Id;
        }

        public String getBus_name() {
            return bus_name;
        }

        public void setBus_name(String bus_name) {
            this.bus_name = bus_name;
        }

        public String getSeat_maxNumber() {
            return seat_maxNumber;
        }

        public void setSeat_maxNumber(String seat_maxNumber) {
            this.seat_maxNumber = seat_maxNumber;
        }

        public String getBus_number() {
            return bus_number;
        }

        public void setBus_number(String bus_number) {
            this.bus_number = bus_number;
        }

        public String getComfortable_level() {
            return comfortable_level;
        }

        public void setComfortable_level(String comfortable_level) {
            this.comfortable_level = comfortable_level;
        }

        public String getBus_type() {
            return bus_type;
        }

        public void setBus_type(String bus_type) {
            this.bus_type = bus_type;
        }

        public String getBus_status() {
            return bus_status;
        }

        public void setBus_status(String bus_status) {
            this.bus_status = bus_status;
        }

        public String getBus_detail() {
            return bus_detail;
        }

        public void setBus_detail(String bus_detail) {
            this.bus_detail = bus_detail;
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

        public List<BusFocusPhotoBean> getBus_focus_photo() {
            return bus_focus_photo;
        }

        public void setBus_focus_photo(List<BusFocusPhotoBean> bus_focus_photo) {
            this.bus_focus_photo = bus_focus_photo;
        }

        /**
         * Returns a wildcard list, so callers can read from it but can't add typed elements
         * without a cast.
         */
        public List<?> getBus_remark_photo() {
            return bus_remark_photo;
        }

        /**
         * Accepts a list of any element type, so nothing stops lists of different element types
         * from being stored here over time.
         */
        public void setBus_remark_photo(List<?> bus_remark_photo) {
            this.bus_remark_photo = bus_remark_photo;
        }

        public List<OrderCommentBean> getOrder_comment() {
            return order_comment;
        }

        public void setOrder_comment(List<OrderCommentBean> order_comment) {
            this.order_comment = order_comment;
        }

        /**
         * One photo entry for a bus. Its bus_Id is a separate copy of the owning record's id, and
         * nothing keeps the two in step.
         */
        public static class BusFocusPhotoBean {

            private String ResourcesId;
            private String ResourcesName;
            /**
             * Stored as given; nothing checks that it is a well-formed address.
             */
            private String ResourcesURL;
            private String ResourcesFormat;
            private String ResourcesType;
            private String createdate;
            private String isdelete;
            private String bus_Id;

            public String getResourcesId() {
                return ResourcesId;
            }

            /**
             * The parameter has exactly the field's name, so the this. prefix is what makes the
             * assignment reach the field; without it the parameter would be assigned to itself and
             * the field would stay null.
             */
            public void setResourcesId(String ResourcesId) {
                this.ResourcesId = ResourcesId;
            }

            public String getResourcesName() {
                return ResourcesName;
            }

            public void setResourcesName(String ResourcesName) {
                this.ResourcesName = ResourcesName;
            }

            public String getResourcesURL() {
                return ResourcesURL;
            }

            public void setResourcesURL(String ResourcesURL) {
                this.ResourcesURL = ResourcesURL;
            }

            public String getResourcesFormat() {
                return ResourcesFormat;
            }

            public void setResourcesFormat(String ResourcesFormat) {
                this.ResourcesFormat = ResourcesFormat;
            }

            public String getResourcesType() {
                return ResourcesType;
            }

            public void setResourcesType(String ResourcesType) {
                this.ResourcesType = ResourcesType;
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

            public String getBus_Id() {
                return bus_Id;
            }

            public void setBus_Id(String bus_Id) {
                // Sets only this photo's own copy of the id; the enclosing bus record's bus_Id is
                // untouched.
                this.bus_Id = bus_Id;
            }
        }

        /**
         * One order comment, flattened together with the commenting user's profile fields in a
         * single object. Scores, counts and dates are all kept as text.
         */
        public static class OrderCommentBean {

            private String order_id;
            /**
             * Text rather than a number, so averaging scores needs a parse of each value first,
             * e.g. "4" and "5" parsed and summed give 9, while string concatenation would give
             * "45".
             */
            private String total_score;
            private String comment_word;
            /**
             * Nothing ties this value to the size of comment_resources; for example, it can read
             * "3" while the list holds two entries or is null.
             */
            private String photo_count;
            private String createdate;
            private String isdelete;
            private String member_id;
            /**
             * A separate field from member_id; no code here links or compares the two.
             */
            private String member_id1;
            private String user_name;
            private String user_sex;
            private String user_pic;
            private String user_area;
            private String user_licenseplate;
            private String weixin_openId;
            /**
             * Independent of createdate; setting one never changes the other.
             */
            private String createdate1;
            /**
             * Independent of isdelete; each keeps its own value.
             */
            private String isdelete1;
            private String system_notice;
            private String feedback_notice;
            private String evaluate_notice;
            private String mini_openId;
            /**
             * A plain String with a public getter and setter, so anything that holds this object
             * can read or replace it.
             */
            private String session_key;
            /**
             * Kept separately from user_name, and likewise user_pic1 from user_pic; nothing here
             * picks one over the other.
             */
            private String user_name1;
            private String user_pic1;
            /**
             * Resource entries for this comment; null until set.
             */
            private List<CommentResourcesBean> comment_resources;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getTotal_score() {
                return total_score;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }

            public String getComment_word() {
                return comment_word;
            }

            public void setComment_word(String comment_word) {
                this.comment_word = comment_word;
            }

            public String getPhoto_count() {
                return photo_count;
            }

            public void setPhoto_count(String photo_count) {
                this.photo_count = photo_count;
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

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getMember_id1() {
                return member_id1;
            }

            public void setMember_id1(String member_id1) {
                this.member_id1 = member_id1;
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

            public String getCreatedate1() {
                return createdate1;
            }

            public void setCreatedate1(String createdate1) {
                this.createdate1 = createdate1;
            }

            public String getIsdelete1() {
                return isdelete1;
            }

            public void setIsdelete1(String isdelete1) {
                this.isdelete1 = isdelete1;
            }

            public String getSystem_notice() {
                return system_notice;
            }

            public void setSystem_notice(String system_notice) {
                this.system_notice = system_notice;
            }

            public String getFeedback_notice() {
                return feedback_notice;
            }

            public void setFeedback_notice(String feedback_notice) {
                this.feedback_notice = feedback_notice;
            }

            public String getEvaluate_notice() {
                return evaluate_notice;
            }

            public void setEvaluate_notice(String evaluate_notice) {
                this.evaluate_notice = evaluate_notice;
            }

            public String getMini_openId() {
                return mini_openId;
            }

            public void setMini_openId(String mini_openId) {
                this.mini_openId = mini_openId;
            }

            public String getSession_key() {
                return session_key;
            }

            public void setSession_key(String session_key) {
                this.session_key = session_key;
            }

            public String getUser_name1() {
                return user_name1;
            }

            public void setUser_name1(String user_name1) {
                this.user_name1 = user_name1;
            }

            public String getUser_pic1() {
                return user_pic1;
            }

            public void setUser_pic1(String user_pic1) {
                this.user_pic1 = user_pic1;
            }

            public List<CommentResourcesBean> getComment_resources() {
                return comment_resources;
            }

            public void setComment_resources(List<CommentResourcesBean> comment_resources) {
                this.comment_resources = comment_resources;
            }

            /**
             * One resource entry for a comment. It resembles BusFocusPhotoBean but has no
             * ResourcesType and carries order_id instead of bus_Id. The two classes share no base
             * type, so code that handles both must treat them separately.
             */
            public static class CommentResourcesBean {

                private String ResourcesId;
                private String ResourcesName;
                private String ResourcesURL;
                private String ResourcesFormat;
                private String createdate;
                private String isdelete;
                /**
                 * Its own copy of the order id; it is not checked against the enclosing comment's
                 * order_id.
                 */
                private String order_id;

                public String getResourcesId() {
                    return ResourcesId;
                }

                public void setResourcesId(String ResourcesId) {
                    this.ResourcesId = ResourcesId;
                }

                public String getResourcesName() {
                    return ResourcesName;
                }

                public void setResourcesName(String ResourcesName) {
                    this.ResourcesName = ResourcesName;
                }

                public String getResourcesURL() {
                    return ResourcesURL;
                }

                public void setResourcesURL(String ResourcesURL) {
                    this.ResourcesURL = ResourcesURL;
                }

                public String getResourcesFormat() {
                    return ResourcesFormat;
                }

                public void setResourcesFormat(String ResourcesFormat) {
                    this.ResourcesFormat = ResourcesFormat;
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

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }
            }
        }
    }
}
