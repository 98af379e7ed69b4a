package com.galbeto.youyue.bean;

/**
 * A system message row as SystemBean caches it: the same fields as SystemMessageBean.DataBean.
 */
public class DataBean extends SystemMessageBean.DataBean {
}
