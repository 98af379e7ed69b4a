/*
 * Holds the outcome of a like request: an error code and a message as text, plus a nested result
 * with the like flag and the like count. Both levels are plain mutable holders with no checks.
 * result stays null until setResult is called, so callers must test it before reading isLiked or
 * likedCount.
 */
package com.galbeto.youyue.bean;

public class GiveLikeBean {

    private String errorCode;
    private String errorMsg;
    private ResultBean result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int isLiked;
        private int likedCount;

        public int getIsLiked() {
            return isLiked;
        }

        public int getLikedCount() {
            return likedCount;
        }

        public void setIsLiked(int isLiked) {
            this.isLiked = isLiked;
        }

        public void setLikedCount(int likedCount) {
            this.likedCount = likedCount;
        }
    }
}
