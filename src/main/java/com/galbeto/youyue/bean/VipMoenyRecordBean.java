/*
 * Holds a response made of an int code, a msg, an untyped sumCount and a List of DataBean records.
 * Each DataBean is a flat set of String ids, int values, and String dates and text. Neither class
 * checks or converts anything; values stay as set, and unset fields read as null or 0.
 */
package com.galbeto.youyue.bean;

import java.util.List;

public class VipMoenyRecordBean {

    /**
     * An int here, unlike the String code in SystemMessageBean and TokenBean, so compare it with
     * ==.
     */
    private int code;
    private String msg;
    /**
     * Typed Object, so it may hold a number, a string or null; check the runtime type before
     * casting.
     */
    private Object sumCount;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getSumCount() {
        return sumCount;
    }

    public void setSumCount(Object sumCount) {
        this.sumCount = sumCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The int fields reMoney, reTerm, isDefault and deviceType default to 0, so an unset value
     * can't be told from a real 0.
     */
    public static class DataBean {

        private String id;
        private String productId;
        /**
         * Stored as int here, while WalletMoenyRecordBean.DataBean keeps reMoney as a String, so
         * the two can't share arithmetic code without parsing.
         */
        private int reMoney;
        private int reTerm;
        private int isDefault;
        private int deviceType;
        private String reCompany;
        private String reDescribe;
        private String createDate;
        private String updateAccount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getReMoney() {
            return reMoney;
        }

        public void setReMoney(int reMoney) {
            this.reMoney = reMoney;
        }

        public int getReTerm() {
            return reTerm;
        }

        public void setReTerm(int reTerm) {
            this.reTerm = reTerm;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getReCompany() {
            return reCompany;
        }

        public void setReCompany(String reCompany) {
            this.reCompany = reCompany;
        }

        public String getReDescribe() {
            return reDescribe;
        }

        public void setReDescribe(String reDescribe) {
            this.reDescribe = reDescribe;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateAccount() {
            return updateAccount;
        }

        public void setUpdateAccount(String updateAccount) {
            this.updateAccount = updateAccount;
        }
    }
}
