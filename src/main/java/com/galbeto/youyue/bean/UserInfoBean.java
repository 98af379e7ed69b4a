/*
 * Holds a user-info response as plain mutable objects: an outer envelope with an error code, an
 * error message and one nested result, and the result carries a large set of text values plus
 * lists of small nested records. No method computes anything; each accessor reads or writes one
 * field unchanged, so whatever fills the objects decides all content, and fields never set stay
 * null, or false for the booleans in the photo record. Data goes in through setters and out
 * through getters, and toString starts at the envelope and descends into the result, each printing
 * every field it declares. No call order is required, and no field is kept in step with any other.
 */
package com.galbeto.youyue.bean;

import java.util.List;

/**
 * Envelope type with an implicit no-arg constructor, so a new instance has all three fields null.
 * Nothing here ties the error fields to the result: a caller may see an error code together with a
 * non-null result, or neither, and must decide for itself which one to trust before reading result
 * values.
 */
public class UserInfoBean {

    /**
     * Kept as text, not a number, so any check against an expected code has to compare strings
     * with equals, and has to handle null when the value was never set.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * Stored by reference, so changes made later to the ResultBean passed to setResult are seen
     * through getResult without calling the setter again.
     */
    private ResultBean result;

    /**
     * Getters hand back exactly what was last stored, null included; none of them substitutes a
     * default or throws, so null checks fall to the caller.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Setters assign with no validation or trimming; null is accepted and clears the field, and if
     * a setter is called twice, the second value replaces the first.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Overridden so logging an envelope shows its contents instead of the default
     * class-name-and-hash form.
     */
    @Override
    public String toString() {
        // String concatenation turns null into the text null, so the quotes still appear: with
        // errorCode "E1", errorMsg unset and result unset the output is
        // UserInfoBean{errorCode='E1', errorMsg='null', result=null}, and a non-null result
        // expands through ResultBean.toString.
        return "UserInfoBean{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Payload type with many text fields and several lists of nested records; being a static
     * nested class, it can be created on its own without an enclosing UserInfoBean instance. Like
     * the envelope it holds no logic, so every value carries no meaning beyond the text stored in
     * it.
     */
    public static class ResultBean {

        /**
         * Scalar fields here are String even where the names suggest numbers, dates, coordinates
         * or flags; any arithmetic, date handling or boolean test needs the caller to parse the
         * text and cope with null or malformed values.
         */
        private String jobTitle;
        /**
         * A list of plain strings, unlike the lists of record types declared further down; it is
         * null until set, which is different from an empty list, so callers iterating it must test
         * for null first.
         */
        private List<String> contactUserAvatars;
        private String lastIp;
        /**
         * Coordinates kept as text; a caller computing a distance must parse both lat and lng, and
         * a failure to parse either one should be handled before the pair is used.
         */
        private String lat;
        private String lng;
        private String loginArea;
        private String loginCity;
        private String loginProvince;
        private String makeFriendsWay;
        private String makeFriendsWayId;
        /**
         * maxAge and minAge are independent strings and nothing checks that one is not below the
         * other; comparing them as text gives lexical order, for example "9".compareTo("10") is
         * positive, so parse to integers before comparing.
         */
        private String maxAge;
        private String memberLevel;
        private String memberType;
        private String minAge;
        /**
         * Amount-like fields such as money, rechargeMoney, refereeMoney and photoPrice are text,
         * so no rounding or scale is applied here; parse them before any sum so that "1.50" plus
         * "2" becomes 3.5 and not the concatenated "1.502".
         */
        private String money;
        private String myInvitationCode;
        private String nickName;
        private String openId;
        private String orderCount;
        private String orderType;
        /**
         * Paging values held as strings on the result object itself; no range is enforced, so
         * zero, negative or non-numeric text passes through unchanged.
         */
        private String pageIndex;
        private String pageSize;
        /**
         * These values, like every other scalar field in this class, are stored as given and
         * appear verbatim in the toString output.
         */
        private String password;
        private String payPassword;
        private String personalizedSignature;
        private String phone;
        private String photo;
        private String photoCharge;
        private String photoMoney;
        private String photoPermission;
        private String photoPrice;
        private String province;
        private String qq;
        private String qqOpenId;
        private String realName;
        private String rechargeMoney;
        private String refereeMoney;
        private String refreeSize;
        private String registerIp;
        private String rewardInviterMoney;
        private String salt;
        private String sex;
        private String state;
        private String umengType;
        private String updateTime;
        private String userContactPrice;
        private String userId;
        private String userLanguage;
        private String userName;
        private String userStyle;
        private String viewMyCount;
        private String vipEndDate;
        private String vipMonth;
        private String weight;
        private String weixin;
        private String wxQrcode;
        /**
         * Each list field below holds its own record type; a null list means never set, which
         * differs from an empty list, and iteration code must allow for both.
         */
        private List<DateConditionListBean> dateConditionList;
        private List<DateContentListBean> dateContentList;
        /**
         * A list of records, separate from the emotionalState string field declared later; setting
         * one never changes the other, so code that reads one of them does not see values placed
         * only in the other.
         */
        private List<EmotionStateBean> emotionState;
        private List<PhotoInfoListBean> photoInfoList;
        private List<StyleListBean> styleList;
        private List<UserTracePhotoListBean> userTracePhotoList;
        private List<VoiceListBean> voiceList;
        /**
         * Declaration order has no effect on behaviour; the toString method lists fields in its
         * own fixed order, so a new field shows up in the output only if it is also added there by
         * hand.
         */
        private String age;
        private String digitalId;
        private String labelNames;
        private String agentLevel;
        private String area;
        private String attentionCount;
        private String awardedDays;
        private String birthday;
        /**
         * Flag-like fields such as isFollow, isActivity and isSameSex are strings, not booleans,
         * so they have getIs... getters and any test must compare the text; a null value fails
         * every equals comparison made against a literal.
         */
        private String isFollow;
        /**
         * The single dateContent string is independent of dateContentList; the two are stored and
         * returned separately and never derived from each other.
         */
        private String dateContent;
        private String brokerage;
        private String bust;
        private String isActivity;
        private String carNumber;
        private String carPhotoA;
        private String carPhotoB;
        private String category;
        private String certificationState;
        private String isSameSex;
        private String city;
        private String code;
        private String codeRandom;
        private String commentCount;
        private String contactPermission;
        private String createTime;
        private String credentialsSalt;
        /**
         * Same relationship as above: dateCondition is a lone string, unrelated in code to
         * dateConditionList.
         */
        private String dateCondition;
        private String dateRecordShow;
        private String deviceToken;
        private String deviceType;
        /**
         * dis, disTop and doubleDis are all text, so a numeric-looking name such as doubleDis
         * still needs parsing before use as a number.
         */
        private String dis;
        private String disTop;
        private String doubleDis;
        /**
         * Independent of the emotionState list; see the note on that field.
         */
        private String emotionalState;
        private String figure;
        private String focusedCount;
        private String freeContactTimes;
        private String height;
        private String id;
        private String integral;
        private String intervalHours;
        private String invitationCode;
        private String invitedNum;
        private String isAuthStatus;
        private String isDelete;
        private String isTest;
        /**
         * The accessors keep this exact casing, getIspayPassword and getIstop, rather than a
         * camel-cased form, so callers must use those names as they stand.
         */
        private String ispayPassword;
        private String istop;
        /**
         * jmessageUsername is the last field declared, but toString prints it before jobTitle,
         * following its own alphabetical-style order.
         */
        private String jmessageUsername;

        /**
         * Getters return the stored reference directly with no copy or default, so each can return
         * null when its field was never set.
         */
        public String getAge() {
            return age;
        }

        public String getAgentLevel() {
            return agentLevel;
        }

        public String getArea() {
            return area;
        }

        public String getAttentionCount() {
            return attentionCount;
        }

        public String getAwardedDays() {
            return awardedDays;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBrokerage() {
            return brokerage;
        }

        public String getBust() {
            return bust;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getCarPhotoA() {
            return carPhotoA;
        }

        public String getCarPhotoB() {
            return carPhotoB;
        }

        public String getCategory() {
            return category;
        }

        public String getCertificationState() {
            return certificationState;
        }

        public String getCity() {
            return city;
        }

        public String getCode() {
            return code;
        }

        public String getCodeRandom() {
            return codeRandom;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getContactPermission() {
            return contactPermission;
        }

        /**
         * Returns the live list, not a copy: adding to or removing from the returned list changes
         * this object's contents, and the result may be null.
         */
        public List<String> getContactUserAvatars() {
            return contactUserAvatars;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCredentialsSalt() {
            return credentialsSalt;
        }

        public String getDateCondition() {
            return dateCondition;
        }

        public String getDateContent() {
            return dateContent;
        }

        public String getDateRecordShow() {
            return dateRecordShow;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getDigitalId() {
            return digitalId;
        }

        public String getDis() {
            return dis;
        }

        public String getDisTop() {
            return disTop;
        }

        public String getDoubleDis() {
            return doubleDis;
        }

        public String getEmotionalState() {
            return emotionalState;
        }

        public String getFigure() {
            return figure;
        }

        public String getFocusedCount() {
            return focusedCount;
        }

        public String getFreeContactTimes() {
            return freeContactTimes;
        }

        public String getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public String getIntegral() {
            return integral;
        }

        public String getIntervalHours() {
            return intervalHours;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public String getInvitedNum() {
            return invitedNum;
        }

        public String getIsActivity() {
            return isActivity;
        }

        public String getIsAuthStatus() {
            return isAuthStatus;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public String getIsSameSex() {
            return isSameSex;
        }

        public String getIsTest() {
            return isTest;
        }

        /**
         * The name follows the field's casing (ispayPassword), not getIsPayPassword.
         */
        public String getIspayPassword() {
            return ispayPassword;
        }

        public String getIstop() {
            return istop;
        }

        public String getJmessageUsername() {
            return jmessageUsername;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getLabelNames() {
            return labelNames;
        }

        public String getLastIp() {
            return lastIp;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getLoginArea() {
            return loginArea;
        }

        public String getLoginCity() {
            return loginCity;
        }

        public String getLoginProvince() {
            return loginProvince;
        }

        public String getMakeFriendsWay() {
            return makeFriendsWay;
        }

        public String getMakeFriendsWayId() {
            return makeFriendsWayId;
        }

        public String getMaxAge() {
            return maxAge;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getMinAge() {
            return minAge;
        }

        public String getMoney() {
            return money;
        }

        public String getMyInvitationCode() {
            return myInvitationCode;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOpenId() {
            return openId;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getPassword() {
            return password;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getPersonalizedSignature() {
            return personalizedSignature;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPhotoCharge() {
            return photoCharge;
        }

        public String getPhotoMoney() {
            return photoMoney;
        }

        public String getPhotoPermission() {
            return photoPermission;
        }

        public String getPhotoPrice() {
            return photoPrice;
        }

        public String getProvince() {
            return province;
        }

        public String getQq() {
            return qq;
        }

        public String getQqOpenId() {
            return qqOpenId;
        }

        public String getRealName() {
            return realName;
        }

        public String getRechargeMoney() {
            return rechargeMoney;
        }

        public String getRefereeMoney() {
            return refereeMoney;
        }

        public String getRefreeSize() {
            return refreeSize;
        }

        public String getRegisterIp() {
            return registerIp;
        }

        public String getRewardInviterMoney() {
            return rewardInviterMoney;
        }

        public String getSalt() {
            return salt;
        }

        public String getSex() {
            return sex;
        }

        public String getState() {
            return state;
        }

        public String getUmengType() {
            return umengType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserContactPrice() {
            return userContactPrice;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserLanguage() {
            return userLanguage;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserStyle() {
            return userStyle;
        }

        public String getViewMyCount() {
            return viewMyCount;
        }

        public String getVipEndDate() {
            return vipEndDate;
        }

        public String getVipMonth() {
            return vipMonth;
        }

        public String getWeight() {
            return weight;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getWxQrcode() {
            return wxQrcode;
        }

        /**
         * List getters return the same reference held in the field, so edits made through the
         * returned list change this bean, and null means the list was never set.
         */
        public List<DateConditionListBean> getDateConditionList() {
            return dateConditionList;
        }

        public List<DateContentListBean> getDateContentList() {
            return dateContentList;
        }

        public List<EmotionStateBean> getEmotionState() {
            return emotionState;
        }

        public List<PhotoInfoListBean> getPhotoInfoList() {
            return photoInfoList;
        }

        public List<StyleListBean> getStyleList() {
            return styleList;
        }

        public List<UserTracePhotoListBean> getUserTracePhotoList() {
            return userTracePhotoList;
        }

        public List<VoiceListBean> getVoiceList() {
            return voiceList;
        }

        /**
         * Setters store each argument directly with no parsing or range checks; a numeric-looking
         * field accepts any text, including empty or null.
         */
        public void setAge(String age) {
            this.age = age;
        }

        public void setAgentLevel(String agentLevel) {
            this.agentLevel = agentLevel;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAttentionCount(String attentionCount) {
            this.attentionCount = attentionCount;
        }

        public void setAwardedDays(String awardedDays) {
            this.awardedDays = awardedDays;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBrokerage(String brokerage) {
            this.brokerage = brokerage;
        }

        public void setBust(String bust) {
            this.bust = bust;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public void setCarPhotoA(String carPhotoA) {
            this.carPhotoA = carPhotoA;
        }

        public void setCarPhotoB(String carPhotoB) {
            this.carPhotoB = carPhotoB;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCertificationState(String certificationState) {
            this.certificationState = certificationState;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCodeRandom(String codeRandom) {
            this.codeRandom = codeRandom;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setContactPermission(String contactPermission) {
            this.contactPermission = contactPermission;
        }

        /**
         * Keeps the caller's list object; later changes the caller makes to that list are visible
         * through getContactUserAvatars.
         */
        public void setContactUserAvatars(List<String> contactUserAvatars) {
            this.contactUserAvatars = contactUserAvatars;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCredentialsSalt(String credentialsSalt) {
            this.credentialsSalt = credentialsSalt;
        }

        public void setDateCondition(String dateCondition) {
            this.dateCondition = dateCondition;
        }

        public void setDateContent(String dateContent) {
            this.dateContent = dateContent;
        }

        public void setDateRecordShow(String dateRecordShow) {
            this.dateRecordShow = dateRecordShow;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setDigitalId(String digitalId) {
            this.digitalId = digitalId;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public void setDisTop(String disTop) {
            this.disTop = disTop;
        }

        public void setDoubleDis(String doubleDis) {
            this.doubleDis = doubleDis;
        }

        public void setEmotionalState(String emotionalState) {
            this.emotionalState = emotionalState;
        }

        public void setFigure(String figure) {
            this.figure = figure;
        }

        public void setFocusedCount(String focusedCount) {
            this.focusedCount = focusedCount;
        }

        public void setFreeContactTimes(String freeContactTimes) {
            this.freeContactTimes = freeContactTimes;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setIntervalHours(String intervalHours) {
            this.intervalHours = intervalHours;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public void setInvitedNum(String invitedNum) {
            this.invitedNum = invitedNum;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }

        public void setIsAuthStatus(String isAuthStatus) {
            this.isAuthStatus = isAuthStatus;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public void setIsSameSex(String isSameSex) {
            this.isSameSex = isSameSex;
        }

        public void setIsTest(String isTest) {
            this.isTest = isTest;
        }

        public void setIspayPassword(String ispayPassword) {
            this.ispayPassword = ispayPassword;
        }

        public void setIstop(String istop) {
            this.istop = istop;
        }

        public void setJmessageUsername(String jmessageUsername) {
            this.jmessageUsername = jmessageUsername;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public void setLabelNames(String labelNames) {
            this.labelNames = labelNames;
        }

        public void setLastIp(String lastIp) {
            this.lastIp = lastIp;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLoginArea(String loginArea) {
            this.loginArea = loginArea;
        }

        public void setLoginCity(String loginCity) {
            this.loginCity = loginCity;
        }

        public void setLoginProvince(String loginProvince) {
            this.loginProvince = loginProvince;
        }

        public void setMakeFriendsWay(String makeFriendsWay) {
            this.makeFriendsWay = makeFriendsWay;
        }

        public void setMakeFriendsWayId(String makeFriendsWayId) {
            this.makeFriendsWayId = makeFriendsWayId;
        }

        public void setMaxAge(String maxAge) {
            this.maxAge = maxAge;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public void setMinAge(String minAge) {
            this.minAge = minAge;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMyInvitationCode(String myInvitationCode) {
            this.myInvitationCode = myInvitationCode;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }

        public void setPersonalizedSignature(String personalizedSignature) {
            this.personalizedSignature = personalizedSignature;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPhotoCharge(String photoCharge) {
            this.photoCharge = photoCharge;
        }

        public void setPhotoMoney(String photoMoney) {
            this.photoMoney = photoMoney;
        }

        public void setPhotoPermission(String photoPermission) {
            this.photoPermission = photoPermission;
        }

        public void setPhotoPrice(String photoPrice) {
            this.photoPrice = photoPrice;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setQqOpenId(String qqOpenId) {
            this.qqOpenId = qqOpenId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRechargeMoney(String rechargeMoney) {
            this.rechargeMoney = rechargeMoney;
        }

        public void setRefereeMoney(String refereeMoney) {
            this.refereeMoney = refereeMoney;
        }

        public void setRefreeSize(String refreeSize) {
            this.refreeSize = refreeSize;
        }

        public void setRegisterIp(String registerIp) {
            this.registerIp = registerIp;
        }

        public void setRewardInviterMoney(String rewardInviterMoney) {
            this.rewardInviterMoney = rewardInviterMoney;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUmengType(String umengType) {
            this.umengType = umengType;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserContactPrice(String userContactPrice) {
            this.userContactPrice = userContactPrice;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLanguage(String userLanguage) {
            this.userLanguage = userLanguage;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserStyle(String userStyle) {
            this.userStyle = userStyle;
        }

        public void setViewMyCount(String viewMyCount) {
            this.viewMyCount = viewMyCount;
        }

        public void setVipEndDate(String vipEndDate) {
            this.vipEndDate = vipEndDate;
        }

        public void setVipMonth(String vipMonth) {
            this.vipMonth = vipMonth;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public void setWxQrcode(String wxQrcode) {
            this.wxQrcode = wxQrcode;
        }

        /**
         * List setters keep the caller's list reference without copying, so the caller and this
         * bean share one list from then on, and passing null restores the never-set state.
         */
        public void setDateConditionList(List<DateConditionListBean> dateConditionList) {
            this.dateConditionList = dateConditionList;
        }

        public void setDateContentList(List<DateContentListBean> dateContentList) {
            this.dateContentList = dateContentList;
        }

        public void setEmotionState(List<EmotionStateBean> emotionState) {
            this.emotionState = emotionState;
        }

        public void setPhotoInfoList(List<PhotoInfoListBean> photoInfoList) {
            this.photoInfoList = photoInfoList;
        }

        public void setStyleList(List<StyleListBean> styleList) {
            this.styleList = styleList;
        }

        public void setUserTracePhotoList(List<UserTracePhotoListBean> userTracePhotoList) {
            this.userTracePhotoList = userTracePhotoList;
        }

        public void setVoiceList(List<VoiceListBean> voiceList) {
            this.voiceList = voiceList;
        }

        /**
         * Overridden so that UserInfoBean.toString can show the result's contents in full when it
         * prints its result field.
         */
        @Override
        public String toString() {
            // Scalars print quoted, so a null one appears as 'null'; lists print through
            // List.toString, and since the nested record classes below do not override toString,
            // each element prints as its class name, an @ sign and a hex hash code, so two
            // identical records still print differently. The order starts with awardedDays and
            // invitedNum, not the declaration order, and a new field must be added here by hand.
            return "ResultBean{" +
                    "awardedDays='" + awardedDays + '\'' +
                    ", invitedNum='" + invitedNum + '\'' +
                    ", age='" + age + '\'' +
                    ", digitalId='" + digitalId + '\'' +
                    ", labelNames='" + labelNames + '\'' +
                    ", agentLevel='" + agentLevel + '\'' +
                    ", area='" + area + '\'' +
                    ", attentionCount='" + attentionCount + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", brokerage='" + brokerage + '\'' +
                    ", bust='" + bust + '\'' +
                    ", carNumber='" + carNumber + '\'' +
                    ", carPhotoA='" + carPhotoA + '\'' +
                    ", carPhotoB='" + carPhotoB + '\'' +
                    ", category='" + category + '\'' +
                    ", certificationState='" + certificationState + '\'' +
                    ", city='" + city + '\'' +
                    ", code='" + code + '\'' +
                    ", codeRandom='" + codeRandom + '\'' +
                    ", commentCount='" + commentCount + '\'' +
                    ", contactPermission='" + contactPermission + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", credentialsSalt='" + credentialsSalt + '\'' +
                    ", dateCondition='" + dateCondition + '\'' +
                    ", dateContent='" + dateContent + '\'' +
                    ", dateRecordShow='" + dateRecordShow + '\'' +
                    ", deviceToken='" + deviceToken + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", dis='" + dis + '\'' +
                    ", disTop='" + disTop + '\'' +
                    ", doubleDis='" + doubleDis + '\'' +
                    ", emotionalState='" + emotionalState + '\'' +
                    ", figure='" + figure + '\'' +
                    ", focusedCount='" + focusedCount + '\'' +
                    ", freeContactTimes='" + freeContactTimes + '\'' +
                    ", height='" + height + '\'' +
                    ", id='" + id + '\'' +
                    ", integral='" + integral + '\'' +
                    ", intervalHours='" + intervalHours + '\'' +
                    ", invitationCode='" + invitationCode + '\'' +
                    ", isActivity='" + isActivity + '\'' +
                    ", isAuthStatus='" + isAuthStatus + '\'' +
                    ", isDelete='" + isDelete + '\'' +
                    ", isFollow='" + isFollow + '\'' +
                    ", isSameSex='" + isSameSex + '\'' +
                    ", isTest='" + isTest + '\'' +
                    ", ispayPassword='" + ispayPassword + '\'' +
                    ", istop='" + istop + '\'' +
                    ", jmessageUsername='" + jmessageUsername + '\'' +
                    ", jobTitle='" + jobTitle + '\'' +
                    ", lastIp='" + lastIp + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lng='" + lng + '\'' +
                    ", loginArea='" + loginArea + '\'' +
                    ", loginCity='" + loginCity + '\'' +
                    ", loginProvince='" + loginProvince + '\'' +
                    ", makeFriendsWay='" + makeFriendsWay + '\'' +
                    ", makeFriendsWayId='" + makeFriendsWayId + '\'' +
                    ", maxAge='" + maxAge + '\'' +
                    ", memberLevel='" + memberLevel + '\'' +
                    ", memberType='" + memberType + '\'' +
                    ", minAge='" + minAge + '\'' +
                    ", money='" + money + '\'' +
                    ", myInvitationCode='" + myInvitationCode + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", openId='" + openId + '\'' +
                    ", orderCount='" + orderCount + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", pageIndex='" + pageIndex + '\'' +
                    ", pageSize='" + pageSize + '\'' +
                    ", password='" + password + '\'' +
                    ", payPassword='" + payPassword + '\'' +
                    ", personalizedSignature='" + personalizedSignature + '\'' +
                    ", phone='" + phone + '\'' +
                    ", photo='" + photo + '\'' +
                    ", photoCharge='" + photoCharge + '\'' +
                    ", photoMoney='" + photoMoney + '\'' +
                    ", photoPermission='" + photoPermission + '\'' +
                    ", photoPrice='" + photoPrice + '\'' +
                    ", province='" + province + '\'' +
                    ", qq='" + qq + '\'' +
                    ", qqOpenId='" + qqOpenId + '\'' +
                    ", realName='" + realName + '\'' +
                    ", rechargeMoney='" + rechargeMoney + '\'' +
                    ", refereeMoney='" + refereeMoney + '\'' +
                    ", refreeSize='" + refreeSize + '\'' +
                    ", registerIp='" + registerIp + '\'' +
                    ", rewardInviterMoney='" + rewardInviterMoney + '\'' +
                    ", salt='" + salt + '\'' +
                    ", sex='" + sex + '\'' +
                    ", state='" + state + '\'' +
                    ", umengType='" + umengType + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", userContactPrice='" + userContactPrice + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userLanguage='" + userLanguage + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userStyle='" + userStyle + '\'' +
                    ", viewMyCount='" + viewMyCount + '\'' +
                    ", vipEndDate='" + vipEndDate + '\'' +
                    ", vipMonth='" + vipMonth + '\'' +
                    ", weight='" + weight + '\'' +
                    ", weixin='" + weixin + '\'' +
                    ", wxQrcode='" + wxQrcode + '\'' +
                    ", contactUserAvatars=" + contactUserAvatars +
                    ", dateConditionList=" + dateConditionList +
                    ", dateContentList=" + dateContentList +
                    ", emotionState=" + emotionState +
                    ", photoInfoList=" + photoInfoList +
                    ", styleList=" + styleList +
                    ", userTracePhotoList=" + userTracePhotoList +
                    ", voiceList=" + voiceList +
                    '}';
        }

        /**
         * Record with six text fields; DateContentListBean, EmotionStateBean, StyleListBean and
         * VoiceListBean declare the same six, but they are distinct types, so a list of one cannot
         * be assigned to a field typed for another without converting each element.
         */
        public static class DateConditionListBean {
            /**
             * All six fields start null; nothing fills createTime or updateTime automatically, and
             * both are plain text rather than parsed times.
             */
            private String createTime;
            private String id;
            private String sex;
            private String type;
            private String updateTime;
            private String value;

            /**
             * Each getter returns its field unchanged, null when unset.
             */
            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getSex() {
                return sex;
            }

            public String getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getValue() {
                return value;
            }

            /**
             * Setters assign without checks; a null argument clears the field.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same six-field shape as DateConditionListBean, held by ResultBean.dateContentList; it is
         * a separate type, so code written for one record type does not accept the other.
         */
        public static class DateContentListBean {
            private String createTime;
            private String id;
            private String sex;
            private String type;
            private String updateTime;
            private String value;

            /**
             * Plain reads of the stored text, with no fallback value.
             */
            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getSex() {
                return sex;
            }

            public String getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getValue() {
                return value;
            }

            /**
             * Plain writes; the last value set wins.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same six-field shape again, used as the element type of ResultBean.emotionState.
         */
        public static class EmotionStateBean {
            private String createTime;
            private String id;
            private String sex;
            private String type;
            private String updateTime;
            private String value;

            /**
             * Getters return stored text or null.
             */
            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getSex() {
                return sex;
            }

            public String getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getValue() {
                return value;
            }

            /**
             * Setters store the argument unchanged.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * The only nested record that mixes booleans with strings: the three boolean fields
         * default to false when never set, so an unset flag cannot be told apart from one
         * explicitly set to false, whereas the strings default to null.
         */
        public static class PhotoInfoListBean {
            private String description;
            /**
             * A primitive boolean, so its getter is isHasPreview rather than getHasPreview, and it
             * can never be null.
             */
            private boolean hasPreview;
            private String id;
            /**
             * The field name already starts with "is", so the getter is isMyself() and the setter
             * is setMyself; any code that builds accessor names from the field name would look for
             * different names.
             */
            private boolean isMyself;
            private String name;
            private String photoUrl;
            /**
             * Primitive boolean read through isRestricted; it is false unless set.
             */
            private boolean restricted;
            private String serialNumber;
            private String userId;

            /**
             * String getters return null when unset; the boolean getters further down return false
             * in that case.
             */
            public String getDescription() {
                return description;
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

            /**
             * Boolean getters use the is prefix and return primitives, so a caller never needs a
             * null check for these.
             */
            public boolean isHasPreview() {
                return hasPreview;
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

            public void setHasPreview(boolean hasPreview) {
                this.hasPreview = hasPreview;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * The parameter name differs from the field name, so the assignment needs no this
             * qualifier; it writes the isMyself field that isMyself() reads.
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

        /**
         * Six-field record again, element type of ResultBean.styleList; the two blank lines before
         * the getters do not change anything.
         */
        public static class StyleListBean {
            private String createTime;
            private String id;
            private String sex;
            private String type;
            private String updateTime;
            private String value;


            /**
             * Getters return the stored text unchanged.
             */
            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getSex() {
                return sex;
            }

            public String getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getValue() {
                return value;
            }

            /**
             * Setters overwrite without validation.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Smallest nested record, holding only an id and a photo URL, both strings that start
         * null; the URL is not checked or parsed here.
         */
        public static class UserTracePhotoListBean {
            private String id;
            private String photoUrl;

            /**
             * Both getters return the stored text or null.
             */
            public String getId() {
                return id;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            /**
             * Both setters store the argument as given.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }
        }

        /**
         * Same six-field shape, element type of ResultBean.voiceList; its value field is plain
         * text like the others.
         */
        public static class VoiceListBean {
            private String createTime;
            private String id;
            private String sex;
            private String type;
            private String updateTime;
            private String value;

            /**
             * Getters return stored values, null when never set.
             */
            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getSex() {
                return sex;
            }

            public String getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getValue() {
                return value;
            }

            /**
             * Setters assign directly; calling one with null clears that field.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
