/*
 * Mutable holder for a paged list of messages: the outer object carries code, msg, sumCount, an
 * ExtraBean with two values and a List of DataBean entries. Every field starts as null or 0 and
 * changes only through its setter, and no method checks or derives anything. Getters return the
 * stored references themselves, so a caller that changes the returned List changes the one held
 * here.
 */
package com.galbeto.youyue.bean;

import java.util.List;

public class SystemMessageBean {

    /**
     * Held as a String, so compare it with equals, not ==; VipMoenyRecordBean and
     * WalletMoenyRecordBean type code as int instead.
     */
    private String code;
    private String msg;
    /**
     * A primitive int, so a bean whose setter was never called reports 0 rather than null, and 0
     * alone can't tell an empty result from an unset one.
     */
    private int sumCount;
    private ExtraBean extra;
    /**
     * No copy is made on set or get, and null stays null, so check before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getSumCount() {
        return sumCount;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Nested holder for the extra values; it has no link back to the outer object.
     */
    public static class ExtraBean {

        /**
         * Typed Object, so it can hold any value; check its runtime type before casting.
         */
        private Object inTotal;
        private int surplus;

        public Object getInTotal() {
            return inTotal;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setInTotal(Object inTotal) {
            this.inTotal = inTotal;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }
    }

    /**
     * One entry of data. The int fields receiveType, unreadNum and receiveState default to 0,
     * while the String fields default to null.
     */
    public static class DataBean {

        private String id;
        private String pushTitle;
        private String pushAlert;
        private String pushType;
        private String deviceType;
        private int receiveType;
        private String extrasParam;
        private String createData;
        private int unreadNum;
        private int receiveState;
        private String receiveId;

        public String getId() {
            return id;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public String getPushAlert() {
            return pushAlert;
        }

        public String getPushType() {
            return pushType;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getReceiveType() {
            return receiveType;
        }

        public String getExtrasParam() {
            return extrasParam;
        }

        public String getCreateData() {
            return createData;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public int getReceiveState() {
            return receiveState;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public void setPushAlert(String pushAlert) {
            this.pushAlert = pushAlert;
        }

        public void setPushType(String pushType) {
            this.pushType = pushType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setReceiveType(int receiveType) {
            this.receiveType = receiveType;
        }

        public void setExtrasParam(String extrasParam) {
            this.extrasParam = extrasParam;
        }

        public void setCreateData(String createData) {
            this.createData = createData;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public void setReceiveState(int receiveState) {
            this.receiveState = receiveState;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }
    }
}
