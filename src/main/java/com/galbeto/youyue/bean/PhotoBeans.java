/*
 * Models a paged photo listing. The outer object holds an error code and message plus one
 * ResultBeanX. That wrapper holds the paging figures and the list of ResultBean photo entries.
 * Reading goes through the outer getResult(), then ResultBeanX.getResult() for the entries. A null
 * check is needed at each step, since any level may be unset, and every accessor passes its field
 * through unchanged.
 */
package com.galbeto.youyue.bean;

import java.util.List;

public class PhotoBeans {

    private String errorCode;
    private String errorMsg;
    private ResultBeanX result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    /**
     * Both this wrapper and the outer class expose getResult, one returning this object and the
     * other the entry list, so the call chain must be followed one level at a time.
     */
    public static class ResultBeanX {

        /**
         * firstPage is the only paging value held as a boolean and reads false when never set.
         */
        private boolean firstPage;
        /**
         * The paging figures are strings, so they must be parsed before any comparison: compared
         * as text, "10" sorts before "9" because the first characters '1' and '9' decide it.
         */
        private String pageSize;
        private String startPage;
        private String totalPages;
        private String totalResults;
        private List<ResultBean> result;

        public String getPageSize() {
            return pageSize;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public String getStartPage() {
            return startPage;
        }

        public String getTotalPages() {
            return totalPages;
        }

        public String getTotalResults() {
            return totalResults;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public void setStartPage(String startPage) {
            this.startPage = startPage;
        }

        public void setTotalPages(String totalPages) {
            this.totalPages = totalPages;
        }

        public void setTotalResults(String totalResults) {
            this.totalResults = totalResults;
        }

        /**
         * Static nested type for one photo, which can be created without any ResultBeanX instance.
         */
        public static class ResultBean {

            private String description;
            /**
             * hasPreview is held as text, while restricted and isMyself below are primitive
             * booleans that read false when never set.
             */
            private String hasPreview;
            private String id;
            /**
             * The field is named isMyself, but its accessors are isMyself() and setMyself, so
             * under bean naming the property is myself; a mapper that matches fields sees
             * isMyself, and one that matches accessors sees myself.
             */
            private boolean isMyself;
            private String name;
            private String photoUrl;
            private boolean restricted;
            private String serialNumber;
            private String userId;

            public String getDescription() {
                return description;
            }

            public String getHasPreview() {
                return hasPreview;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getUserId() {
                return userId;
            }

            public boolean isMyself() {
                return isMyself;
            }

            public boolean isRestricted() {
                return restricted;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setHasPreview(String hasPreview) {
                this.hasPreview = hasPreview;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * The assignment needs no this. prefix because the parameter name myself differs from
             * the field name.
             */
            public void setMyself(boolean myself) {
                isMyself = myself;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public void setRestricted(boolean restricted) {
                this.restricted = restricted;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
