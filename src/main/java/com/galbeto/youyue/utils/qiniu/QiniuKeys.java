/*
 * Reads the access and secret keys once at class load from system properties, each with a fixed
 * default.
 */
package com.galbeto.youyue.utils.qiniu;

/**
 * The Qiniu account's key pair, from the system properties youyue.qiniu.ak and youyue.qiniu.sk.
 */
public class QiniuKeys {
    public static final String ACCESS_KEY = System.getProperty("youyue.qiniu.ak", "YOUR_QINIU_AK");
    public static final String SECRET_KEY = System.getProperty("youyue.qiniu.sk", "YOUR_QINIU_SK");
}
