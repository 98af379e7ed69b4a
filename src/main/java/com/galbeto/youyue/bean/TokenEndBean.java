/*
 * Flat holder for an id, a token string, effective, expiration_seconds and two long time fields,
 * with no nested types and no logic beyond get and set.
 */
package com.galbeto.youyue.bean;

public class TokenEndBean {

    private String id;
    private String token;
    private int effective;
    private int expiration_seconds;
    /**
     * Both time fields are long, unlike the String versions in TokenBean.DataBean, so a value
     * beyond the int range fits without overflow.
     */
    private long expiration_time;
    private long update_time;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getEffective() {
        return effective;
    }

    public int getExpiration_seconds() {
        return expiration_seconds;
    }

    public long getExpiration_time() {
        return expiration_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEffective(int effective) {
        this.effective = effective;
    }

    public void setExpiration_seconds(int expiration_seconds) {
        this.expiration_seconds = expiration_seconds;
    }

    public void setExpiration_time(long expiration_time) {
        this.expiration_time = expiration_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
