/*
 * Holds a response made of an int code, a msg, untyped sumCount and extra values, and a List of
 * DataBean records whose fields are all Strings. Both classes override toString. The outer one
 * prints data through the List's own toString, which for standard List types calls each DataBean's
 * toString in turn.
 */
package com.galbeto.youyue.bean;

import java.util.List;

public class WalletMoenyRecordBean {

    private int code;
    private String msg;
    /**
     * sumCount and extra are both Object, so check the runtime type before casting either one.
     */
    private Object sumCount;
    private Object extra;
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

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only msg is wrapped in single quotes; with code 0, msg ok and everything else unset,
        // this prints WalletMoenyRecordBean{code=0, msg='ok', sumCount=null, extra=null,
        // data=null}.
        return "WalletMoenyRecordBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", sumCount=" + sumCount +
                ", extra=" + extra +
                ", data=" + data +
                '}';
    }

    /**
     * Every field is a String, including reMoney, coinNum and isDefault, so numeric use needs a
     * null check and parsing by the caller.
     */
    public static class DataBean {

        private String id;
        private String productId;
        private String reMoney;
        private String coinNum;
        private String isDefault;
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

        public String getReMoney() {
            return reMoney;
        }

        public void setReMoney(String reMoney) {
            this.reMoney = reMoney;
        }

        public String getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(String coinNum) {
            this.coinNum = coinNum;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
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

        @Override
        public String toString() {
            // id, productId, createDate and updateAccount are quoted, while reMoney, coinNum and
            // isDefault print bare even though they are Strings; for example, id x and reMoney 6
            // appear as id='x' and reMoney=6.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", productId='" + productId + '\'' +
                    ", reMoney=" + reMoney +
                    ", coinNum=" + coinNum +
                    ", isDefault=" + isDefault +
                    ", createDate='" + createDate + '\'' +
                    ", updateAccount='" + updateAccount + '\'' +
                    '}';
        }
    }
}
