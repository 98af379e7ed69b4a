/*
 * Generic reply envelope with getters only, so its fields are filled by reflective
 * deserialization. Callers compare code as a string.
 */
package com.galbeto.youyue.baseUtils;

/**
 * The server's reply envelope: code "10000" is success, and sumCount is the total behind a paged
 * list.
 */
public class BaseBean<T> {

    private String code;
    private String msg;
    private T data;
    /**
     * An int, so a reply without it reads as 0.
     */
    private int sumCount;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getSumCount() {
        return sumCount;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", sumCount=" + sumCount +
                '}';
    }
}
