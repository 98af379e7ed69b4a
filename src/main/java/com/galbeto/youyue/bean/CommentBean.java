/*
 * Getter-only holder for one comment's author name, text and avatar path; absent fields stay null.
 */
package com.galbeto.youyue.bean;

/**
 * One comment on a post.
 */
public class CommentBean {

    private String fromName;
    private String commentContext;
    /**
     * The commenter's avatar, relative to Constants.IMG_BASE_URL.
     */
    private String imgUrl;

    public String getFromName() {
        return fromName;
    }

    public String getCommentContext() {
        return commentContext;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
