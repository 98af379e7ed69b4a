/*
 * Mutable record linking a target side (id and name) to a userinfo side (id, name and picture),
 * plus creation and verification text, a verification state and a send count; values pass through
 * setters and getters unchanged.
 */
package com.galbeto.youyue.bean;

public class PrivacyPhotoRecordBean {
    private String id;
    private String targetName;
    private String targetId;
    private String userinfoPicture;
    private String userinfoName;
    private String userinfoId;
    /**
     * createData and verificationData are plain strings, so no date or format check happens when
     * they are set.
     */
    private String createData;
    private String verificationData;
    /**
     * verificationState and sendNum are primitive ints that read 0 when never set, so an unset
     * record looks the same as one whose state and count really are 0.
     */
    private int verificationState;
    private int sendNum;

    public String getCreateData() {
        return createData;
    }

    public String getId() {
        return id;
    }

    public int getSendNum() {
        return sendNum;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getUserinfoId() {
        return userinfoId;
    }

    public String getUserinfoName() {
        return userinfoName;
    }

    public String getUserinfoPicture() {
        return userinfoPicture;
    }

    public String getVerificationData() {
        return verificationData;
    }

    public int getVerificationState() {
        return verificationState;
    }

    public void setCreateData(String createData) {
        this.createData = createData;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The count is stored exactly as given, including negative values, with no bounds applied.
     */
    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setUserinfoId(String userinfoId) {
        this.userinfoId = userinfoId;
    }

    public void setUserinfoName(String userinfoName) {
        this.userinfoName = userinfoName;
    }

    public void setUserinfoPicture(String userinfoPicture) {
        this.userinfoPicture = userinfoPicture;
    }

    public void setVerificationData(String verificationData) {
        this.verificationData = verificationData;
    }

    public void setVerificationState(int verificationState) {
        this.verificationState = verificationState;
    }
}
