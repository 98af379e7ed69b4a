/*
 * Holds a response with an int code, a String msg, two untyped Object fields named extra and
 * sumCount, and a nested DataBean of four Strings, shaped like the sample in the class comment.
 * Getters return exactly what setters stored; nothing is parsed, checked or defaulted beyond
 * Java's own.
 */
package com.galbeto.youyue.bean;

public class MessageTopBean {

    /**
     * code : 0
     * data : {"context":"ada","createData":"asdad","createPeople":"asdad","id":"asdasd"}
     * extra : 0
     * msg : 成功
     * sumCount : 0
     */

    private int code;
    private DataBean data;
    /**
     * Typed as Object, so check the getter's result with instanceof before casting; a number and a
     * string would both fit here.
     */
    private Object extra;
    private String msg;
    /**
     * Also an Object, unlike LoginBean's String sumCount, so code handling both must convert each
     * one separately.
     */
    private Object sumCount;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public Object getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Object getSumCount() {
        return sumCount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSumCount(Object sumCount) {
        this.sumCount = sumCount;
    }

    public static class DataBean {
        /**
         * context : ada
         * createData : asdad
         * createPeople : asdad
         * id : asdasd
         */

        private String context;
        /**
         * Plain text with no date type or format check.
         */
        private String createData;
        private String createPeople;
        private String id;

        public String getContext() {
            return context;
        }

        public String getCreateData() {
            return createData;
        }

        public String getCreatePeople() {
            return createPeople;
        }

        public String getId() {
            return id;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setCreateData(String createData) {
            this.createData = createData;
        }

        public void setCreatePeople(String createPeople) {
            this.createPeople = createPeople;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
