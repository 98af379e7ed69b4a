/*
 * Getter-only holder filled from the order reply. toString prints all three fields for logging,
 * and an absent code reads as 0, never as success.
 */
package com.galbeto.youyue.bean;

/**
 * An Alipay order reply: code 100000 is success (an int, unlike BaseBean), and data is the signed
 * order string handed to PayTask.
 */
public class AliPayBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AliPayBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
