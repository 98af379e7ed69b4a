/*
 * Holds a charge status, a code, a message and a nested DataBean with two strings, mobileName and
 * tradeNo. It is a plain mutable container: each getter returns its field exactly as last set, and
 * nothing is checked or converted.
 */
package com.galbeto.youyue.bean;

public class KeyLoginBean {

    /**
     * An int, so it reads 0 until setChargeStatus is called, and that cannot be told apart from a
     * stored 0.
     */
    private int chargeStatus;
    private String code;
    private DataBean data;
    private String message;

    public int getChargeStatus() {
        return chargeStatus;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String mobileName;
        private String tradeNo;

        public String getMobileName() {
            return mobileName;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setMobileName(String mobileName) {
            this.mobileName = mobileName;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
}
