/*
 * Carries one user profile as a flat set of fields covering identity, contact, location,
 * membership, photo pricing, counters and two lists. Each field has a getter and a setter, and
 * toString prints them all. Nothing is computed: each getter returns its field and each setter
 * replaces it, so the bean holds whatever the caller last stored. Any String, Object or list field
 * never set reads as null, and any unset number reads as zero. The class implements Serializable,
 * so the whole profile can be written through Java serialization, provided the values placed in
 * its Object and list fields are themselves serializable.
 */
package com.galbeto.youyue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field therefore makes previously serialized copies fail to load with
 * InvalidClassException.
 */
public class HomeBean implements Serializable {

    /**
     * A String here, unlike the int id in DynamicsUserBean.DataBean. userId and showId are
     * separate fields, and nothing here keeps the three related.
     */
    private String id;
    private String nickName;
    private String realName;
    /**
     * age, sex, height and weight are Strings, so numeric comparisons need parsing. The caller
     * must handle null and non-numeric values.
     */
    private String age;
    private String sex;
    private String work;
    private String personalityType;
    private String school;
    private String picture;
    /**
     * follow, likes and the other int counters default to 0 when unset, so an absent value reads
     * the same as a real zero.
     */
    private int follow;
    private String goddess;
    private String hobby;
    private String iphone;
    private String wechat;
    private String wechatImg;
    private String loginNo;
    /**
     * A String here, whereas DynamicsUserBean.DataBean.state is an int, so values from the two
     * beans need conversion before they can be compared.
     */
    private String state;
    private String password;
    private String loginProvice;
    private String loginCity;
    private String loginArea;
    private String province;
    private String city;
    private String area;
    private String birthday;
    private String height;
    private String weight;
    /**
     * lat and lng default to 0.0 and are stored independently of distance. distance is text and is
     * never recalculated from the coordinates here.
     */
    private double lat;
    private double lng;
    private int isAuthStatus;
    private String registerIp;
    private String lastIp;
    /**
     * Membership fields mix types: memberType, memberLevel and vipMonth are ints, while vipEndDate
     * is a String. No method here checks that they agree.
     */
    private int memberType;
    private int memberLevel;
    private String vipEndDate;
    /**
     * rechargeMoney, photoPrice and photoCharge are ints, while refereeMoney is a String, so
     * combining amounts needs a conversion first.
     */
    private int rechargeMoney;
    private int photoCharge;
    private int photoPrice;
    private String userId;
    private int vipMonth;
    private int deviceType;
    private String refereeMoney;
    private String makeFriends;
    private String datingShow;
    private String autograph;
    private String userLanguage;
    private String body;
    private String salt;
    private String createDate;
    private String activityDate;
    /**
     * Kept apart from albumUrl, so nothing holds albumNum equal to albumUrl.size(). For example,
     * albumNum 3 with an empty or null list is accepted.
     */
    private int albumNum;
    /**
     * Declared as Object, like imLoginNo, imRegistrationID and inviteCode, so any value is
     * accepted. For the bean to serialize, the stored object must implement Serializable;
     * otherwise writing the bean throws NotSerializableException.
     */
    private Object personal;
    private String personalLabel;
    private int likes;
    private String distance;
    private int likeState;
    private Object imLoginNo;
    private Object imRegistrationID;
    private int noState;
    private int privacy;
    private Object inviteCode;
    private int analysisNo;
    private String showId;
    private int wechatState;
    private int iLike;
    private int iSawIt;
    private int whoSeenMe;
    /**
     * Wildcard lists accept any element type, so reading an element yields Object and needs a
     * checked cast. The same serialization rule applies to the list and to each of its elements.
     */
    private List<?> albumUrl;
    private List<?> dynamicUrl;

    public String getActivityDate() {
        return activityDate;
    }

    public String getAge() {
        return age;
    }

    public int getAlbumNum() {
        return albumNum;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this bean;
     * getDynamicUrl behaves the same way.
     */
    public List<?> getAlbumUrl() {
        return albumUrl;
    }

    public int getAnalysisNo() {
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

    public int getDeviceType() {
        return deviceType;
    }

    public String getDistance() {
        return distance;
    }

    public List<?> getDynamicUrl() {
        return dynamicUrl;
    }

    public int getFollow() {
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

    public int getILike() {
        return iLike;
    }

    public int getISawIt() {
        return iSawIt;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns Object, so the caller must check the runtime type before casting;
     * getImRegistrationID, getInviteCode and getPersonal behave the same way.
     */
    public Object getImLoginNo() {
        return imLoginNo;
    }

    public Object getImRegistrationID() {
        return imRegistrationID;
    }

    public Object getInviteCode() {
        return inviteCode;
    }

    public String getIphone() {
        return iphone;
    }

    public int getIsAuthStatus() {
        return isAuthStatus;
    }

    public String getLastIp() {
        return lastIp;
    }

    public double getLat() {
        return lat;
    }

    public int getLikeState() {
        return likeState;
    }

    public int getLikes() {
        return likes;
    }

    public double getLng() {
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

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNoState() {
        return noState;
    }

    public String getPassword() {
        return password;
    }

    public Object getPersonal() {
        return personal;
    }

    public String getPersonalLabel() {
        return personalLabel;
    }

    public String getPersonalityType() {
        return personalityType;
    }

    public int getPhotoCharge() {
        return photoCharge;
    }

    public int getPhotoPrice() {
        return photoPrice;
    }

    public String getPicture() {
        return picture;
    }

    public int getPrivacy() {
        return privacy;
    }

    public String getProvince() {
        return province;
    }

    public String getRealName() {
        return realName;
    }

    public int getRechargeMoney() {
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

    public int getVipMonth() {
        return vipMonth;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWechatImg() {
        return wechatImg;
    }

    public int getWechatState() {
        return wechatState;
    }

    public String getWeight() {
        return weight;
    }

    public int getWhoSeenMe() {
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

    public void setAlbumNum(int albumNum) {
        this.albumNum = albumNum;
    }

    /**
     * Stores the caller's list directly, so later changes to that list are visible here. Passing
     * null resets the field.
     */
    public void setAlbumUrl(List<?> albumUrl) {
        this.albumUrl = albumUrl;
    }

    public void setAnalysisNo(int analysisNo) {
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

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Same sharing rule as setAlbumUrl: the bean and the caller hold one list object after this
     * call.
     */
    public void setDynamicUrl(List<?> dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public void setFollow(int follow) {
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

    public void setILike(int iLike) {
        this.iLike = iLike;
    }

    public void setISawIt(int iSawIt) {
        this.iSawIt = iSawIt;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts any object without a type check, so a mismatched type only surfaces when a reader
     * casts it or when the bean is serialized.
     */
    public void setImLoginNo(Object imLoginNo) {
        this.imLoginNo = imLoginNo;
    }

    public void setImRegistrationID(Object imRegistrationID) {
        this.imRegistrationID = imRegistrationID;
    }

    public void setInviteCode(Object inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }

    public void setIsAuthStatus(int isAuthStatus) {
        this.isAuthStatus = isAuthStatus;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLng(double lng) {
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

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoState(int noState) {
        this.noState = noState;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonal(Object personal) {
        this.personal = personal;
    }

    public void setPersonalLabel(String personalLabel) {
        this.personalLabel = personalLabel;
    }

    public void setPersonalityType(String personalityType) {
        this.personalityType = personalityType;
    }

    public void setPhotoCharge(int photoCharge) {
        this.photoCharge = photoCharge;
    }

    public void setPhotoPrice(int photoPrice) {
        this.photoPrice = photoPrice;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRechargeMoney(int rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setRefereeMoney(String refereeMoney) {
        this.refereeMoney = refereeMoney;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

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

    public void setVipMonth(int vipMonth) {
        this.vipMonth = vipMonth;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWechatImg(String wechatImg) {
        this.wechatImg = wechatImg;
    }

    public void setWechatState(int wechatState) {
        this.wechatState = wechatState;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWhoSeenMe(int whoSeenMe) {
        this.whoSeenMe = whoSeenMe;
    }

    public void setWork(String work) {
        this.work = work;
    }

    /**
     * Builds a single line listing every field in declaration order, password and salt included. A
     * newly added field must also be appended here by hand, or it will not appear.
     */
    @Override
    public String toString() {
        // The literal prefix is "DataBean{" rather than the class name, so log lines from this
        // bean begin with that label. Most String fields are wrapped in single quotes while ints,
        // doubles, Object and list fields are not; age and sex are Strings yet print unquoted. A
        // null String still prints inside the quotes, so a null nickName gives nickName='null',
        // while a null list gives albumUrl=null. Non-null lists print through their own toString,
        // such as [a, b].
        return "DataBean{" +
                "id='" + id + '\'' +
                ", nickName='" + nickName + '\'' +
                ", realName='" + realName + '\'' +
                ", age=" + age +
                ", sex=" + sex +
                ", work='" + work + '\'' +
                ", personalityType='" + personalityType + '\'' +
                ", school='" + school + '\'' +
                ", picture='" + picture + '\'' +
                ", follow=" + follow +
                ", goddess='" + goddess + '\'' +
                ", hobby='" + hobby + '\'' +
                ", iphone='" + iphone + '\'' +
                ", wechat='" + wechat + '\'' +
                ", wechatImg='" + wechatImg + '\'' +
                ", loginNo='" + loginNo + '\'' +
                ", state='" + state + '\'' +
                ", password='" + password + '\'' +
                ", loginProvice='" + loginProvice + '\'' +
                ", loginCity='" + loginCity + '\'' +
                ", loginArea='" + loginArea + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", birthday='" + birthday + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", isAuthStatus=" + isAuthStatus +
                ", registerIp='" + registerIp + '\'' +
                ", lastIp='" + lastIp + '\'' +
                ", memberType=" + memberType +
                ", memberLevel=" + memberLevel +
                ", vipEndDate='" + vipEndDate + '\'' +
                ", rechargeMoney=" + rechargeMoney +
                ", photoCharge=" + photoCharge +
                ", photoPrice=" + photoPrice +
                ", userId='" + userId + '\'' +
                ", vipMonth=" + vipMonth +
                ", deviceType=" + deviceType +
                ", refereeMoney='" + refereeMoney + '\'' +
                ", makeFriends='" + makeFriends + '\'' +
                ", datingShow='" + datingShow + '\'' +
                ", autograph='" + autograph + '\'' +
                ", userLanguage='" + userLanguage + '\'' +
                ", body='" + body + '\'' +
                ", salt='" + salt + '\'' +
                ", createDate='" + createDate + '\'' +
                ", activityDate='" + activityDate + '\'' +
                ", albumNum=" + albumNum +
                ", personal=" + personal +
                ", personalLabel='" + personalLabel + '\'' +
                ", likes=" + likes +
                ", distance='" + distance + '\'' +
                ", likeState=" + likeState +
                ", imLoginNo=" + imLoginNo +
                ", imRegistrationID=" + imRegistrationID +
                ", noState=" + noState +
                ", privacy=" + privacy +
                ", inviteCode=" + inviteCode +
                ", analysisNo=" + analysisNo +
                ", showId='" + showId + '\'' +
                ", wechatState=" + wechatState +
                ", iLike=" + iLike +
                ", iSawIt=" + iSawIt +
                ", whoSeenMe=" + whoSeenMe +
                ", albumUrl=" + albumUrl +
                ", dynamicUrl=" + dynamicUrl +
                '}';
    }
}
