/*
 * Wraps the reply that carries a member's profile: a string result code, a message and a list
 * whose first element is the profile. Every profile value, numeric or not, is a string, and nested
 * lists hold the album photos with their own flags and the images of the member's posts. The class
 * has getters only, so its values come from deserializing the reply.
 */
package com.galbeto.youyue.bean;

import java.util.List;

/**
 * A member's profile; "10000" is success and data holds the one profile. Pictures are paths
 * relative to Constants' base URL.
 */
public class HomeUserInfoBean {

    /**
     * A String, so success is tested with "10000".equals(code), never with == or as a number.
     */
    private String code;
    private String msg;
    /**
     * A list even though one profile is expected, so check for null or empty before reading
     * element 0.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * DataBean overrides no toString, so each profile prints as its class name and hash code
     * rather than its fields.
     */
    @Override
    public String toString() {
        return "HomeUserInfoBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Age, height, weight, likes, distance and photoPrice are all strings, null when absent, and
     * must be parsed before they are compared or computed with.
     */
    public static class DataBean {

        private String id;
        private String loginNo;
        private String nickName;
        private String age;
        private String city;
        private String province;
        private String distance;
        private String picture;
        private String likes;
        /**
         * "1" has passed the real-person check; "2" in goddess is a verified goddess.
         */
        private String isAuthStatus;
        private String goddess;
        private String photoPrice;
        private String photoCharge;
        private String photoChargeState;
        private String showId;
        private String personal;
        private String height;
        private String weight;
        private String body;
        private String personalLabel;
        private String work;
        private String wechat;
        /**
         * Each album entry carries its own type and burn flags. dynamicUrl entries carry only an
         * image path.
         */
        private List<AlbumUrlBean> albumUrl;
        private List<DynamicUrlBean> dynamicUrl;

        public String getId() {
            return id;
        }

        public String getLoginNo() {
            return loginNo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getDistance() {
            return distance;
        }

        public String getPicture() {
            return picture;
        }

        public String getLikes() {
            return likes;
        }

        public String getIsAuthStatus() {
            return isAuthStatus;
        }

        public String getGoddess() {
            return goddess;
        }

        public String getPhotoPrice() {
            return photoPrice;
        }

        public String getPhotoCharge() {
            return photoCharge;
        }

        public String getPhotoChargeState() {
            return photoChargeState;
        }

        public String getShowId() {
            return showId;
        }

        public String getPersonal() {
            return personal;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBody() {
            return body;
        }

        public String getPersonalLabel() {
            return personalLabel;
        }

        public String getWork() {
            return work;
        }

        public String getWechat() {
            return wechat;
        }

        public List<AlbumUrlBean> getAlbumUrl() {
            return albumUrl;
        }

        public List<DynamicUrlBean> getDynamicUrl() {
            return dynamicUrl;
        }

        /**
         * One album photo; userinfoId ties it to its owner. Both flags are strings, so they are
         * tested with "6".equals(imgType) and "1".equals(burnAfter).
         */
        public static class AlbumUrlBean {

            private String id;
            private String userinfoId;
            private String imgUrl;
            /**
             * "6" is visible to its owner only; burnAfter "1" is burn-after-reading.
             */
            private String imgType;
            private String burnAfter;

            public String getId() {
                return id;
            }

            public String getUserinfoId() {
                return userinfoId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getImgType() {
                return imgType;
            }

            public String getBurnAfter() {
                return burnAfter;
            }
        }

        /**
         * Only the image path of one of the member's posts, with no id or text.
         */
        public static class DynamicUrlBean {

            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
