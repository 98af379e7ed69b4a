/*
 * Flat holder for a single record: the user's id, userinfoId, nickName and loginNo, a coinBalance
 * and coinNum, flowType and detailType values, a flowDescribe text, the target's id, nickname and
 * loginNo, and a createDate String. No method derives or checks anything; each getter returns what
 * its setter last stored.
 */
package com.galbeto.youyue.bean;

public class WalletRecordBean {

    private String id;
    private String userinfoId;
    private String nickName;
    private String loginNo;
    /**
     * coinBalance and coinNum are int, so they default to 0 when unset, and nothing here keeps
     * coinBalance consistent with coinNum.
     */
    private int coinBalance;
    private int coinNum;
    /**
     * flowType and detailType are bare ints with no constants defined here, so their meaning comes
     * from whatever sets them.
     */
    private int flowType;
    private String flowDescribe;
    /**
     * The target fields are independent of the user fields and may each be null when unset.
     */
    private String targetId;
    private String targetNickName;
    private String targetLoginNo;
    private int detailType;
    /**
     * Kept as a String, with no date parsing or format check.
     */
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserinfoId() {
        return userinfoId;
    }

    public void setUserinfoId(String userinfoId) {
        this.userinfoId = userinfoId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public int getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(int coinBalance) {
        this.coinBalance = coinBalance;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public int getFlowType() {
        return flowType;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public String getFlowDescribe() {
        return flowDescribe;
    }

    public void setFlowDescribe(String flowDescribe) {
        this.flowDescribe = flowDescribe;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public String getTargetLoginNo() {
        return targetLoginNo;
    }

    public void setTargetLoginNo(String targetLoginNo) {
        this.targetLoginNo = targetLoginNo;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
