/*
 * Holds the server's reply to a WeChat Pay order: an int code, a message and a DataBean whose
 * seven strings fill the fields of a PayReq. The class has getters only; @SerializedName maps the
 * JSON key "package" onto packageX so the reply parses. toString prints every field, sign
 * included.
 */
package com.galbeto.youyue.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order reply: code 100000 (an int) is success, and data holds the fields of the
 * PayReq to send.
 */
public class PayBean {

    /**
     * An int, unlike the String codes of LikeBean and SMSBean, so it is compared numerically with
     * 100000.
     */
    private int code;
    private String msg;
    /**
     * Gson leaves this null when the reply has no data object, so check it before reading the
     * order fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PayBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" in the JSON, which is a Java keyword.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as the string the server sent. The sign is computed over these values, so they are
         * passed to the PayReq exactly as received, with no reformatting.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "appid='" + appid + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", packageX='" + packageX + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", sign='" + sign + '\'' +
                    '}';
        }
    }
}
