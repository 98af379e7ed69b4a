/*
 * Models a response holding a code, a msg, a sumCount and one nested DataBean with a user's
 * profile. That profile in turn holds two lists of image records, AlbumUrlBean and DynamicUrlBean.
 * Every class here is a mutable holder: setters store values as given and getters hand them back,
 * with no parsing, checks or defaults beyond Java's own. Most values are Strings, including
 * counts, flags, money and dates, so callers parse them; only lat and lng are doubles. All four
 * classes implement Serializable, so a whole LoginBean graph can go through Java object
 * serialization, and toString walks the same graph.
 */
package com.galbeto.youyue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape.
 * Adding, removing or retyping a field changes that value, and previously serialized instances
 * then fail to read back with an InvalidClassException; the same holds for each nested class.
 */
public class LoginBean implements Serializable {

    /**
     * Null until setData is called, so getData can return null and callers should check it before
     * reading profile fields; the reference is stored as is, not copied.
     */
    private DataBean data;
    /**
     * The response code is a String here, unlike MessageTopBean where code is an int. Compare it
     * with equals rather than ==, and expect null when it was never set.
     */
    private String code;
    /**
     * Stored as given; toString wraps it in single quotes, so an unset msg prints as msg='null'.
     */
    private String msg;
    /**
     * A count kept as a String, so turning it into a number is left to the caller. For example,
     * Integer.parseInt(getSumCount()) throws NumberFormatException when the value is null or not a
     * plain integer.
     */
    private String sumCount;

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    /**
     * Builds one line from the four fields, and data is appended through DataBean.toString, so the
     * nested profile and both image lists appear too. For example, code "0" and msg "ok" with no
     * data and no sumCount give LoginBean{data=null, code='0', msg='ok', sumCount='null'}.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "data=" + data +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", sumCount='" + sumCount + '\'' +
                '}';
    }

    /**
     * Holds one user's profile. Every field starts as null, or 0.0 for lat and lng, so a partly
     * filled instance is normal. Getters do no fallback, so a caller that needs a default, such as
     * a placeholder when picture is null, must apply it itself.
     */
    public static class DataBean implements Serializable {

        /**
         * id, userId, loginNo, imLoginNo and showId are separate fields with no link between them
         * in this class. Setting one leaves the others unchanged, so code must pick the one its
         * counterpart expects.
         */
        private String id;
        /**
         * nickName and realName are stored independently; nothing here falls back from one to the
         * other when either is null.
         */
        private String nickName;
        private String realName;
        //年龄
        private String age;
        //性别1.男2。女
        private String sex;
        //工作
        private String work;
        /**
         * Free text; the setter enforces no fixed set of values.
         */
        private String personalityType;
        //院校
        private String school;
        //图片
        private String picture;
        //个人中心关注数量
        private String follow;
        //女神
        private String goddess;
        //爱好
        private String hobby;
        //手机号
        private String iphone;
        //微信
        private String wechat;
        //微信图片
        private String wechatImg;
        //登录id
        private String loginNo;
        //状态
        private String state;
        private String password;
        //省
        private String loginProvice;
        //城市
        private String loginCity;
        /**
         * loginProvice, loginCity and loginArea form one location triple, and province, city and
         * area form another. Each field is set separately, so a reader may see a mix such as city
         * set and area null. Nothing here copies values from one triple to the other.
         */
        private String loginArea;
        private String province;
        private String city;
        private String area;
        //生日
        private String birthday;
        //身高
        private String height;
        //体重
        private String weight;
        //纬度
        private double lat;
        //经度
        private double lng;
        //认证状态
        private String isAuthStatus;
        //首次登录ip
        private String registerIp;
        //登录ip
        private String lastIp;
        //vip
        private String memberType;
        //等级
        private String memberLevel;
        //vip到期日期
        private String vipEndDate;
        //停冲值金额
        private String rechargeMoney;
        //照片收费 0.免费1收费
        private String photoCharge;
        //照片金额
        private String photoPrice;
        /**
         * A String like id; no check here ties the two together or requires either to be set.
         */
        private String userId;
        /**
         * Text like vipEndDate, so any arithmetic on months or dates needs the caller to parse it.
         * Nothing here keeps it consistent with memberType.
         */
        private String vipMonth;
        /**
         * Holds whatever string was set; the class defines no list of allowed values.
         */
        private String deviceType;
        //推荐金额
        private String refereeMoney;
        //提示补全资料
        private String makeFriends;
        /**
         * A String flag whose values this class does not fix; compare it with equals.
         */
        private String datingShow;
        //个性签名
        private String autograph;
        //支持语言
        private String userLanguage;
        //体型
        private String body;
        private String salt;
        //创建时间
        private String createDate;
        //活跃时间
        private String activityDate;
        //相册数量
        private String albumNum;
        //是否是真人
        private String personal;
        /**
         * A single String rather than a list, so any structure inside it is not parsed here.
         */
        private String personalLabel;
        //是否喜欢
        private String likes;
        /**
         * Stored as given and not computed from lat and lng by any code here, so changing the
         * coordinates does not update it.
         */
        private String distance;
        //是否喜欢 0.喜欢1未喜欢
        private String likeState;
        //易聊id
        private String imLoginNo;
        /**
         * Ends in an upper-case ID, so its accessors are getImRegistrationID and
         * setImRegistrationID, and java.beans.Introspector names the bean property
         * imRegistrationID.
         */
        private String imRegistrationID;
        //直播间状态
        private String noState;
        //是否隐私
        private String privacy;
        //邀请码
        private String inviteCode;
        //直播间分析号
        private String analysisNo;
        //显示id
        private String showId;
        //微信是否可见
        private String wechatState;
        //喜欢数量
        private String iLike;
        //看过数量
        private String iSawIt;
        //谁看过我
        private String whoSeenMe;
        //金币余额, 充值金币
        private String currentCoin;
        private String rechargeCoin;
        /**
         * albumUrl and dynamicUrl are null until set, not empty lists, so check for null before
         * iterating. For example, getAlbumUrl().size() throws NullPointerException on a fresh
         * DataBean.
         */
        private List<AlbumUrlBean> albumUrl;
        /**
         * Its elements have the same fields as AlbumUrlBean but a different type, so a
         * List<AlbumUrlBean> cannot be passed to setDynamicUrl without converting each item.
         */
        private List<DynamicUrlBean> dynamicUrl;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }

        public String getAge() {
            return age;
        }

        /**
         * Returns the raw code string, such as "1", rather than a label; turning it into display
         * text is left to the caller.
         */
        public String getSex() {
            return sex;
        }

        public String getWork() {
            return work;
        }

        public String getPersonalityType() {
            return personalityType;
        }

        public String getSchool() {
            return school;
        }

        public String getPicture() {
            return picture;
        }

        public String getFollow() {
            return follow;
        }

        public String getGoddess() {
            return goddess;
        }

        public String getHobby() {
            return hobby;
        }

        public String getIphone() {
            return iphone;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWechatImg() {
            return wechatImg;
        }

        public String getLoginNo() {
            return loginNo;
        }

        public String getState() {
            return state;
        }

        public String getPassword() {
            return password;
        }

        public String getLoginProvice() {
            return loginProvice;
        }

        public String getLoginCity() {
            return loginCity;
        }

        public String getLoginArea() {
            return loginArea;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        /**
         * Returns a primitive double, so an unset latitude reads as 0.0 and cannot be told from a
         * real 0.0.
         */
        public double getLat() {
            return lat;
        }

        /**
         * Same as getLat: an unset longitude reads as 0.0.
         */
        public double getLng() {
            return lng;
        }

        public String getIsAuthStatus() {
            return isAuthStatus;
        }

        public String getRegisterIp() {
            return registerIp;
        }

        public String getLastIp() {
            return lastIp;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getVipEndDate() {
            return vipEndDate;
        }

        public String getRechargeMoney() {
            return rechargeMoney;
        }

        /**
         * Returns the flag as text. A check written as "1".equals(getPhotoCharge()) treats null as
         * not "1" instead of throwing.
         */
        public String getPhotoCharge() {
            return photoCharge;
        }

        public String getPhotoPrice() {
            return photoPrice;
        }

        public String getUserId() {
            return userId;
        }

        public String getVipMonth() {
            return vipMonth;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getRefereeMoney() {
            return refereeMoney;
        }

        public String getMakeFriends() {
            return makeFriends;
        }

        public String getDatingShow() {
            return datingShow;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getUserLanguage() {
            return userLanguage;
        }

        public String getBody() {
            return body;
        }

        public String getSalt() {
            return salt;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getActivityDate() {
            return activityDate;
        }

        /**
         * Stored separately from albumUrl and not recomputed from that list's size, so the two
         * values are independent.
         */
        public String getAlbumNum() {
            return albumNum;
        }

        public String getPersonal() {
            return personal;
        }

        public String getPersonalLabel() {
            return personalLabel;
        }

        public String getLikes() {
            return likes;
        }

        public String getDistance() {
            return distance;
        }

        /**
         * Returns the flag as text; "0".equals(getLikeState()) tests it without risking a
         * NullPointerException on an unset value.
         */
        public String getLikeState() {
            return likeState;
        }

        public String getImLoginNo() {
            return imLoginNo;
        }

        public String getImRegistrationID() {
            return imRegistrationID;
        }

        public String getNoState() {
            return noState;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getAnalysisNo() {
            return analysisNo;
        }

        public String getShowId() {
            return showId;
        }

        public String getWechatState() {
            return wechatState;
        }

        /**
         * The name after get starts with two capitals, so java.beans.Introspector keeps the
         * property name as ILike while the field is iLike. Tools that match by bean property and
         * tools that match by field name therefore see different names.
         */
        public String getILike() {
            return iLike;
        }

        /**
         * Same naming rule as getILike: the bean property is ISawIt and the field is iSawIt.
         */
        public String getISawIt() {
            return iSawIt;
        }

        public String getWhoSeenMe() {
            return whoSeenMe;
        }

        public String getCurrentCoin() {
            return currentCoin;
        }

        public String getRechargeCoin() {
            return rechargeCoin;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean.
         */
        public List<AlbumUrlBean> getAlbumUrl() {
            return albumUrl;
        }

        /**
         * Also returns the stored list itself, not a copy.
         */
        public List<DynamicUrlBean> getDynamicUrl() {
            return dynamicUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public void setPersonalityType(String personalityType) {
            this.personalityType = personalityType;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public void setGoddess(String goddess) {
            this.goddess = goddess;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setIphone(String iphone) {
            this.iphone = iphone;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setWechatImg(String wechatImg) {
            this.wechatImg = wechatImg;
        }

        public void setLoginNo(String loginNo) {
            this.loginNo = loginNo;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setLoginProvice(String loginProvice) {
            this.loginProvice = loginProvice;
        }

        public void setLoginCity(String loginCity) {
            this.loginCity = loginCity;
        }

        public void setLoginArea(String loginArea) {
            this.loginArea = loginArea;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Stores any double without a range check, so NaN or 500.0 are kept as given.
         */
        public void setLat(double lat) {
            this.lat = lat;
        }

        /**
         * No range check here either, the same as setLat.
         */
        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setIsAuthStatus(String isAuthStatus) {
            this.isAuthStatus = isAuthStatus;
        }

        public void setRegisterIp(String registerIp) {
            this.registerIp = registerIp;
        }

        public void setLastIp(String lastIp) {
            this.lastIp = lastIp;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setVipEndDate(String vipEndDate) {
            this.vipEndDate = vipEndDate;
        }

        public void setRechargeMoney(String rechargeMoney) {
            this.rechargeMoney = rechargeMoney;
        }

        public void setPhotoCharge(String photoCharge) {
            this.photoCharge = photoCharge;
        }

        public void setPhotoPrice(String photoPrice) {
            this.photoPrice = photoPrice;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVipMonth(String vipMonth) {
            this.vipMonth = vipMonth;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setRefereeMoney(String refereeMoney) {
            this.refereeMoney = refereeMoney;
        }

        public void setMakeFriends(String makeFriends) {
            this.makeFriends = makeFriends;
        }

        public void setDatingShow(String datingShow) {
            this.datingShow = datingShow;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public void setUserLanguage(String userLanguage) {
            this.userLanguage = userLanguage;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setActivityDate(String activityDate) {
            this.activityDate = activityDate;
        }

        public void setAlbumNum(String albumNum) {
            this.albumNum = albumNum;
        }

        public void setPersonal(String personal) {
            this.personal = personal;
        }

        public void setPersonalLabel(String personalLabel) {
            this.personalLabel = personalLabel;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setLikeState(String likeState) {
            this.likeState = likeState;
        }

        public void setImLoginNo(String imLoginNo) {
            this.imLoginNo = imLoginNo;
        }

        public void setImRegistrationID(String imRegistrationID) {
            this.imRegistrationID = imRegistrationID;
        }

        public void setNoState(String noState) {
            this.noState = noState;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setAnalysisNo(String analysisNo) {
            this.analysisNo = analysisNo;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public void setWechatState(String wechatState) {
            this.wechatState = wechatState;
        }

        /**
         * Pairs with getILike; under Introspector naming the writable property is ILike.
         */
        public void setILike(String iLike) {
            this.iLike = iLike;
        }

        public void setISawIt(String iSawIt) {
            this.iSawIt = iSawIt;
        }

        public void setWhoSeenMe(String whoSeenMe) {
            this.whoSeenMe = whoSeenMe;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes the caller makes
         * to that list show up here. Passing null clears it.
         */
        public void setAlbumUrl(List<AlbumUrlBean> albumUrl) {
            this.albumUrl = albumUrl;
        }

        /**
         * Keeps the caller's list reference, the same as setAlbumUrl.
         */
        public void setDynamicUrl(List<DynamicUrlBean> dynamicUrl) {
            this.dynamicUrl = dynamicUrl;
        }

        /**
         * Lists fields in declaration order, quoting each String and printing lat and lng bare.
         * The two lists go through List.toString, which calls each element's own toString. An
         * unset String prints as 'null' inside its quotes, for example age='null', while an unset
         * lat prints as lat=0.0.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", realName='" + realName + '\'' +
                    ", age='" + age + '\'' +
                    ", sex='" + sex + '\'' +
                    ", work='" + work + '\'' +
                    ", personalityType='" + personalityType + '\'' +
                    ", school='" + school + '\'' +
                    ", picture='" + picture + '\'' +
                    ", follow='" + follow + '\'' +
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
                    ", isAuthStatus='" + isAuthStatus + '\'' +
                    ", registerIp='" + registerIp + '\'' +
                    ", lastIp='" + lastIp + '\'' +
                    ", memberType='" + memberType + '\'' +
                    ", memberLevel='" + memberLevel + '\'' +
                    ", vipEndDate='" + vipEndDate + '\'' +
                    ", rechargeMoney='" + rechargeMoney + '\'' +
                    ", photoCharge='" + photoCharge + '\'' +
                    ", photoPrice='" + photoPrice + '\'' +
                    ", userId='" + userId + '\'' +
                    ", vipMonth='" + vipMonth + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", refereeMoney='" + refereeMoney + '\'' +
                    ", makeFriends='" + makeFriends + '\'' +
                    ", datingShow='" + datingShow + '\'' +
                    ", autograph='" + autograph + '\'' +
                    ", userLanguage='" + userLanguage + '\'' +
                    ", body='" + body + '\'' +
                    ", salt='" + salt + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", activityDate='" + activityDate + '\'' +
                    ", albumNum='" + albumNum + '\'' +
                    ", personal='" + personal + '\'' +
                    ", personalLabel='" + personalLabel + '\'' +
                    ", likes='" + likes + '\'' +
                    ", distance='" + distance + '\'' +
                    ", likeState='" + likeState + '\'' +
                    ", imLoginNo='" + imLoginNo + '\'' +
                    ", imRegistrationID='" + imRegistrationID + '\'' +
                    ", noState='" + noState + '\'' +
                    ", privacy='" + privacy + '\'' +
                    ", inviteCode='" + inviteCode + '\'' +
                    ", analysisNo='" + analysisNo + '\'' +
                    ", showId='" + showId + '\'' +
                    ", wechatState='" + wechatState + '\'' +
                    ", iLike='" + iLike + '\'' +
                    ", iSawIt='" + iSawIt + '\'' +
                    ", whoSeenMe='" + whoSeenMe + '\'' +
                    ", albumUrl=" + albumUrl +
                    ", dynamicUrl=" + dynamicUrl +
                    '}';
        }

        /**
         * Holds fourteen String fields for one image record, together with plain accessors and a
         * toString. Its fields match DynamicUrlBean one for one, yet the two are distinct types,
         * so code that handles both must do so twice or convert between them.
         */
        public static class AlbumUrlBean implements Serializable {

            /**
             * Every field is a String, so no value is checked or converted on the way in.
             */
            private String id;
            private String userinfoId;
            private String loginNo;
            private String imgName;
            private String imgUrl;
            private String imgType;
            /**
             * uploadDate and auditDate are text, so comparing them as strings orders them
             * correctly only if the format happens to sort that way. Parse them before comparing.
             */
            private String uploadDate;
            /**
             * Compare with equals against the expected code; null means it was never set.
             */
            private String auditStatus;
            private String opinion;
            private String auditDate;
            private String auditPeople;
            /**
             * One String per record, not a link to any object; resolving it is up to the caller.
             */
            private String dynamicId;
            /**
             * Kept as text, so sorting by it as strings puts "10" before "2". When order matters,
             * parse to int first: "2" becomes 2 and "10" becomes 10, and sorting ascending then
             * puts 2 first.
             */
            private String rotationOrder;
            /**
             * A String flag stored as given; no code in this class acts on it.
             */
            private String burnAfter;

            public String getId() {
                return id;
            }

            public String getUserinfoId() {
                return userinfoId;
            }

            public String getLoginNo() {
                return loginNo;
            }

            public String getImgName() {
                return imgName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getImgType() {
                return imgType;
            }

            public String getUploadDate() {
                return uploadDate;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public String getOpinion() {
                return opinion;
            }

            public String getAuditDate() {
                return auditDate;
            }

            public String getAuditPeople() {
                return auditPeople;
            }

            public String getDynamicId() {
                return dynamicId;
            }

            public String getRotationOrder() {
                return rotationOrder;
            }

            public String getBurnAfter() {
                return burnAfter;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUserinfoId(String userinfoId) {
                this.userinfoId = userinfoId;
            }

            public void setLoginNo(String loginNo) {
                this.loginNo = loginNo;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setImgType(String imgType) {
                this.imgType = imgType;
            }

            public void setUploadDate(String uploadDate) {
                this.uploadDate = uploadDate;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            public void setOpinion(String opinion) {
                this.opinion = opinion;
            }

            public void setAuditDate(String auditDate) {
                this.auditDate = auditDate;
            }

            public void setAuditPeople(String auditPeople) {
                this.auditPeople = auditPeople;
            }

            public void setDynamicId(String dynamicId) {
                this.dynamicId = dynamicId;
            }

            public void setRotationOrder(String rotationOrder) {
                this.rotationOrder = rotationOrder;
            }

            public void setBurnAfter(String burnAfter) {
                this.burnAfter = burnAfter;
            }

            /**
             * Prints all fourteen fields in declaration order, each quoted, so an unset imgUrl
             * shows as imgUrl='null'.
             */
            @Override
            public String toString() {
                return "AlbumUrlBean{" +
                        "id='" + id + '\'' +
                        ", userinfoId='" + userinfoId + '\'' +
                        ", loginNo='" + loginNo + '\'' +
                        ", imgName='" + imgName + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", imgType='" + imgType + '\'' +
                        ", uploadDate='" + uploadDate + '\'' +
                        ", auditStatus='" + auditStatus + '\'' +
                        ", opinion='" + opinion + '\'' +
                        ", auditDate='" + auditDate + '\'' +
                        ", auditPeople='" + auditPeople + '\'' +
                        ", dynamicId='" + dynamicId + '\'' +
                        ", rotationOrder='" + rotationOrder + '\'' +
                        ", burnAfter='" + burnAfter + '\'' +
                        '}';
            }
        }

        /**
         * Has the same fourteen String fields, accessors and toString layout as AlbumUrlBean, but
         * is held in DataBean.dynamicUrl. A change to one class's fields is not mirrored in the
         * other, so keep both in step wherever records are converted between them.
         */
        public static class DynamicUrlBean implements Serializable {

            private String id;
            private String userinfoId;
            private String loginNo;
            private String imgName;
            private String imgUrl;
            private String imgType;
            private String uploadDate;
            private String auditStatus;
            private String opinion;
            private String auditDate;
            private String auditPeople;
            /**
             * Plain text with no link to any object, the same as AlbumUrlBean.dynamicId.
             */
            private String dynamicId;
            /**
             * Same string-ordering caveat as in AlbumUrlBean: as text, "10" sorts before "9".
             */
            private String rotationOrder;
            private String burnAfter;

            public String getId() {
                return id;
            }

            public String getUserinfoId() {
                return userinfoId;
            }

            public String getLoginNo() {
                return loginNo;
            }

            public String getImgName() {
                return imgName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getImgType() {
                return imgType;
            }

            public String getUploadDate() {
                return uploadDate;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public String getOpinion() {
                return opinion;
            }

            public String getAuditDate() {
                return auditDate;
            }

            public String getAuditPeople() {
                return auditPeople;
            }

            public String getDynamicId() {
                return dynamicId;
            }

            public String getRotationOrder() {
                return rotationOrder;
            }

            public String getBurnAfter() {
                return burnAfter;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUserinfoId(String userinfoId) {
                this.userinfoId = userinfoId;
            }

            public void setLoginNo(String loginNo) {
                this.loginNo = loginNo;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setImgType(String imgType) {
                this.imgType = imgType;
            }

            public void setUploadDate(String uploadDate) {
                this.uploadDate = uploadDate;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            public void setOpinion(String opinion) {
                this.opinion = opinion;
            }

            public void setAuditDate(String auditDate) {
                this.auditDate = auditDate;
            }

            public void setAuditPeople(String auditPeople) {
                this.auditPeople = auditPeople;
            }

            public void setDynamicId(String dynamicId) {
                this.dynamicId = dynamicId;
            }

            public void setRotationOrder(String rotationOrder) {
                this.rotationOrder = rotationOrder;
            }

            public void setBurnAfter(String burnAfter) {
                this.burnAfter = burnAfter;
            }

            /**
             * Differs from AlbumUrlBean.toString only in the DynamicUrlBean{ prefix, which is how
             * the two are told apart in a printed list.
             */
            @Override
            public String toString() {
                return "DynamicUrlBean{" +
                        "id='" + id + '\'' +
                        ", userinfoId='" + userinfoId + '\'' +
                        ", loginNo='" + loginNo + '\'' +
                        ", imgName='" + imgName + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", imgType='" + imgType + '\'' +
                        ", uploadDate='" + uploadDate + '\'' +
                        ", auditStatus='" + auditStatus + '\'' +
                        ", opinion='" + opinion + '\'' +
                        ", auditDate='" + auditDate + '\'' +
                        ", auditPeople='" + auditPeople + '\'' +
                        ", dynamicId='" + dynamicId + '\'' +
                        ", rotationOrder='" + rotationOrder + '\'' +
                        ", burnAfter='" + burnAfter + '\'' +
                        '}';
            }
        }
    }
}
