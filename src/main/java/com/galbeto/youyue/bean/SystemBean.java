/*
 * Pairs a type string with a list of DataBean entries; it is built with both values or empty and
 * then filled through setters.
 */
package com.galbeto.youyue.bean;

import java.util.List;

public class SystemBean {

    private String type;
    private List<DataBean> data;

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public SystemBean(String type, List<DataBean> data) {
        this.type = type;
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SystemBean{" +
                "type='" + type + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Leaves type and data null, so toString prints null for both.
     */
    public SystemBean() {
    }
}
