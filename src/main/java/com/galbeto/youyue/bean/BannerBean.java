/*
 * Holds the list of adverts from a JSON reply, where each DataBean pairs an image URL with an
 * optional link. A missing code reads as 0, which is not success, and a missing list stays null
 * rather than empty.
 */
package com.galbeto.youyue.bean;

import java.util.List;

/**
 * The square's adverts; code 10000 (an int) is success.
 */
public class BannerBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BannerBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be built without a BannerBean instance.
     */
    public static class DataBean {

        /**
         * The advert's image URL.
         */
        private String rotationUrl;
        /**
         * The page a tap opens; may be null or empty.
         */
        private String httpUrl;

        public String getRotationUrl() {
            return rotationUrl;
        }

        public String getHttpUrl() {
            return httpUrl;
        }
    }
}
