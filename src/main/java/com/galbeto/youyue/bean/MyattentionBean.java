/*
 * Mutable holder for one entry with an id, login number, picture url, name, age, work, opera text
 * and an integer like state; each value is written and read only through its paired setter and
 * getter, with no checks or conversions.
 */
package com.galbeto.youyue.bean;

public class MyattentionBean {

    private String id;
    private String loginNo;
    private String url;
    private String name;
    private String age;
    private String work;
    private String opera;
    /**
     * The text fields stay null until set, but likeState is a primitive and reads as 0 when it has
     * never been set.
     */
    private int likeState;

    public String getAge() {
        return age;
    }

    public String getId() {
        return id;
    }

    public int getLikeState() {
        return likeState;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public String getName() {
        return name;
    }

    public String getOpera() {
        return opera;
    }

    public String getUrl() {
        return url;
    }

    public String getWork() {
        return work;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpera(String opera) {
        this.opera = opera;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWork(String work) {
        this.work = work;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all eight fields for logging, in which unset strings print as
        // null; the text opens with the label DataBean, so search logs for that label.
        return "DataBean{" +
                "id='" + id + '\'' +
                ", loginNo='" + loginNo + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", age='" + age + '\'' +
                ", work='" + work + '\'' +
                ", opera='" + opera + '\'' +
                ", likeState=" + likeState +
                '}';
    }
}
