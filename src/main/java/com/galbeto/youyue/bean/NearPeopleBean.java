/*
 * Models a response holding an error code, an error message and a list of ResultBean entries, each
 * describing one person with profile, distance, location and like fields. A caller reads errorCode
 * and errorMsg first and then walks getResult(). Every value passes through its setter and getter
 * unchanged. The outer and nested classes share nothing beyond the list reference that the outer
 * one stores.
 */
package com.galbeto.youyue.bean;

import java.util.List;

public class NearPeopleBean {

    /**
     * errorCode is held as text, so checks against expected codes must use string equality, not
     * numeric comparison.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * Holds the list reference given to setResult, not a copy, and stays null until that call, so
     * iterating it needs a null check first.
     */
    private List<ResultBean> result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the stored list itself, so an entry added or removed through it is seen by every
     * other reader of this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so entries can be built without an outer NearPeopleBean; its simple name
     * matches PhotoBeans.ResultBeanX.ResultBean, so code that uses both must qualify one of them.
     */
    public static class ResultBean {
        /**
         * age :                     年龄
         * certificationState :      认证状态
         * dis :                     距离
         * firstAlbumPhoto :         相册首张图片
         * height :                  身高
         * memberType :              会员类型
         * nickName :                昵称
         * photo :                   头像
         * sex :                     性别
         * updateTime :              更新位置时间
         */

        private String age;
        private String certificationState;
        private String contentText;
        /**
         * dis and doubleDis are two separate strings, and neither is computed from lat and lng in
         * this class, so whoever fills an entry must keep them consistent.
         */
        private String dis;
        private String doubleDis;
        private String firstAlbumPhoto;
        private String hasLikes;
        /**
         * Primitive boolean, read through isHasWeixin rather than a get method, and false when
         * never set.
         */
        private boolean hasWeixin;
        private String height;
        private String id;
        private String istop;
        /**
         * lat and lng are primitive doubles, so an entry with no coordinates reads 0.0, 0.0 and
         * cannot be told apart from a real point at that position.
         */
        private double lat;
        /**
         * likeCount and hasLikes are text like most fields here; turning likeCount into a number
         * with Integer.parseInt throws NumberFormatException when it is null or not numeric, for
         * example "12a".
         */
        private String likeCount;
        private double lng;
        private String memberType;
        private String nickName;
        private String photo;
        private String publicId;
        private String sex;
        private String state;
        /**
         * updateTime is kept as received text; no date parsing happens here, so ordering entries
         * by it compares characters, not times.
         */
        private String updateTime;
        private String userName;
        private String weight;

        public String getAge() {
            return age;
        }

        public String getCertificationState() {
            return certificationState;
        }

        public String getContentText() {
            return contentText;
        }

        public String getDis() {
            return dis;
        }

        public String getDoubleDis() {
            return doubleDis;
        }

        public String getFirstAlbumPhoto() {
            return firstAlbumPhoto;
        }

        public String getHasLikes() {
            return hasLikes;
        }

        public String getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public String getIstop() {
            return istop;
        }

        public double getLat() {
            return lat;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public double getLng() {
            return lng;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPublicId() {
            return publicId;
        }

        public String getSex() {
            return sex;
        }

        public String getState() {
            return state;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getWeight() {
            return weight;
        }

        public boolean isHasWeixin() {
            return hasWeixin;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCertificationState(String certificationState) {
            this.certificationState = certificationState;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public void setDoubleDis(String doubleDis) {
            this.doubleDis = doubleDis;
        }

        public void setFirstAlbumPhoto(String firstAlbumPhoto) {
            this.firstAlbumPhoto = firstAlbumPhoto;
        }

        public void setHasLikes(String hasLikes) {
            this.hasLikes = hasLikes;
        }

        public void setHasWeixin(boolean hasWeixin) {
            this.hasWeixin = hasWeixin;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIstop(String istop) {
            this.istop = istop;
        }

        /**
         * Whatever value is passed is kept as is; no range check happens here.
         */
        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPublicId(String publicId) {
            this.publicId = publicId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
