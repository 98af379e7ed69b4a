/*
 * Holds a page of user posts together with a status code, a message and a total count, in three
 * nested levels. The outer bean owns a list of DataBean entries, and each DataBean owns a list of
 * AlbumBean image records. Every type is a plain mutable holder: each getter returns its stored
 * field and each setter overwrites it, with no validation, copying or derived values. Nothing is
 * computed between levels, so a caller walks data and then album itself. An unset list stays null
 * rather than empty, so each list must be checked for null first.
 */
package com.galbeto.youyue.bean;

import java.util.List;

public class DynamicsUserBean {

    /**
     * Zero until set, because int fields default to 0. The class never compares it against any
     * value.
     */
    private int code;
    private String msg;
    /**
     * Stored apart from data, so nothing keeps it equal to data.size(). For example, a bean with
     * sumCount 40 and a data list of 10 entries is accepted as is.
     */
    private int sumCount;
    /**
     * Null until setData is called, so code that iterates it must check for null first.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getSumCount() {
        return sumCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here. Passing null clears the field.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an instance carries no link to an outer DynamicsUserBean and can be
     * created and filled on its own.
     */
    public static class DataBean {

        private String city;
        /**
         * Counts here and in praiseNo are held as String. Any arithmetic on them needs parsing by
         * the caller, which must handle null and non-numeric text.
         */
        private String commentNo;
        private String context;
        private String createDate;
        /**
         * Held as ready text. No method here derives it from lat and lng, so the two can disagree
         * if they are set separately.
         */
        private String distance;
        private String forbid;
        /**
         * An int here, while AlbumBean.id and dynamicId are Strings, so matching an album record
         * to its entry needs a conversion such as String.valueOf(id).
         */
        private int id;
        private String imgUrl;
        private int isAuthStatus;
        /**
         * lat and lng default to 0.0 when never set, and this class cannot tell that apart from a
         * real zero coordinate.
         */
        private double lat;
        private double lng;
        private String loginNo;
        private String nickName;
        private String picture;
        private String praiseNo;
        /**
         * sex, state and isAuthStatus are ints that default to 0 when unset. The class attaches no
         * meaning to any value.
         */
        private int sex;
        private int state;
        /**
         * Null until setAlbum is called. Each AlbumBean keeps its own dynamicId and loginNo, and
         * nothing here checks that they match this entry's id or loginNo.
         */
        private List<AlbumBean> album;

        public String getCity() {
            return city;
        }

        public String getCommentNo() {
            return commentNo;
        }

        public String getContext() {
            return context;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDistance() {
            return distance;
        }

        public String getForbid() {
            return forbid;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsAuthStatus() {
            return isAuthStatus;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getLoginNo() {
            return loginNo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPicture() {
            return picture;
        }

        public String getPraiseNo() {
            return praiseNo;
        }

        public int getSex() {
            return sex;
        }

        public int getState() {
            return state;
        }

        /**
         * Returns the list reference itself, so edits made through it change this entry.
         */
        public List<AlbumBean> getAlbum() {
            return album;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCommentNo(String commentNo) {
            this.commentNo = commentNo;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setForbid(String forbid) {
            this.forbid = forbid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsAuthStatus(int isAuthStatus) {
            this.isAuthStatus = isAuthStatus;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setLoginNo(String loginNo) {
            this.loginNo = loginNo;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPraiseNo(String praiseNo) {
            this.praiseNo = praiseNo;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Stores the given list directly, so the caller and this entry share one list object
         * afterward.
         */
        public void setAlbum(List<AlbumBean> album) {
            this.album = album;
        }

        /**
         * Static nested inside DataBean, so an AlbumBean holds no reference to the DataBean whose
         * album list contains it.
         */
        public static class AlbumBean {

            /**
             * Typed as Object, like auditPeople and opinion, so whatever value is stored is kept
             * as is. Callers must check its runtime type before casting.
             */
            private Object auditDate;
            private Object auditPeople;
            private int auditStatus;
            /**
             * auditStatus and burnAfter default to 0 when unset, which reads the same as an
             * explicit 0.
             */
            private int burnAfter;
            private String dynamicId;
            private String id;
            private String imgName;
            private String imgType;
            private String imgUrl;
            private String loginNo;
            private Object opinion;
            /**
             * Held as String, so comparing records by it compares text. For example, "10" sorts
             * before "9" unless the caller parses the values first.
             */
            private String rotationOrder;
            private String uploadDate;
            private String userinfoId;

            /**
             * Returns Object, so the caller needs an instanceof check or a cast that may throw
             * ClassCastException.
             */
            public Object getAuditDate() {
                return auditDate;
            }

            public Object getAuditPeople() {
                return auditPeople;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public int getBurnAfter() {
                return burnAfter;
            }

            public String getDynamicId() {
                return dynamicId;
            }

            public String getId() {
                return id;
            }

            public String getImgName() {
                return imgName;
            }

            public String getImgType() {
                return imgType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLoginNo() {
                return loginNo;
            }

            public Object getOpinion() {
                return opinion;
            }

            public String getRotationOrder() {
                return rotationOrder;
            }

            public String getUploadDate() {
                return uploadDate;
            }

            public String getUserinfoId() {
                return userinfoId;
            }

            public void setAuditDate(Object auditDate) {
                this.auditDate = auditDate;
            }

            public void setAuditPeople(Object auditPeople) {
                this.auditPeople = auditPeople;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public void setBurnAfter(int burnAfter) {
                this.burnAfter = burnAfter;
            }

            public void setDynamicId(String dynamicId) {
                this.dynamicId = dynamicId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public void setImgType(String imgType) {
                this.imgType = imgType;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLoginNo(String loginNo) {
                this.loginNo = loginNo;
            }

            public void setOpinion(Object opinion) {
                this.opinion = opinion;
            }

            public void setRotationOrder(String rotationOrder) {
                this.rotationOrder = rotationOrder;
            }

            public void setUploadDate(String uploadDate) {
                this.uploadDate = uploadDate;
            }

            public void setUserinfoId(String userinfoId) {
                this.userinfoId = userinfoId;
            }
        }
    }
}
