/*
 * Shows another member's profile and the actions a viewer can take on it. The profile id comes in
 * the launch intent. loadUserInfo posts it to the backend on every onResume and whenever an
 * album-unlock event arrives over EventBus. The reply fills the header, the detail rows and two
 * horizontal image lists, and is kept in userBean, which every later action reads. Liking,
 * contact, chat, blacklist and report all start from onViewClicked. Contact and chat go through
 * requestContact, whose result opens the WeChat dialog, opens a chat, shows a tip, or offers a
 * pop-up that can spend coins through recordCoinFlow. The pop-ups share the popupDialog field.
 */
package com.galbeto.youyue.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.face.CertificationCenterActivity;
import com.galbeto.youyue.adapter.NewUserInfoAdapter;
import com.galbeto.youyue.adapter.NewUserInfoImageAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.ImageLoader2;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.common.ClickUtils;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.RoundImageView;
import com.galbeto.youyue.widgets.dialog.MyDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeUserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_image)
    ImageView ivUserImage;
    @BindView(R.id.certification_icon)
    LinearLayout certificationIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_distance)
    TextView tvUserDistance;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.recycle_image)
    RecyclerView recycleImage;
    @BindView(R.id.recycle_dynamic)
    RecyclerView recycleDynamic;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_id)
    ImageView ivId;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.iv_height)
    ImageView ivHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.iv_weight)
    ImageView ivWeight;
    @BindView(R.id.tv_characteristics)
    TextView tvCharacteristics;
    @BindView(R.id.iv_characteristics)
    ImageView ivCharacteristics;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.iv_label)
    ImageView ivLabel;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.iv_privacy)
    ImageView ivPrivacy;
    @BindView(R.id.tv_image_num)
    TextView tvImageNum;
    @BindView(R.id.tv_dynamic_num)
    TextView tvDynamicNum;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.no_data_image)
    LinearLayout noDataImage;
    @BindView(R.id.no_data_dynamic)
    LinearLayout noDataDynamic;
    /**
     * Both adapters are replaced by new instances on every successful load, so a reference kept
     * from an earlier load points at an adapter that is no longer attached.
     */
    private NewUserInfoAdapter dynamicAdapter;
    private NewUserInfoImageAdapter imageAdapter;

    /**
     * Stays null until the first successful load, so click handlers check it before any action
     * that reads the target's id, name or loginNo.
     */
    private HomeUserInfoBean.DataBean userBean; // 用户详情
    /**
     * Read from the "resultId" extra and sent as seeId; if the extra is absent it is null and the
     * request carries no usable target.
     */
    private String targetUserId;
    /**
     * Read from the "resultLoginNo" extra and passed only to the dynamic-image adapter, whereas
     * albumLoginNo comes from the server reply.
     */
    private String targetLoginNo;
    /**
     * The same list instance is cleared, refilled and handed to each new image adapter, so the
     * adapter sees exactly the latest load's album.
     */
    private ArrayList<HomeUserInfoBean.DataBean.AlbumUrlBean> albumUrls = new ArrayList<>();
    /**
     * Holds one image URL per dynamic entry of the last load.
     */
    private List<String> dynamicImageUrls = new ArrayList<>();
    /**
     * This field and the five after it are set only when the album list is non-empty. When it is
     * empty they keep the previous load's values, or null on the first load, and are still passed
     * to the new image adapter.
     */
    private String albumLoginNo; // 相册所属用户账号
    private String photoPrice;
    private String photoCharge;
    private String photoChargeState;
    private String targetId;
    private String targetNickName;

    /**
     * The order matters: onViewClicked treats position 0 as blacklist and any other position as
     * report.
     */
    private List<String> reportOptions = new ArrayList<>();

    /**
     * Clearing first keeps the two options from being added twice if this runs again.
     */
    private void initView() {
        reportOptions.clear();
        reportOptions.add("拉黑对方");
        reportOptions.add("举报");
    }

    /**
     * 添加到黑名单
     */
    private void addToBlacklist() {
        // The caller's own id and nickname come from SpUtils and the target's from userBean, so
        // userBean must already be loaded. The only route here is the confirm dialog, which opens
        // only when userBean is non-null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userinfoId", SpUtils.getString(this, "userId", ""));
            jsonObject.put("userinfoName", SpUtils.getString(this, "userNickName", ""));
            jsonObject.put("blackId", userBean.getId());
            jsonObject.put("blackName", userBean.getNickName());
            // The fixed value 1 is sent as it stands.
            jsonObject.put("id", 1);
        } catch (JSONException e) {
            // A put failure is only printed; the request still goes out with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        LogUtils.log("添加黑名单======", jsonObject.toString());
        // The request runs on the io scheduler and delivers on the main thread, which is why the
        // toast and finish in onNext can touch the UI.
        ApiClient.getBackEndService().cancelBlackList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() { }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogUtils.log("添加黑名单=========", baseBean.toString());
                        // "10000" is the code this class treats as success throughout. On success
                        // the screen closes; otherwise the server's message is shown and the
                        // screen stays.
                        if ("10000".equals(baseBean.getCode())) {
                            showToast("已拉黑");
                            finish();
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport failure there is no retry; the user only sees a generic
                        // network toast.
                        ToastUtil2.showToast(HomeUserInfoActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 记录金币异动
     */
    private void recordCoinFlow() {
        // The coin amount 100, flowType -1 and detailType 0 are fixed and sent as they stand. The
        // target's id, nickname and loginNo come from userBean, which is set before any pop-up
        // that reaches here can open.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userinfoId", SpUtils.getString(this, "userId", ""));
            jsonObject.put("loginNo", SpUtils.getString(this, "userPhone", ""));
            jsonObject.put("nickName", SpUtils.getString(this, "userNickName", ""));
            jsonObject.put("coinNum", 100);
            jsonObject.put("flowType", -1);
            jsonObject.put("detailType", 0);
            jsonObject.put("targetId", userBean.getId());
            jsonObject.put("targetNickName", userBean.getNickName());
            jsonObject.put("targetLoginNo", userBean.getLoginNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        LogUtils.log("金币异动记录======", jsonObject.toString());
        // Delivery is on the main thread, so onNext can dismiss the dialog and start activities
        // directly.
        ApiClient.getBackEndService().insertCoinRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogUtils.log("金币异动记录=========", baseBean.toString());
                        // On success the pop-up is dismissed first, then the chat is started, then
                        // this screen finishes. Because the chat starts before finish, the chat is
                        // what remains on screen.
                        if ("10000".equals(baseBean.getCode())) {
                            if (popupDialog != null){
                                popupDialog.dismiss();
                            }
                            showToast(baseBean.getMsg());
                            openChat();
                            finish();
                        } else {
                            // On failure the pop-up is left open, so the user can still pick
                            // another option in it.
                            showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(HomeUserInfoActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 关注/取消关注: addLikeRecord likes the user, or takes the like back; the button's text shows which.
     */
    private void follow() {
        // The liker is the stored user and the liked target is userBean; onViewClicked calls this
        // only when userBean is non-null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userinfoId", SpUtils.getString(this, "userId", ""));
            jsonObject.put("userinfoName", SpUtils.getString(this, "userNickName", ""));
            jsonObject.put("coverId", userBean.getId());
            jsonObject.put("coverName", userBean.getNickName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Uses a two-lambda subscriber, so there is no loading indicator and nothing to do on
        // subscribe or on completion.
        ApiClient.getBackEndService().addLikeRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(likeBean -> {
                    showToast(likeBean.getMsg());
                    // Replaces the "N人喜欢" count written by loadUserInfo with a status word. Code
                    // "10000" gives "已关注" and any other code gives "关注". The next onResume reload
                    // writes the count back.
                    tvAttention.setText("10000".equals(likeBean.getCode()) ? "已关注" : "关注");
                }, e -> ToastUtil2.showToast(HomeUserInfoActivity.this, "网络异常，请稍后重试"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_home_user_info);
        // Both extras are read before the first onResume, which is where loadUserInfo first uses
        // targetUserId.
        targetUserId = getIntent().getStringExtra("resultId");
        targetLoginNo = getIntent().getStringExtra("resultLoginNo");
        ButterKnife.bind(this);
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop arriving once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    // 金币购买相册后检测是否有权限了；
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onMessageEvent(TaggedItem item) {
        // Only this exact label triggers a reload; all other TaggedItem events are ignored. The
        // reload rebuilds the image adapter with freshly fetched charge fields.
        if ("金币解锁相册".equals(item.getLabel())) {
            loadUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. Returning from top-up,
        // certification, chat or the complaint screen therefore always refetches the profile.
        loadUserInfo();

    }

    /**
     * 加载用户详情
     */
    public void loadUserInfo() {
        // The body combines the viewer's stored id, location and member type with the target id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userinfoId", SpUtils.getString(BaseApplication.getAppContext(), "userId", ""));
            jsonObject.put("seeId", targetUserId);
            // If no latitude is stored, parsing the empty default throws NumberFormatException.
            // The catch swallows it, so lat, lng and the memberType put after them are all left
            // out of the body.
            jsonObject.put("lat", Double.parseDouble(SpUtils.getString(BaseApplication.getAppContext(), "latitude", "")));
            jsonObject.put("lng", Double.parseDouble(SpUtils.getString(BaseApplication.getAppContext(), "longitude", "")));
            jsonObject.put("memberType", SpUtils.getString(BaseApplication.getAppContext(), "userMemberType", ""));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        LogUtils.log("个人资料=====", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().getMemberInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator starts at subscription and is dismissed in onNext,
                        // onComplete and onError, so every outcome clears it.
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(HomeUserInfoBean infoBean) {
                        dismissLoading();
                        LogUtils.log("个人资料=========", infoBean.toString());
                        // Only the first entry of data is read, so a success reply must carry at
                        // least one entry.
                        if ("10000".equals(infoBean.getCode())) {
                            userBean = infoBean.getData().get(0);
                            // Both lists are emptied before refilling, so repeated loads replace
                            // their contents instead of appending to them.
                            albumUrls.clear();
                            dynamicImageUrls.clear();
                            tvUserName.setText(infoBean.getData().get(0).getNickName());
                            tvUserAge.setText(infoBean.getData().get(0).getAge() + "岁");
                            tvUserAddress.setText(infoBean.getData().get(0).getCity());
                            // A null distance shows the fixed text "距你0.01Km"; otherwise the value
                            // is shown as it arrives, e.g. "3.2" becomes "距你3.2Km".
                            if (infoBean.getData().get(0).getDistance() != null) {
                                tvUserDistance.setText("距你" + infoBean.getData().get(0).getDistance() + "Km");
                            } else {
                                tvUserDistance.setText("距你0.01Km");
                            }
                            ImageLoader2.loadAvatarSized(HomeUserInfoActivity.this, infoBean.getData().get(0).getPicture(), ivUserImage, 150, 150);
                            // The like count fills the follow button, e.g. 12 shows "12人喜欢".
                            tvAttention.setText(infoBean.getData().get(0).getLikes() + "人喜欢");

                            // Auth status "1" selects the face-verified text, and a goddess value
                            // of "2" then overrides it. A null or any other status shows the
                            // invite-to-verify text.
                            if (infoBean.getData().get(0).getIsAuthStatus() != null) {
                                if ("1".equals(infoBean.getData().get(0).getIsAuthStatus())) {
                                    tvState.setText("Ta已通过面容识别确认真实性");
                                    if (infoBean.getData().get(0).getGoddess() != null) {
                                        if ("2".equals(infoBean.getData().get(0).getGoddess())) {
                                            tvState.setText("她已通过上传视频认证女神");
                                        }
                                    }
                                } else {
                                    tvState.setText("对方还未真人认证，邀请Ta认证");
                                }
                            } else {
                                tvState.setText("对方还未真人认证，邀请Ta认证");
                            }

                            // A null or empty album hides the list and shows the no-data
                            // placeholder instead.
                            if (infoBean.getData().get(0).getAlbumUrl() != null) {
                                List<HomeUserInfoBean.DataBean.AlbumUrlBean> albumUrl = infoBean.getData().get(0).getAlbumUrl();
                                if (albumUrl != null && albumUrl.size() > 0) {
                                    recycleImage.setVisibility(View.VISIBLE);
                                    noDataImage.setVisibility(View.GONE);
                                    for (int i = 0; i < albumUrl.size(); i++) {
                                        albumUrls.add(albumUrl.get(i));
                                    }
                                    // These charge fields are captured from the same reply so the
                                    // image adapter gets them together with the album.
                                    albumLoginNo = infoBean.getData().get(0).getLoginNo();
                                    photoPrice = infoBean.getData().get(0).getPhotoPrice();
                                    photoCharge = infoBean.getData().get(0).getPhotoCharge();
                                    photoChargeState = infoBean.getData().get(0).getPhotoChargeState();
                                    targetId = infoBean.getData().get(0).getId();
                                    targetNickName = infoBean.getData().get(0).getNickName();
                                } else {
                                    recycleImage.setVisibility(View.GONE);
                                    noDataImage.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recycleImage.setVisibility(View.GONE);
                                noDataImage.setVisibility(View.VISIBLE);
                            }

                            // The same show/hide rule applies to dynamic entries; only each
                            // entry's imgUrl is kept.
                            if (infoBean.getData().get(0).getDynamicUrl() != null) {
                                List<HomeUserInfoBean.DataBean.DynamicUrlBean> dynamicUrl = infoBean.getData().get(0).getDynamicUrl();
                                if (dynamicUrl.size() > 0 && dynamicUrl != null) {
                                    recycleDynamic.setVisibility(View.VISIBLE);
                                    noDataDynamic.setVisibility(View.GONE);
                                    for (int i = 0; i < dynamicUrl.size(); i++) {
                                        dynamicImageUrls.add(dynamicUrl.get(i).getImgUrl());
                                    }
                                } else {
                                    recycleDynamic.setVisibility(View.GONE);
                                    noDataDynamic.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recycleDynamic.setVisibility(View.GONE);
                                noDataDynamic.setVisibility(View.VISIBLE);
                            }


                            // The displayed id comes from showId, not from the id sent back in
                            // later requests.
                            tvId.setText(infoBean.getData().get(0).getShowId());
                            // An empty introduction shows a placeholder line instead of blank
                            // space.
                            if (!TextUtils.isEmpty(infoBean.getData().get(0).getPersonal())) {
                                tvIntroduce.setText(infoBean.getData().get(0).getPersonal());
                            } else {
                                tvIntroduce.setText("不知道写什么~");
                            }

                            // Each detail row falls back to "保密" when empty. Height and weight get
                            // a unit, e.g. "170" becomes "170cm" and "55" becomes "55kg".
                            if (!TextUtils.isEmpty(infoBean.getData().get(0).getHeight())) {
                                tvHeight.setText(String.format("%scm", infoBean.getData().get(0).getHeight()));
                            } else {
                                tvHeight.setText("保密");
                            }

                            if (!TextUtils.isEmpty(infoBean.getData().get(0).getWeight())) {
                                tvWeight.setText(String.format("%skg", infoBean.getData().get(0).getWeight()));
                            } else {
                                tvWeight.setText("保密");
                            }

                            if (!TextUtils.isEmpty(infoBean.getData().get(0).getBody())) {
                                tvCharacteristics.setText(infoBean.getData().get(0).getBody());
                            } else {
                                tvCharacteristics.setText("保密");
                            }

                            // Both parts are required and are joined with no separator, e.g. "广东"
                            // and "深圳" give "广东深圳"; if either is empty the row shows "保密".
                            if (!TextUtils.isEmpty(infoBean.getData().get(0).getProvince()) && !TextUtils.isEmpty(infoBean.getData().get(0).getCity())) {
                                tvAddress.setText(infoBean.getData().get(0).getProvince() + infoBean.getData().get(0).getCity());
                            } else {
                                tvAddress.setText("保密");
                            }

                            if (!TextUtils.isEmpty(infoBean.getData().get(0).getPersonalLabel())) {
                                tvLabel.setText(infoBean.getData().get(0).getPersonalLabel());
                            } else {
                                tvLabel.setText("保密");
                            }

                            if (!TextUtils.isEmpty(infoBean.getData().get(0).getWork())) {
                                tvPrivacy.setText(infoBean.getData().get(0).getWork());
                            } else {
                                tvPrivacy.setText("保密");
                            }

                            // Only the visibility of the WeChat button depends on the value here;
                            // the value itself is shown only in showWeixinDialog, after
                            // requestContact succeeds.
                            if (!TextUtils.isEmpty(infoBean.getData().get(0).getWechat())) {
                                tvWeixin.setVisibility(View.VISIBLE);
                            } else {
                                tvWeixin.setVisibility(View.GONE);
                            }

                            // A new adapter is built on each load, so the charge fields it holds
                            // are always those of the current reply.
                            imageAdapter = new NewUserInfoImageAdapter(R.layout.item_me_img, albumUrls,
                                    albumLoginNo,
                                    photoPrice,
                                    photoCharge,
                                    photoChargeState,
                                    targetId,
                                    targetNickName);
                            imageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
                            // The layout manager is replaced each load along with the adapter;
                            // both lists scroll horizontally.
                            recycleImage.setLayoutManager(new LinearLayoutManager(HomeUserInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            recycleImage.setAdapter(imageAdapter);

                            // The dynamic adapter gets the loginNo from the intent, not from the
                            // server reply.
                            dynamicAdapter = new NewUserInfoAdapter(R.layout.item_userinfo_image, dynamicImageUrls, targetLoginNo);
                            dynamicAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
                            recycleDynamic.setLayoutManager(new LinearLayoutManager(HomeUserInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            recycleDynamic.setAdapter(dynamicAdapter);

                            imageAdapter.notifyDataSetChanged();
                            dynamicAdapter.notifyDataSetChanged();
                        } else if (infoBean.getCode().equals("10200")) {
                            // Codes 10200, 10201 and 10202 all go to DialogUtils.requestToken. Any
                            // other non-success code leaves the screen as it was, with no message.
                            DialogUtils.requestToken(HomeUserInfoActivity.this);
                        } else if (infoBean.getCode().equals("10201")) {
                            DialogUtils.requestToken(HomeUserInfoActivity.this);
                        } else if (infoBean.getCode().equals("10202")) {
                            DialogUtils.requestToken(HomeUserInfoActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the views keep their previous contents, and userBean keeps
                        // its previous value, or stays null.
                        dismissLoading();
                        ToastUtil2.showToast(HomeUserInfoActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Offers a pop-up after a refused chat: close, go to TopupmemberActivity, or spend coins
     * through recordCoinFlow, which opens the chat on success.
     */
    public void showMalePopup() {
        // The display is kept in a field only to size the dialog's background.
        display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_chat_pop, null);
        LinearLayout lLayout_bg = view.findViewById(R.id.lLayout_bg);
        ImageView tv_delete = view.findViewById(R.id.tv_delete);
        TextView tv_one = view.findViewById(R.id.tv_one);
        TextView tv_two = view.findViewById(R.id.tv_two);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
            }
        });

        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
                jumpTo(TopupmemberActivity.class);
            }
        });

        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up is not dismissed here; recordCoinFlow dismisses it only when the
                // server reports success.
                recordCoinFlow();
            }
        });
        // The new dialog replaces the shared reference, so every dismiss in this class acts on the
        // most recently built pop-up.
        popupDialog = new Dialog(this, R.style.AlertDialogStyle);
        // After the content is set, the background is widened to 85% of the display width with
        // wrapped height, e.g. 1080 px gives (int) 918.0 = 918 px.
        popupDialog.setContentView(view);
        //调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        popupDialog.show();

    }

    /**
     * Same flow as showMalePopup, but with the dialog_chat_pop_nv layout, and the first option
     * leads to CertificationCenterActivity instead of top-up.
     */
    public void showFemalePopup() {
        display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_chat_pop_nv, null);
        LinearLayout lLayout_bg = view.findViewById(R.id.lLayout_bg);
        ImageView tv_delete = view.findViewById(R.id.tv_delete);
        TextView tv_one = view.findViewById(R.id.tv_one);
        TextView tv_two = view.findViewById(R.id.tv_two);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
            }
        });

        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
                jumpTo(CertificationCenterActivity.class);
            }
        });

        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the male pop-up, the dialog stays open until recordCoinFlow succeeds.
                recordCoinFlow();
            }
        });
        // Overwrites the shared popupDialog reference, just as the other pop-ups do.
        popupDialog = new Dialog(this, R.style.AlertDialogStyle);
        popupDialog.setContentView(view);
        //调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        popupDialog.show();
    }

    /**
     * Builds a one-to-one chat whose id is the target's loginNo, not its numeric id, and passes it
     * as the "chatInfo" extra. userBean must be set before this is called.
     */
    public void openChat() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(userBean.getLoginNo());
        chatInfo.setChatName(userBean.getNickName());
        Intent chat = new Intent(HomeUserInfoActivity.this, ChatActivity.class);
        chat.putExtra("chatInfo", chatInfo);
        // The chat activity is started with FLAG_ACTIVITY_NEW_TASK.
        chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chat);
    }

    /**
     * Overwritten each time a dialog is built and used only for its width.
     */
    private Display display;
    /**
     * Shared by all three dialogs; it is null until the first one is shown.
     */
    private Dialog popupDialog;

    /**
     * Shows the target's avatar, nickname and WeChat value, with one button that copies the value
     * and two that close the dialog.
     */
    public void showWeixinDialog() {

        display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_winxincontact, null);
        LinearLayout lLayout_bg = view.findViewById(R.id.lLayout_bg);
        RoundImageView avatar = view.findViewById(R.id.RoundImageView);
        TextView tv_name = view.findViewById(R.id.tv_name);
        final TextView tv_code = view.findViewById(R.id.tv_code);
        TextView tv_binding = view.findViewById(R.id.tv_binding);
        TextView me_code = view.findViewById(R.id.me_code);
        ImageView tv_delete = view.findViewById(R.id.tv_delete);

        // The avatar is loaded with the application context at 150 by 150, the same size as the
        // header image.
        ImageLoader2.loadAvatarSized(BaseApplication.getAppContext(), userBean.getPicture(), avatar, 150, 150);
        tv_name.setText(userBean.getNickName());
        // The copy handler below reads this view's text, so the copied value is always the one
        // displayed here.
        tv_code.setText(userBean.getWechat());

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
            }
        });

        // This button only closes the dialog.
        me_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
            }
        });

        tv_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：复制
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", tv_code.getText().toString().trim());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil2.showToast(HomeUserInfoActivity.this, "已复制到粘贴板");
            }
        });

        // Like the other pop-ups, this dialog replaces the shared reference and is sized to 85% of
        // the display width.
        popupDialog = new Dialog(this, R.style.AlertDialogStyle);
        popupDialog.setContentView(view);
        //调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        popupDialog.show();
    }

    /**
     * 获取用户联系方式
     */
    private void requestContact(String type) {
        // type must be "weixin" or "chat". The server decides whether the viewer may see the
        // target's WeChat or start a chat.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userinfoId", SpUtils.getString(BaseApplication.getAppContext(), "userId", ""));
            jsonObject.put("chatId", userBean.getId());
            jsonObject.put("memberType", SpUtils.getString(BaseApplication.getAppContext(), "userMemberType", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.log("获取微信=========", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().getChatRestrictions(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseBean stringBaseBean) {
                        LogUtils.log("获取微信=========", stringBaseBean.toString());
                        // On success "weixin" opens the WeChat dialog and "chat" opens the chat
                        // directly; any other type does nothing.
                        if (stringBaseBean.getCode().equals("10000")) {
                            if ("weixin".equals(type)) {
                                showWeixinDialog();
                            } else if ("chat".equals(type)) {
                                openChat();
                            }
                        } else {
                            // A refused WeChat request always shows the server's message as a tip.
                            if ("weixin".equals(type)) {
                                showTips(R.drawable.tips_warning, stringBaseBean.getMsg());
                            } else if ("chat".equals(type)) {
                                // A refused chat branches on stored values. For sex "1", member
                                // type "1" shows the server message and any other member type
                                // shows the male pop-up. For sex "2", auth status "1" shows the
                                // message and any other status shows the female pop-up. Any other
                                // sex value shows nothing.
                                if ("1".equals(SpUtils.getString(HomeUserInfoActivity.this, "userSex", ""))){ // 男
                                    if ("1".equals(SpUtils.getString(HomeUserInfoActivity.this, "userMemberType", ""))){
                                        showTips(R.drawable.tips_warning, stringBaseBean.getMsg());
                                    } else {
                                        showMalePopup();
                                    }
                                } else if ("2".equals(SpUtils.getString(HomeUserInfoActivity.this, "userSex", ""))){ // 女
                                    if ("1".equals(SpUtils.getString(HomeUserInfoActivity.this, "userIsAuthStatus", ""))) { // 是真人
                                        showTips(R.drawable.tips_warning, stringBaseBean.getMsg());
                                    } else {
                                        showFemalePopup();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast uses the application context rather than the activity.
                        ToastUtil2.showToast(BaseApplication.getAppContext(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Builds a confirm dialog that cannot be cancelled. On confirm, action "黑名单" blacklists the
     * target and "微信" opens the top-up screen; any other action does nothing.
     */
    public void showConfirmDialog(Context context,String title,String message,String action) {
        new MyDialog(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("黑名单".equals(action)){
                            addToBlacklist();
                        } else if ("微信".equals(action)){
                            startActivity(new Intent(HomeUserInfoActivity.this, TopupmemberActivity.class));
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .builder().show();
    }

    @OnClick({
            R.id.iv_back,
            R.id.iv_to_report,
            R.id.ll_attention,
            R.id.tv_chat,
            R.id.tv_weixin,
    })
    public void onViewClicked(View view) {
        // Repeated taps on the same view within ClickUtils' interval are dropped, so a double tap
        // cannot send two requests.
        if (ClickUtils.shouldThrottle(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_weixin:
                // The contact, chat and like actions do nothing until a load has set userBean.
                if (userBean != null) {
                    requestContact("weixin");
                }
                break;
            case R.id.tv_chat:
                    if (userBean != null) {
                        requestContact("chat");
                    }
                break;
            case R.id.ll_attention:
                if (userBean != null) {
                    follow();
                }
                break;
            case R.id.iv_to_report:
                // Opens a bottom list that cannot be cancelled, built from reportOptions.
                new MyDialog(HomeUserInfoActivity.this, "BOTTOM")
                        .setBottomTitle("请选择")
                        .setCancelable(false)
                        .setListView(reportOptions, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 asks for confirmation before blacklisting. Any other
                                // position opens the complaint screen with the target's loginNo
                                // and nickname, and only when userBean is set.
                                if(position == 0) {
                                    if (userBean != null) {
                                        showConfirmDialog(HomeUserInfoActivity.this,"温馨提示","您将无法再看到对方和对方的动态，确定吗?","黑名单");
                                    }
                                } else {
                                    if (userBean != null) {
                                        Intent complaints = new Intent(HomeUserInfoActivity.this, CustomerComplaintsActivity.class);
                                        complaints.putExtra("coverReportLoginNo",userBean.getLoginNo());
                                        complaints.putExtra("coverReportName",userBean.getNickName());
                                        startActivity(complaints);
                                    }
                                }
                            }
                        })
                        .setBottomNegativeButton("取 消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .builder()
                        .show();
                break;
        }
    }
}
