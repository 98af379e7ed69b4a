/*
 * Holds a like reply's code and message. code is a String, so success is tested with
 * "10000".equals(code), and toString prints both values.
 */
package com.galbeto.youyue.bean;

/**
 * The reply to a like, not wrapped in BaseBean; "10000" is success.
 */
public class LikeBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "LikeBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
