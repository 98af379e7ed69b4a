/*
 * Holds the code and message of an SMS request reply. code is a String, so success is tested with
 * "10000".equals(code), and toString prints both.
 */
package com.galbeto.youyue.bean;

/**
 * The reply to an SMS code request; "10000" is success.
 */
public class SMSBean {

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
        return "SMSBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
