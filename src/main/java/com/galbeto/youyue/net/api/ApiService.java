/*
 * Declares the HTTP endpoints as Retrofit methods, each returning an RxJava Observable that does
 * the request once subscribed, and a BaseObserver can subscribe to those typed as BaseBean<T>.
 * ApiClient builds two implementations of this one interface, one per base URL, so every method
 * exists on both and its relative path resolves against whichever host the chosen instance uses.
 * Most calls POST a prebuilt RequestBody under a versioned path; paged calls also fill {sid} and
 * {page} path segments, and a few send query parameters instead of a body.
 */
package com.galbeto.youyue.net.api;

import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.AliPayBean;
import com.galbeto.youyue.bean.BannerBean;
import com.galbeto.youyue.bean.CommentBean;
import com.galbeto.youyue.bean.DynamicsBean;
import com.galbeto.youyue.bean.DynamicsUserBean;
import com.galbeto.youyue.bean.HomeBean;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.bean.InvitationBean;
import com.galbeto.youyue.bean.KeyLoginBean;
import com.galbeto.youyue.bean.LikeBean;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.bean.MessageTopBean;
import com.galbeto.youyue.bean.MyattentionBean;
import com.galbeto.youyue.bean.PayBean;
import com.galbeto.youyue.bean.PrivacyPhotoRecordBean;
import com.galbeto.youyue.bean.PushTypeBean;
import com.galbeto.youyue.bean.RegisteredBean;
import com.galbeto.youyue.bean.SMSBean;
import com.galbeto.youyue.bean.SystemMessageBean;
import com.galbeto.youyue.bean.TokenBean;
import com.galbeto.youyue.bean.TypeBean;
import com.galbeto.youyue.bean.VipMoenyRecordBean;
import com.galbeto.youyue.bean.WalletMoenyRecordBean;
import com.galbeto.youyue.bean.WalletRecordBean;
import com.galbeto.youyue.bean.WorkBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * The raw BaseBean return declares no payload type, so a caller gets no typed data from this
     * call and works with the bean untyped.
     */
    @POST("yayuan/app/blackListOkToCancel/1.0.0")
    Observable<BaseBean> cancelBlackList(@Body RequestBody body);

    /**
     * getAliPayment posts to this same path; the two differ only in the class the response is
     * parsed into, so the caller must pick the one whose type matches what the server returns for
     * that body.
     */
    @POST("youyue/payment/getYouYuePayment")
    Observable<PayBean> getPayment(@Body RequestBody body);

    @POST("yayuan/app/toDynamicLikes/1.0.0")
    Observable<BaseBean> likeDynamic(@Body RequestBody body);

    @POST("yayuan/app/selectBurnRecord/1.0.0")
    Observable<BaseBean> getBurnRecord(@Body RequestBody body);

    /**
     * The payload is parsed as a RegisteredBean inside the BaseBean wrapper.
     */
    @POST("yayuan/app/updateIsAuthStatus/1.0.0")
    Observable<BaseBean<RegisteredBean>> updateAuthStatus(@Body RequestBody body);

    /**
     * 注销账户
     */
    @POST("yayuan/app/cancelUserInfo/1.0.0")
    Observable<BaseBean> cancelAccount(@Body RequestBody body);

    /**
     * 获取最新推送记录
     */
    @POST("yayuan/app/selectPushRecordNewest/1.0.0")
    Observable<SystemMessageBean> getLatestPushRecord(@Body RequestBody body);

    @POST("yayuan/app/toDynamicComment/1.0.0")
    Observable<BaseBean> commentDynamic(@Body RequestBody body);

    /**
     * 密码登录（后台）
     */
    @POST("yayuan/app/loginUserByPassword/1.0.0")
    Observable<LoginBean> loginByPassword(@Body RequestBody body);

    /**
     * ID登陆
     * */
    @POST("yayuan/app/loginUserInfoByUserID/1.0.0")
    Observable<LoginBean> loginByUserId(@Body RequestBody body);

    /**
     * 验证验证码
     */
    @POST("yayuan/app/checkPhoneCode/1.0.0")
    Observable<BaseBean> checkPhoneCode(@Body RequestBody body);

    /**
     * The whole upload travels as the single RequestBody passed in, so any multipart framing or
     * file content must already be built into it by the caller.
     */
    @POST("youyue/upload/uploadGoddessFile/1.0.0")
    Observable<BaseBean<RegisteredBean>> uploadGoddessFile(@Body RequestBody body);

    @POST("yayuan/app/updatePushRecortState/1.0.0")
    Observable<BaseBean> updatePushRecordState(@Body RequestBody body);

    /**
     * Returns a list of TypeBean in the wrapper, so a BaseObserver<List<TypeBean>> can consume it
     * directly.
     */
    @POST("yayuan/app/getClientTabByType/1.0.0")
    Observable<BaseBean<List<TypeBean>>> getTabsByType(@Body RequestBody body);

    @POST("yayuan/app/selDynamicComment/1.0.0")
    Observable<BaseBean<List<CommentBean>>> getDynamicComments(@Body RequestBody body);

    @POST("yayuan/app/insertCoinRecord/1.0.0")
    Observable<BaseBean> insertCoinRecord(@Body RequestBody body);

    @POST("yayuan/app/selNoticeSetting/1.0.0")
    Observable<PushTypeBean> getNoticeSetting(@Body RequestBody body);

    /**
     * Takes no parameters, so Retrofit sends this POST with an empty body; anything the server
     * needs beyond that must come from the client-wide setup.
     */
    @POST("yayuan/app/selectOfficialNews/1.0.0")
    Observable<MessageTopBean> getOfficialNews();

    /**
     * 删除用户相册
     */
    @GET("app/user/deleteUserPhotoInfo")
    Observable<BaseBean> deleteUserPhotos(@Query("photoIds") String photoIds);

    /**
     * Both values go into the query string; Retrofit drops a query parameter whose value is null
     * rather than sending it.
     */
    @GET("Token/getUserToken")
    Observable<TokenBean> getUserToken(@Query("appid") String appid, @Query("code") String code);

    /**
     * Despite the parameter name, the map goes into the URL as query parameters, one per entry,
     * and the POST itself has an empty body; Retrofit rejects a null key or value in the map.
     */
    @POST("open/flashsdk/mobile-query")
    Observable<KeyLoginBean> getKeyLoginInfo(@QueryMap HashMap<String, String> body);

    /**
     * 新增举报信息
     */
    @POST("yayuan/app/insertReportMessage/1.0.0")
    Observable<BaseBean> insertReport(@Body RequestBody body);

    /**
     * The sid and page arguments replace the path placeholders, with sid percent-encoded; for
     * example sid "abc" and page 2 give yayuan/app/myViewRecord/1.0.0/abc/2, with the RequestBody
     * sent as well.
     */
    @POST("yayuan/app/myViewRecord/1.0.0/{sid}/{page}")
    Observable<BaseBean<List<MyattentionBean>>> getMyViewRecords(@Body RequestBody body,
                                                        @Path("sid") String sid,
                                                        @Path("page") int page);

    /**
     * Another parameterless POST, answered with a BannerBean rather than a BaseBean wrapper.
     */
    @POST("yayuan/app/selectAdvertImg/1.0.0")
    Observable<BannerBean> getAdvertImages();

    @POST("yayuan/app/updateUserinfoByPassword/1.0.0")
    Observable<BaseBean> updatePassword(@Body RequestBody body);

    /**
     * Paged the same way as the other {sid}/{page} endpoints, each page returned as a list of
     * DynamicsBean.
     */
    @POST("yayuan/app/getDynamics_batch/1.0.0/{sid}/{page}")
    Observable<BaseBean<List<DynamicsBean>>> getDynamicsBatch(@Body RequestBody body,
                                                     @Path("sid") String sid,
                                                     @Path("page") int page);

    /**
     * 查询所有职业
     */
    @POST("yayuan/app/getOccupation/1.0.0")
    Observable<WorkBean> getOccupations();

    /**
     * Raw BaseBean again, so the reply carries no typed payload for the caller.
     */
    @POST("yayuan/app/getChatRestrictions/1.0.0")
    Observable<BaseBean> getChatRestrictions(@Body RequestBody body);

    /**
     * Uses the same paging path pattern and the same List<HomeBean> result type as
     * getMemberInfoBatch.
     */
    @POST("yayuan/app/homeSelectByLoginNo/1.0.0/{sid}/{page}")
    Observable<BaseBean<List<HomeBean>>> getHomeByLoginNo(@Body RequestBody body,
                                                 @Path("sid") String sid,
                                                 @Path("page") int page);

    /**
     * 查询用户的余额
     */
    @POST("yayuan/app/selectCoinMoney/1.0.0")
    Observable<WalletMoenyRecordBean> getWalletMoneyRecord();

    /**
     * LikeBean is not a BaseBean, so this call cannot feed a BaseObserver and needs a plain
     * Observer instead; the same holds for every other method not typed as BaseBean.
     */
    @POST("yayuan/app/addLikeRecord/1.0.0")
    Observable<LikeBean> addLikeRecord(@Body RequestBody body);

    @POST("yayuan/app/myLikeUserinfo/1.0.0/{sid}/{page}")
    Observable<BaseBean<List<MyattentionBean>>> getMyLikeUsers(@Body RequestBody body,
                                               @Path("sid") String sid,
                                               @Path("page") int page);

    /**
     * 查询vip钱包余额
     */
    @POST("yayuan/app/selVipMoenyRecord/1.0.0")
    Observable<VipMoenyRecordBean> getVipMoneyRecord();

    /**
     * 新增聊天记录
     */
    @POST("yayuan/app/saveUserChatRecord/1.0.0")
    Observable<BaseBean> saveChatRecord(@Body RequestBody body);

    /**
     * 分页查询私照请求记录
     */
    @POST("yayuan/app/selectVerification/1.0.0/{sid}/{page}")
    Observable<BaseBean<List<PrivacyPhotoRecordBean>>> getVerificationRecords(@Body RequestBody body,
                                                                     @Path("sid") String sid,
                                                                     @Path("page") int page);

    /**
     * 私照请求,审核
     */
    @POST("yayuan/app/updateVerification/1.0.0")
    Observable<BaseBean> updateVerification(@Body RequestBody body);

    /**
     * 查询邀请记录
     */
    @POST("yayuan/app/selectInviteRecord/1.0.0/{sid}/{page}")
    Observable<BaseBean<List<InvitationBean>>> getInviteRecords(@Body RequestBody body,
                                                       @Path("sid") String sid,
                                                       @Path("page") int page);

    /**
     * Posts the caller's body and reads only a raw BaseBean back.
     */
    @POST("yayuan/app/updateIsPhotoCharge/1.0.0")
    Observable<BaseBean> updatePhotoCharge(@Body RequestBody body);

    /**
     * Same paged shape and List<HomeBean> result as getHomeByLoginNo, so one adapter can show the
     * results of either.
     */
    @POST("yayuan/app/getMember_information_batch/1.0.0/{sid}/{page}")
    Observable<BaseBean<List<HomeBean>>> getMemberInfoBatch(@Body RequestBody body,
                                                   @Path("sid") String sid,
                                                   @Path("page") int page);

    /**
     * 相册图片上传
     */
    @POST("youyue/upload/uploadAlbumFile/1.0.0")
    Observable<BaseBean<RegisteredBean>> uploadAlbumFile(@Body RequestBody body);

    /**
     * 查询黑名单
     */
    @POST("yayuan/app/myBlackListUserinfo/1.0.0/{sid}/{page}")
    Observable<BaseBean<List<MyattentionBean>>> getMyBlackListUsers(@Body RequestBody body,
                                                           @Path("sid") String sid,
                                                           @Path("page") int page);

    /**
     * Shares its path with getPayment; only the response type differs, here AliPayBean.
     */
    @POST("youyue/payment/getYouYuePayment")
    Observable<AliPayBean> getAliPayment(@Body RequestBody body);

    /**
     * Paged like getDynamicsBatch, but the reply is parsed as one DynamicsUserBean instead of a
     * wrapped list.
     */
    @POST("yayuan/app/getOwnDynamics_batch/1.0.0/{sid}/{page}")
    Observable<DynamicsUserBean> getOwnDynamicsBatch(@Body RequestBody body,
                                            @Path("sid") String sid,
                                            @Path("page") int page);

    /**
     * The fields to change all travel in the RequestBody; the reply is a raw BaseBean.
     */
    @POST("yayuan/app/updateUserInfo/1.0.0")
    Observable<BaseBean> updateUserInfo(@Body RequestBody body);

    /**
     * 查询余额记录
     */
    @POST("yayuan/app/selectCoinRecord/1.0.0/{sid}/{page}")
    Observable<BaseBean<List<WalletRecordBean>>> getCoinRecords(@Body RequestBody body,
                                                       @Path("sid") String sid,
                                                       @Path("page") int page);

    /**
     * 查询用户信息
     */
    @POST("yayuan/app/getMember_information_single/1.0.0")
    Observable<HomeUserInfoBean> getMemberInfo(@Body RequestBody body);

    /**
     * Parsed as SystemMessageBean, the same type getLatestPushRecord returns, so both can share
     * handling code.
     */
    @POST("yayuan/app/selectPushRecord_batch/1.0.0/{sid}/{page}")
    Observable<SystemMessageBean> getPushRecordsBatch(@Body RequestBody body,
                                             @Path("sid") String sid,
                                             @Path("page") int page);

    /**
     * Like the uploads, the reply is a BaseBean carrying a RegisteredBean.
     */
    @POST("yayuan/app/releaseDynamics/1.0.0")
    Observable<BaseBean<RegisteredBean>> releaseDynamic(@Body RequestBody body);

    /**
     * Posts the caller's body and expects a raw BaseBean back.
     */
    @POST("yayuan/app/setAlbumBurnAfter/1.0.0")
    Observable<BaseBean> setAlbumBurnAfter(@Body RequestBody body);

    /**
     * 注册用户
     */
    @POST("yayuan/app/addUserInfo/1.0.0")
    Observable<BaseBean<RegisteredBean>> addUserInfo(@Body RequestBody body);

    /**
     * 根据手机号，发送短信验证码接口
     */
    @POST("yayuan/app/loginSendMessage/1.0.0")
    Observable<SMSBean> sendLoginSms(@Body RequestBody body);

    /**
     * 新增阅后即焚记录
     */
    @POST("yayuan/app/insertBurnRecord/1.0.0")
    Observable<BaseBean> insertBurnRecord(@Body RequestBody body);

    /**
     * 验证码登录（后台）
     */
    @POST("yayuan/app/loginUserByCode/1.0.0")
    Observable<LoginBean> loginByCode(@Body RequestBody body);

    /**
     * 申请私照
     */
    @POST("yayuan/app/sendVerification/1.0.0")
    Observable<BaseBean> sendVerification(@Body RequestBody body);

    /**
     * 私照、阅后即焚支付
     */
    @POST("yayuan/app/unlockAlbumPayment/1.0.0")
    Observable<BaseBean> unlockAlbumPayment(@Body RequestBody body);

    /**
     * Sends the RequestBody as-is to the back-end path; the reply has no typed payload.
     */
    @POST("yayuan/app/updateImRegistrationID/1.0.0")
    Observable<BaseBean> updateImRegistrationId(@Body RequestBody body);

    /**
     * 删除，阅后即焚记录
     */
    @POST("yayuan/app/deleteBurnRecord/1.0.0")
    Observable<BaseBean> deleteBurnRecord(@Body RequestBody body);

    /**
     * 新增邀请记录
     */
    @POST("yayuan/app/insertInviteRecord/1.0.0")
    Observable<BaseBean> insertInviteRecord(@Body RequestBody body);

    /**
     * Write counterpart of getNoticeSetting, which reads the settings back as a PushTypeBean.
     */
    @POST("yayuan/app/noticeSettingAndOrUpdate/1.0.0")
    Observable<BaseBean> updateNoticeSetting(@Body RequestBody body);

    /**
     * Returns the same HomeUserInfoBean type as getMemberInfo, though this path names a batch
     * lookup.
     */
    @POST("yayuan/app/selUserInfo_batch/1.0.0")
    Observable<HomeUserInfoBean> getUserInfoBatch(@Body RequestBody body);

    /**
     * Deletion reply is still parsed with a RegisteredBean payload, the same type the upload calls
     * return.
     */
    @POST("yayuan/app/deleteAppointAlbum/1.0.0")
    Observable<BaseBean<RegisteredBean>> deleteAppointAlbum(@Body RequestBody body);

    /**
     * 打招呼记录查询
     */
    @POST("yayuan/app/selectGreetRecord2/1.0.0")
    Observable<BaseBean<List<HomeBean>>> getGreetRecords(@Body RequestBody body);

}
