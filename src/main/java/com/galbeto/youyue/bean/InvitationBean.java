/*
 * Holds one invitation row with getters only. The name, the sex flag and the reward are all
 * strings, so the reward is parsed before it is counted.
 */
package com.galbeto.youyue.bean;

/**
 * One user I invited, and the reward in VIP days.
 */
public class InvitationBean {

    private String coverName;
    /**
     * "1" is male.
     */
    private String coverSex;
    private String inviteReward;

    public String getCoverName() {
        return coverName;
    }

    public String getCoverSex() {
        return coverSex;
    }

    public String getInviteReward() {
        return inviteReward;
    }
}
