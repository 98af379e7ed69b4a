/*
 * Models a response with a code, a message, a sumCount string and one DataBean holding integer
 * counters plus id and userid. Callers read getData() and then the counter they need. Each
 * accessor passes its field straight through, and the nested DataBean does not depend on any outer
 * instance.
 */
package com.galbeto.youyue.bean;

public class PushTypeBean {

    /**
     * code and sumCount are strings even though sumCount names a count, so adding or comparing it
     * needs parsing first, which throws NumberFormatException on null or non-numeric text.
     */
    private String code;
    /**
     * Stays null until setData runs, so reading any counter through getData() before that throws
     * NullPointerException.
     */
    private DataBean data;
    private String msg;
    private String sumCount;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    /**
     * Static nested type; SystemBean's unqualified DataBean does not refer to it, because it is
     * not imported there.
     */
    public static class DataBean {

        /**
         * All nine counters are primitive ints, so an absent counter reads 0 and each holds at
         * most 2147483647.
         */
        private int apply;
        private int evaluate;
        private int examine;
        private int fabulous;
        private String id;
        private int likes;
        private int profit;
        private int program;
        private int social;
        private int system;
        private String userid;

        public int getApply() {
            return apply;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public int getExamine() {
            return examine;
        }

        public int getFabulous() {
            return fabulous;
        }

        public String getId() {
            return id;
        }

        public int getLikes() {
            return likes;
        }

        public int getProfit() {
            return profit;
        }

        public int getProgram() {
            return program;
        }

        public int getSocial() {
            return social;
        }

        public int getSystem() {
            return system;
        }

        public String getUserid() {
            return userid;
        }

        public void setApply(int apply) {
            this.apply = apply;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public void setExamine(int examine) {
            this.examine = examine;
        }

        public void setFabulous(int fabulous) {
            this.fabulous = fabulous;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setProfit(int profit) {
            this.profit = profit;
        }

        public void setProgram(int program) {
            this.program = program;
        }

        public void setSocial(int social) {
            this.social = social;
        }

        public void setSystem(int system) {
            this.system = system;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
