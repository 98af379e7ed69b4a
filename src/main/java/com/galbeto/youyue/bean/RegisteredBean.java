/*
 * Flat profile record of 69 string fields covering identity, login, location, membership, money,
 * photo, social and account data, each with a matching getter and setter. Every value, including
 * numbers, dates, coordinates and flags, is stored as text with no parsing, checking or
 * defaulting, so conversion falls to whoever reads it. No toString is overridden, so printing an
 * instance shows only the class name and hash code and none of the field values. There is no
 * shared state and no required call order: any setter may run at any time and leaves the other
 * fields alone.
 */
package com.galbeto.youyue.bean;

public class RegisteredBean {

    /**
     * activityDate and createDate are text rather than date types, so sorting them as strings
     * matches time order only when every value uses the same fixed-width layout.
     */
    private String activityDate;
    /**
     * age, height and weight are strings here, so range checks or arithmetic need parsing first; a
     * blank or null value makes Integer.parseInt throw NumberFormatException.
     */
    private String age;
    /**
     * albumNum and albumUrl are independent strings; nothing here keeps the count in step with any
     * list of photos.
     */
    private String albumNum;
    private String albumUrl;
    private String analysisNo;
    private String area;
    private String autograph;
    private String birthday;
    private String body;
    private String city;
    private String createDate;
    private String datingShow;
    private String deviceType;
    private String distance;
    private String dynamicUrl;
    private String follow;
    private String goddess;
    private String height;
    private String hobby;
    /**
     * iLike and iSawIt begin with a lower-case i followed by a capital. Their accessors getILike
     * and getISawIt give bean property names ILike and ISawIt, because bean introspection keeps a
     * name unchanged when its first two letters are upper case. As a result, a mapper that works
     * from accessors and one that works from fields see different keys.
     */
    private String iLike;
    private String iSawIt;
    private String id;
    private String imLoginNo;
    private String imRegistrationID;
    private String inviteCode;
    private String iphone;
    /**
     * isAuthStatus is a String despite its is prefix; its getter is getIsAuthStatus, so the bean
     * property is isAuthStatus, not authStatus.
     */
    private String isAuthStatus;
    private String lastIp;
    /**
     * lat and lng are strings here, whereas NearPeopleBean.ResultBean keeps them as doubles, so
     * moving a location between the two types needs Double.parseDouble one way and String.valueOf
     * the other.
     */
    private String lat;
    private String likeState;
    private String likes;
    private String lng;
    private String loginArea;
    private String loginCity;
    private String loginNo;
    /**
     * loginProvice and province are separate fields, and the accessors use exactly the field
     * spelling, so a rename must change the field, getter and setter together with anything that
     * maps them.
     */
    private String loginProvice;
    private String makeFriends;
    private String memberLevel;
    private String memberType;
    private String nickName;
    private String noState;
    /**
     * password and salt sit alongside the public profile fields and are returned exactly as stored
     * by their getters; nothing in this class hides or transforms them, so anything that
     * serializes the whole object carries them too.
     */
    private String password;
    private String personal;
    private String personalLabel;
    private String personalityType;
    private String photoCharge;
    /**
     * photoCharge and photoPrice are text, so any price arithmetic must parse them first, and a
     * non-numeric value makes that parse throw NumberFormatException.
     */
    private String photoPrice;
    private String picture;
    private String privacy;
    private String province;
    private String realName;
    /**
     * rechargeMoney and refereeMoney are text as well; parsing "0.10" with java.math.BigDecimal
     * keeps exactly two decimal places, while Double.parseDouble yields the nearest binary value,
     * which is not exactly one tenth.
     */
    private String rechargeMoney;
    private String refereeMoney;
    private String registerIp;
    private String salt;
    private String school;
    private String sex;
    private String showId;
    private String state;
    /**
     * id, userId, showId, loginNo and imLoginNo are five separate identifier strings; none is
     * derived from another here, so each must be set on its own.
     */
    private String userId;
    private String userLanguage;
    /**
     * vipEndDate and vipMonth are independent text fields; setting one does not update the other.
     */
    private String vipEndDate;
    private String vipMonth;
    /**
     * wechat, wechatImg and wechatState are separate strings with no link enforced between them.
     */
    private String wechat;
    private String wechatImg;
    private String wechatState;
    private String weight;
    /**
     * whoSeenMe is text like every other field; the class has no collection-typed member, so
     * multi-valued data must be encoded in a string by whoever fills it.
     */
    private String whoSeenMe;
    private String work;

    public String getActivityDate() {
        return activityDate;
    }

    public String getAge() {
        return age;
    }

    public String getAlbumNum() {
        return albumNum;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public String getAnalysisNo() {
        return analysisNo;
    }

    public String getArea() {
        return area;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBody() {
        return body;
    }

    public String getCity() {
        return city;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDatingShow() {
        return datingShow;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDistance() {
        return distance;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public String getFollow() {
        return follow;
    }

    public String getGoddess() {
        return goddess;
    }

    public String getHeight() {
        return height;
    }

    public String getHobby() {
        return hobby;
    }

    /**
     * Exposes iLike under the bean property name ILike, as explained at the field.
     */
    public String getILike() {
        return iLike;
    }

    public String getISawIt() {
        return iSawIt;
    }

    public String getId() {
        return id;
    }

    public String getImLoginNo() {
        return imLoginNo;
    }

    public String getImRegistrationID() {
        return imRegistrationID;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getIphone() {
        return iphone;
    }

    public String getIsAuthStatus() {
        return isAuthStatus;
    }

    public String getLastIp() {
        return lastIp;
    }

    public String getLat() {
        return lat;
    }

    public String getLikeState() {
        return likeState;
    }

    public String getLikes() {
        return likes;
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

    public String getLoginNo() {
        return loginNo;
    }

    public String getLoginProvice() {
        return loginProvice;
    }

    public String getMakeFriends() {
        return makeFriends;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNoState() {
        return noState;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonal() {
        return personal;
    }

    public String getPersonalLabel() {
        return personalLabel;
    }

    public String getPersonalityType() {
        return personalityType;
    }

    public String getPhotoCharge() {
        return photoCharge;
    }

    public String getPhotoPrice() {
        return photoPrice;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getProvince() {
        return province;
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

    public String getRegisterIp() {
        return registerIp;
    }

    public String getSalt() {
        return salt;
    }

    public String getSchool() {
        return school;
    }

    public String getSex() {
        return sex;
    }

    public String getShowId() {
        return showId;
    }

    public String getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public String getVipMonth() {
        return vipMonth;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWechatImg() {
        return wechatImg;
    }

    public String getWechatState() {
        return wechatState;
    }

    public String getWeight() {
        return weight;
    }

    public String getWhoSeenMe() {
        return whoSeenMe;
    }

    public String getWork() {
        return work;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAlbumNum(String albumNum) {
        this.albumNum = albumNum;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

    public void setAnalysisNo(String analysisNo) {
        this.analysisNo = analysisNo;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDatingShow(String datingShow) {
        this.datingShow = datingShow;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setGoddess(String goddess) {
        this.goddess = goddess;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setILike(String iLike) {
        this.iLike = iLike;
    }

    public void setISawIt(String iSawIt) {
        this.iSawIt = iSawIt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImLoginNo(String imLoginNo) {
        this.imLoginNo = imLoginNo;
    }

    public void setImRegistrationID(String imRegistrationID) {
        this.imRegistrationID = imRegistrationID;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }

    public void setIsAuthStatus(String isAuthStatus) {
        this.isAuthStatus = isAuthStatus;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLikeState(String likeState) {
        this.likeState = likeState;
    }

    public void setLikes(String likes) {
        this.likes = likes;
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

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public void setLoginProvice(String loginProvice) {
        this.loginProvice = loginProvice;
    }

    public void setMakeFriends(String makeFriends) {
        this.makeFriends = makeFriends;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoState(String noState) {
        this.noState = noState;
    }

    /**
     * Stores the value exactly as passed; no hashing, salting or length check happens in this
     * class.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public void setPersonalLabel(String personalLabel) {
        this.personalLabel = personalLabel;
    }

    public void setPersonalityType(String personalityType) {
        this.personalityType = personalityType;
    }

    public void setPhotoCharge(String photoCharge) {
        this.photoCharge = photoCharge;
    }

    public void setPhotoPrice(String photoPrice) {
        this.photoPrice = photoPrice;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    /**
     * salt is stored independently of password; setting one never changes the other.
     */
    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public void setVipMonth(String vipMonth) {
        this.vipMonth = vipMonth;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWechatImg(String wechatImg) {
        this.wechatImg = wechatImg;
    }

    public void setWechatState(String wechatState) {
        this.wechatState = wechatState;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWhoSeenMe(String whoSeenMe) {
        this.whoSeenMe = whoSeenMe;
    }

    /**
     * Like every setter here, it accepts null and leaves the other 68 fields untouched.
     */
    public void setWork(String work) {
        this.work = work;
    }

}
