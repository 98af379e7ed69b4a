/*
 * Holds the occupation catalogue as a two-level list: each DataBean is a trade with a name, and
 * its sonData holds the jobs of that trade, each only a name.
 */
package com.galbeto.youyue.bean;

import java.util.List;

/**
 * The occupation catalogue: each trade with its jobs; code 10000 (an int) is success.
 */
public class WorkBean {

    /**
     * An int, unlike HomeUserInfoBean's String code, so it is compared numerically.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "WorkBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String name;
        private List<SonDataBean> sonData;

        public String getName() {
            return name;
        }

        /**
         * Null when a trade arrives without a jobs list, so check it before iterating.
         */
        public List<SonDataBean> getSonData() {
            return sonData;
        }

        public static class SonDataBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
