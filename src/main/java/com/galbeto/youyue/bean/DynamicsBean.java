/*
 * Holds one post of the square together with its author's profile fields. The class has getters
 * only, so its values come from deserializing a reply and never change afterwards. The counts
 * (praiseNo, commentNo), age and distance arrive as strings and must be parsed before any
 * arithmetic.
 */
package com.galbeto.youyue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the square with its author, sent whole to TraceInfoActivity as the "dataBean" extra,
 * so it and its album are Serializable.
 */
public class DynamicsBean implements Serializable {

    /**
     * The post's id; userinfoId is its author's.
     */
    private int id;
    private String userinfoId;
    /**
     * The author's account; a like sends it as toLoginNo.
     */
    private String loginNo;
    private String nickName;
    /**
     * The author's avatar, relative to Constants.IMAGE_URL.
     */
    private String picture;
    private String context;
    private String createDate;
    /**
     * Like and comment counts are strings, so bumping a count after a like means parsing it,
     * adding one and keeping the result elsewhere, because the class has no setters.
     */
    private String praiseNo;
    private String commentNo;
    /**
     * In km; null when unknown.
     */
    private String distance;
    private String city;
    /**
     * 1 male, 2 female.
     */
    private int sex;
    private String age;
    private String body;
    /**
     * 1 is a VIP.
     */
    private int memberType;
    /**
     * 1 has passed the real-person check.
     */
    private int isAuthStatus;
    /**
     * "2" is a verified goddess.
     */
    private String goddess;
    /**
     * Null when the reply carries no album. Every element must itself be Serializable for the
     * whole post to go into an Intent extra.
     */
    private List<AlbumBean> album;

    public int getId() {
        return id;
    }

    public String getUserinfoId() {
        return userinfoId;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicture() {
        return picture;
    }

    public String getContext() {
        return context;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPraiseNo() {
        return praiseNo;
    }

    public String getCommentNo() {
        return commentNo;
    }

    public String getDistance() {
        return distance;
    }

    public String getCity() {
        return city;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getBody() {
        return body;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getIsAuthStatus() {
        return isAuthStatus;
    }

    public String getGoddess() {
        return goddess;
    }

    public List<AlbumBean> getAlbum() {
        return album;
    }

    /**
     * Serializable because it sits inside the post's album list. Writing a post whose list held a
     * non-serializable element would throw NotSerializableException.
     */
    public static class AlbumBean implements Serializable {

        private String id;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
