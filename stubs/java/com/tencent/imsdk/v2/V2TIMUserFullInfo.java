// Stand-in for Tencent IM V2TIM's V2TIMUserFullInfo (native, can't run here): a user's profile.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String nickName;
    private String faceUrl;
    private int gender;

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * Stored but never read back, while V2TIM also offers getGender.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }
}
