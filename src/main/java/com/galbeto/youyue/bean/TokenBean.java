/*
 * Holds a response whose code, data and msg are all plain Strings, plus a nested DataBean that
 * groups fields such as token, expiration_seconds and expiration_time. Nothing here parses or
 * validates; setters store values and getters return them as given.
 */
package com.galbeto.youyue.bean;

public class TokenBean {

    private String code;
    /**
     * Typed String rather than DataBean, so the nested type's getters can't be reached through
     * this field.
     */
    private String data;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int effective;
        /**
         * Snake_case field names carry through to the accessor names, for example
         * getExpiration_seconds.
         */
        private int expiration_seconds;
        /**
         * Kept as a String here, while TokenEndBean stores expiration_time and update_time as
         * long.
         */
        private String expiration_time;
        private String id;
        /**
         * signKey and appid are typed Object and accept any value; cast them only after checking
         * the runtime type.
         */
        private Object signKey;
        private String token;
        private String update_time;
        private Object appid;

        public Object getAppid() {
            return appid;
        }

        public void setAppid(Object appid) {
            this.appid = appid;
        }

        public int getEffective() {
            return effective;
        }

        public int getExpiration_seconds() {
            return expiration_seconds;
        }

        public String getExpiration_time() {
            return expiration_time;
        }

        public String getId() {
            return id;
        }

        public Object getSignKey() {
            return signKey;
        }

        public String getToken() {
            return token;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setEffective(int effective) {
            this.effective = effective;
        }

        public void setExpiration_seconds(int expiration_seconds) {
            this.expiration_seconds = expiration_seconds;
        }

        public void setExpiration_time(String expiration_time) {
            this.expiration_time = expiration_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSignKey(Object signKey) {
            this.signKey = signKey;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
