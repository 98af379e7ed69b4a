/*
 * Shows the signed-in user's own profile page. Each resume fetches the user record by the stored
 * login number, caches its fields in SpUtils, and fills the header, counters, VIP row, wallet
 * balance and a horizontal, draggable album strip. One click handler drops repeated taps per view
 * and opens the matching screen; the profile and certification entries pick between two screens by
 * the cached sex value. Three dialogs (album privacy menu, paid price, QR code) share one static
 * dialog field, so each dismiss closes whichever dialog was shown last. Album taps rebuild
 * parallel URL, id and flag lists from the adapter's current order before opening the image
 * viewer.
 */
package com.galbeto.youyue.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.ChatActivity;
import com.galbeto.youyue.activity.DynamicListActivity;
import com.galbeto.youyue.activity.FanceActivity;
import com.galbeto.youyue.activity.MyAlbumActivity;
import com.galbeto.youyue.activity.MyattentionActivity;
import com.galbeto.youyue.activity.PrivacyPhotoRecordActivity;
import com.galbeto.youyue.activity.ShareActivity;
import com.galbeto.youyue.activity.TopupmemberActivity;
import com.galbeto.youyue.activity.VisitMeActivity;
import com.galbeto.youyue.activity.WalletActivity;
import com.galbeto.youyue.activity.face.CertificationCenterActivity;
import com.galbeto.youyue.activity.face.CertificationCenterMenActivity;
import com.galbeto.youyue.activity.photobag.ImagePagerMeActivity;
import com.galbeto.youyue.activity.setting.SettingActivity;
import com.galbeto.youyue.activity.settinginfo.NewSettingInfoActivity;
import com.galbeto.youyue.activity.settinginfo.NewSettingInfoManActivity;
import com.galbeto.youyue.activity.webview.PrivacyPolicyActivity;
import com.galbeto.youyue.activity.webview.TermsActivity;
import com.galbeto.youyue.adapter.PhotoAdapter;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.BaseFragment2;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.MyGridView;
import com.galbeto.youyue.widgets.RoundImageView;
import com.galbeto.youyue.widgets.dialog.MyDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters here: initData creates photoAdapter, which loadUserInfo (run from
 * onResume) and both album listeners read, so initData must have run before the first response or
 * drag arrives.
 */
public class MainMyFragment extends BaseFragment2 {
    /**
     * ButterKnife fills the annotated view fields below from the ids in fragment_main_my; they
     * stay null until that binding has happened.
     */
    @BindView(R.id.user_icon)
    RoundImageView userIcon;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.sex_age)
    TextView sexAge;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.attention_num)
    TextView attentionNum;
    @BindView(R.id.fensi_num)
    TextView fensiNum;
    @BindView(R.id.photos)
    MyGridView photos;
    @BindView(R.id.qianbao_num)
    TextView qianbaoNum;
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;
    @BindView(R.id.member_type)
    TextView memberType;
    @BindView(R.id.invite_red)
    TextView inviteRed;
    @BindView(R.id.tv_look_me)
    TextView tvLookMe;
    @BindView(R.id.tv_restore)
    TextView tvRestore;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_vip_button)
    TextView tvVipButton;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.ln_photo)
    LinearLayout ln_photo;
    @BindView(R.id.ll_photoList)
    LinearLayout llPhotoList;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;

    /**
     * Created once in initData and refilled by each successful loadUserInfo; its data order is the
     * source for the viewer's URL, id and flag lists.
     */
    private PhotoAdapter photoAdapter;
    private String tag = "0";
    /**
     * Both coin values are set only by a successful profile load and are passed to the wallet
     * screen; before that they are null.
     */
    private String rechargeCoin;
    private String currentCoin;
    /**
     * Static, so it is shared by every instance of this fragment; it always points at the most
     * recently created dialog, and every dismiss call acts on that one.
     */
    private static Dialog popupDialog;
    /**
     * Reassigned each time a dialog opens and used only to size the dialog to 85% of the screen
     * width.
     */
    private static Display screenDisplay;
    /**
     * These three lists are parallel: entry i of each describes album item i in the adapter's
     * current order.
     */
    private ArrayList<String> selectedFlags = new ArrayList<String>();
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private ArrayList<String> imageIds = new ArrayList<String>();

    @Override
    public View initView() {
        // The layout is inflated with no parent, so the root's layout_* attributes are not applied
        // at this point.
        return View.inflate(getActivity(), R.layout.fragment_main_my, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in screens opened from here (profile,
        // album, wallet, VIP) show when the user comes back.
        loadUserInfo();
    }

    //RecyclerView拖动功能
    OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from,
                                     RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            BaseViewHolder holder = ((BaseViewHolder)viewHolder);
            // The highlight colour is a light grey (245,245,245); white is the resting background
            // of an album item.
            int startColor  = Color.rgb(245, 245, 245);
            int endColor = Color.WHITE;
            // ValueAnimator.ofArgb exists only from API 21, so on older devices dragging still
            // works, just without the background fade.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // Fades the dragged item from white to light grey over 300 ms to mark it as
                // lifted.
                ValueAnimator animator  = ValueAnimator.ofArgb(endColor, startColor);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.itemView.setBackgroundColor((Integer)animation.getAnimatedValue());
                    }
                });
                animator.setDuration(300);
                animator.start();
            }

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            viewHolder.getAdapterPosition();
            BaseViewHolder holder = ((BaseViewHolder)viewHolder);
            int startColor  = Color.rgb(245, 245, 245);
            int endColor = Color.WHITE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // The reverse fade, grey back to white over 300 ms, once the item is dropped.
                ValueAnimator animator  = ValueAnimator.ofArgb(startColor, endColor);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.itemView.setBackgroundColor((Integer)animation.getAnimatedValue());
                    }
                });
                animator.setDuration(300);
                animator.start();
            }

            // After a reorder the URL and id lists are rebuilt in the adapter's new order. The
            // click handler rebuilds all three lists itself before use, so selectedFlags is not
            // refreshed here.
            imageUrls.clear();
            imageIds.clear();
            List<LoginBean.DataBean.AlbumUrlBean> data = photoAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                imageUrls.add(data.get(i).getImgUrl());
                imageIds.add(data.get(i).getId());
            }

        }
    };

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation turns the RecyclerView into a single scrolling row of album
        // thumbnails.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        //创建Adapter
        photoAdapter = new PhotoAdapter(R.layout.item_me_img);
        photoAdapter.setAnimationEnable(false);
        photoAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Dragging is handled by the adapter's draggable module; dragListener only adds the colour
        // fade and the list rebuild on drop.
        photoAdapter.getDraggableModule().setDragEnabled(true);
        photoAdapter.getDraggableModule().setOnItemDragListener(dragListener);
        // Sets the swipe directions on the draggable module's touch-helper callback to left and
        // right.
        photoAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mRecyclerView.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@org.jetbrains.annotations.NotNull BaseQuickAdapter<?, ?> adapter, @org.jetbrains.annotations.NotNull View view, int position) {
                //点击图片放大查看
                imageUrls.clear();
                imageIds.clear();
                selectedFlags.clear();
                // Rebuilding from getData() on each tap keeps the lists in the order shown after
                // any drag, so the tapped position indexes the same photo in the viewer.
                List<LoginBean.DataBean.AlbumUrlBean> data = photoAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    imageUrls.add(data.get(i).getImgUrl());
                    imageIds.add(data.get(i).getId());

                    // Only the exact string "1" counts as burn-after-reading; null or any other
                    // value gives "0". For example, burnAfter values ["1", null, "0"] produce
                    // flags ["1","0","0"].
                    if ("1".equals(data.get(i).getBurnAfter())) {
                        selectedFlags.add("1");
                    } else {
                        selectedFlags.add("0");
                    }
                }
                LogUtils.log("滑动===", selectedFlags.toString());
                Intent intent = new Intent(getContext(), ImagePagerMeActivity.class);
                // The viewer gets the start index plus the three parallel lists; all are built
                // from the same data, so they have equal length and position is in range.
                intent.putExtra("image_index", position);
                intent.putStringArrayListExtra("image_urls", imageUrls);
                intent.putStringArrayListExtra("image_id", imageIds);
                intent.putExtra("tag", "0");
                // selectedFlags goes through the Serializable overload of putExtra, since
                // ArrayList is Serializable, unlike the typed string-list extras above.
                intent.putExtra("image_selected", selectedFlags);
                intent.putExtra("image_title", "查看照片");
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.ll_setting, R.id.tv_info, R.id.photo_info, R.id.ll_certification, R.id.ll_qianbao, R.id.ll_service, R.id.ll_yaoqing, R.id.ll_trace, R.id.ll_qianbao_top, R.id.ll_attention, R.id.ll_fance, R.id.ll_look_me, R.id.ll_private_album_record, R.id.ll_public, R.id.ll_privacy_photo, R.id.iv_vip_bg, R.id.tv_bottom_one, R.id.tv_bottom_two, R.id.tv_restore})
    public void onViewClicked(View view) {
        // CallThrottle is keyed by view id; when it reports a repeat tap, the whole click is
        // ignored, so a double tap cannot open a screen twice.
        if (CallThrottle.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_bottom_one:
                startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
                break;
            case R.id.tv_bottom_two:
                startActivity(new Intent(getActivity(), TermsActivity.class));
                break;
            case R.id.ll_setting:
                //设置中心
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // Cached userSex "2" opens the first profile screen; any other value, including the
            // empty default before any profile load has cached it, opens the second.
            case R.id.tv_info:
                //设置资料
                if ("2".equals(SpUtils.get(getActivity(), "userSex", ""))) {
                    //女
                    startActivity(new Intent(getActivity(), NewSettingInfoActivity.class));
                } else {
                    //男
                    startActivity(new Intent(getActivity(), NewSettingInfoManActivity.class));
                }
                break;
            case R.id.photo_info:
                //查看相册
                startActivity(new Intent(getActivity(), MyAlbumActivity.class));
                break;
            // Uses the same userSex rule as the profile entry: "2" chooses the first certification
            // screen, anything else the second.
            case R.id.ll_certification:
                //认证中心
                if ("2".equals(SpUtils.get(getActivity(), "userSex", ""))) {
                    //女
                    startActivity(new Intent(getActivity(), CertificationCenterActivity.class));
                } else {
                    //男
                    startActivity(new Intent(getActivity(), CertificationCenterMenActivity.class));
                }
                break;
            // Both wallet entries fall through to the same code and pass the coin values from the
            // last successful load, which may still be null.
            case R.id.ll_qianbao:
            case R.id.ll_qianbao_top:
                //打开我的钱包
                Intent intent = new Intent(getActivity(), WalletActivity.class);
                intent.putExtra("currentCoin", currentCoin);
                intent.putExtra("rechargeCoin", rechargeCoin);
                startActivity(intent);
                break;
            case R.id.ll_service:
                //联系客服
                ChatInfo chatInfo = new ChatInfo();
                // Opens a one-to-one (C2C) chat with a fixed peer id; the ChatInfo object is
                // passed as an extra, and NEW_TASK is added to the intent flags.
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId("customer_service");
                chatInfo.setChatName("茶颜客服");
                Intent serviceIntent = new Intent(getActivity(), ChatActivity.class);
                serviceIntent.putExtra("chatInfo", chatInfo);
                serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(serviceIntent);
                break;
            case R.id.ll_yaoqing:
                //去邀请
                SpUtils.put(getActivity(), "invite_red_show", false);
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.ll_trace:
                //我的动态
                startActivity(new Intent(getActivity(), DynamicListActivity.class));
                break;
            case R.id.ll_attention:
                //关注
                startActivity(new Intent(getActivity(), MyattentionActivity.class));
                break;
            case R.id.ll_fance:
                //粉丝
                startActivity(new Intent(getActivity(), FanceActivity.class));
                break;
            case R.id.ll_look_me:
                //看过我
                startActivity(new Intent(getActivity(), VisitMeActivity.class));
                break;
            case R.id.iv_vip_bg:
                //开通会员
                startActivity(new Intent(getActivity(), TopupmemberActivity.class));
                break;
            case R.id.ll_private_album_record:
                //隐私相册访问记录
                startActivity(new Intent(getActivity(), PrivacyPhotoRecordActivity.class));
                break;
            case R.id.ll_public:
                //我的二维码
                showQrDialog();
                break;
            case R.id.ll_privacy_photo:
                //设置隐私相册
                showPopMenu();
                break;
            case R.id.tv_restore:
                // Confirmation before restoring burned photos: cancel does nothing, and
                // setCancelable(false) means the user must pick a button; only confirm sends the
                // request.
                MyDialog dialog = new MyDialog(this.getActivity());
                dialog.setTitle("温馨提示").setMessage("确定恢复已被用户焚烧的照片\n吗? (即已经看过的用户可以\n再看一次)").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        restorePhotos();
                    }
                }).setCancelable(false).builder().show();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the full user record for the cached login number, then on code "10000" refreshes the
     * cache and the whole page. The token codes open a re-login prompt; other codes change
     * nothing.
     */
    public void loadUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the cached userPhone, or an empty string when none is stored; a successful
            // response writes the server's loginNo back under the same key.
            jsonObject.put("loginNo", SpUtils.get(getContext(), "userPhone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("个人资料=====", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The request runs on the io scheduler and results arrive on the main thread, which the
        // view updates in onNext require.
        ApiClient.getBackEndService().loginByUserId(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading spinner appears at subscription and is dismissed in onNext, onError
                // and onComplete, so both outcomes close it.
                showLoading("数据加载中...");
                disposables.add(d);
            }

            @Override
            public void onNext(LoginBean bean) {
                dismissLoading();
                LogUtils.log("个人资料=========", bean.toString());
                if ("10000".equals(bean.getCode())) {
                    // Other code in this class reads these cached values later: userSex chooses
                    // screens in onViewClicked, and userId is sent by setPhotoPrivacy and
                    // restorePhotos.
                    SpUtils.put(getContext(), "userGoddess", bean.getData().getGoddess());
                    SpUtils.put(getContext(), "userPhone", bean.getData().getLoginNo());
                    SpUtils.put(getContext(), "userId", bean.getData().getId());
                    SpUtils.put(getContext(), "userSex", bean.getData().getSex());
                    SpUtils.put(getContext(), "userAge", bean.getData().getAge());
                    SpUtils.put(getContext(), "userNickName", bean.getData().getNickName());
                    SpUtils.put(getContext(), "userPhoto", bean.getData().getPicture());
                    SpUtils.put(getContext(), "userWechat", bean.getData().getWechat());
                    SpUtils.put(getContext(), "userWechatImg", bean.getData().getWechatImg());
                    SpUtils.put(getContext(), "userMemberType", bean.getData().getMemberType());
                    SpUtils.put(getContext(), "userInviteCode", bean.getData().getInviteCode());
                    SpUtils.put(getContext(), "userAnalysisNo", bean.getData().getAnalysisNo());
                    SpUtils.put(getContext(), "userRefereeMoney", bean.getData().getRefereeMoney());

                    //基础数据
                    userNickname.setText(bean.getData().getNickName());
                    userId.setText("ID：" + bean.getData().getShowId());

                    // Sex "1" shows the male symbol and anything else the female one. For example,
                    // age "25" becomes the symbol, two tabs and "25岁".
                    if (bean.getData().getSex().equals("1")) {
                        sexAge.setText(String.format("♂%s", "\t\t" + bean.getData().getAge() + "岁"));
                    } else {
                        sexAge.setText(String.format("♀%s", "\t\t" + bean.getData().getAge() + "岁"));
                    }
                    // The picture field is a path appended to Constants.BASE_URL; a failed load
                    // shows the broken-picture drawable.
                    Glide.with(getContext()).load(Constants.BASE_URL + bean.getData().getPicture()).error(R.drawable.broken_picture).into(userIcon);
                    state.setText(bean.getData().getLoginCity());
                    attentionNum.setText(bean.getData().getILike());
                    fensiNum.setText(bean.getData().getISawIt());
                    tvLookMe.setText(bean.getData().getWhoSeenMe());

                    // Member type "1" shows the VIP end date and the renew label; any other value
                    // hides the date and shows the join label.
                    if ("1".equals(bean.getData().getMemberType())) {
                        tvVipTime.setVisibility(View.VISIBLE);
                        tvVipTime.setText(bean.getData().getVipEndDate());
                        tvVipButton.setText("立即续费");
                    } else {
                        tvVipTime.setVisibility(View.GONE);
                        tvVipButton.setText("立即开通");
                    }

                    //相册数据
                    if (bean.getData().getAlbumUrl().size() > 0) {
                        photoAdapter.removeEmptyView();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        ln_photo.setVisibility(View.GONE);
                        LogUtils.log("获取相册==============", "onSuccess: " + bean.getData().getAlbumUrl().size());
                        photoAdapter.setList(bean.getData().getAlbumUrl());
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        ln_photo.setVisibility(View.VISIBLE);
                    }

                    qianbaoNum.setText(bean.getData().getCurrentCoin());
                    currentCoin = bean.getData().getCurrentCoin();
                    rechargeCoin = bean.getData().getRechargeCoin();
                } else if (bean.getCode().equals("10200")) {
                    DialogUtils.requestToken(getActivity());
                } else if (bean.getCode().equals("10201")) {
                    DialogUtils.requestToken(getActivity());
                } else if (bean.getCode().equals("10202")) {
                    DialogUtils.requestToken(getActivity());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Dialog for the paid tier. Blank input (after trimming) or text that is no number only shows a
     * toast. Otherwise the text is parsed as a double and sent with charge 2; for example "12.5" is
     * sent as photoPrice 12.5.
     */
    public void showPriceDialog() {
        // Screen width is read here to size the dialog; for example, a 1080-pixel-wide display
        // gives a width of (int)(1080*0.85) = 918.
        screenDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_my_two_pop, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        ImageView tv_delete = (ImageView) view.findViewById(R.id.tv_delete);
        EditText tv_one = (EditText) view.findViewById(R.id.tv_one);
        TextView tv_three = (TextView) view.findViewById(R.id.tv_three);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
            }
        });

        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(tv_one.getText().toString().trim())) {
                    ToastUtil2.showToast(MainMyFragment.this.getActivity(), "请设置付费金额");
                    return;
                } else {
                    try {
                        // Double.parseDouble accepts values such as "-3" or "1e2", and those are
                        // sent unchanged as the price.
                        setPhotoPrivacy(2, Double.parseDouble(tv_one.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        ToastUtil2.showToast(MainMyFragment.this.getActivity(), "请设置付费金额");
                    }
                }
            }
        });

        // Replaces the static reference; the privacy menu that led here has already been dismissed
        // by its paid button.
        popupDialog = new Dialog(getContext(), R.style.AlertDialogStyle);
        popupDialog.setContentView(view);
        //设置对话框的大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (screenDisplay.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        popupDialog.show();
    }

    /**
     * Builds the album privacy menu: public and secret send their charge at once, while paid hands
     * over to the price dialog.
     */
    public void showPopMenu() {
        //获取对话框
        screenDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_my_pop, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        ImageView tv_delete = (ImageView) view.findViewById(R.id.tv_delete);
        TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) view.findViewById(R.id.tv_two);
        TextView tv_three = (TextView) view.findViewById(R.id.tv_three);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
            }
        });

        // Public is charge 0; the price is sent as 0 because only the paid tier uses it.
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //公开
                setPhotoPrivacy(0, 0);
            }
        });

        // Secret is charge 1, also with price 0.
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保密
                setPhotoPrivacy(1, 0);
            }
        });

        // The menu is dismissed before showPriceDialog replaces popupDialog; otherwise the menu
        // would stay on screen with nothing left holding a reference to it.
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
                showPriceDialog();
                //收费
            }
        });

        popupDialog = new Dialog(getContext(), R.style.AlertDialogStyle);
        popupDialog.setContentView(view);
        //设置对话框的大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (screenDisplay.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        popupDialog.show();
    }

    /**
     * Shows the dialog_my_public layout with an image and a save button that hands that image to
     * saveQrCode.
     */
    public void showQrDialog() {
        //获取对话框
        screenDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_my_public, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        TextView me_save = (TextView) view.findViewById(R.id.me_save);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        ImageView tv_delete = (ImageView) view.findViewById(R.id.tv_delete);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
            }
        });

        me_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveQrCode(iv_image);
            }
        });

        popupDialog = new Dialog(getContext(), R.style.AlertDialogStyle);
        popupDialog.setContentView(view);
        //设置对话框的大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (screenDisplay.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        popupDialog.show();
    }

    /**
     * Writes the dialog image to external storage as a JPEG and asks the media scanner to index
     * it. On success it toasts and closes the dialog; on IOException it toasts a failure and
     * leaves the dialog open.
     */
    public void saveQrCode(ImageView iv_image) {
        String qrCodeFileName = "QrCode.jpg";
        // The file goes to the external storage root under a fixed name, so each save overwrites
        // the previous QrCode.jpg.
        String storePath = Environment.getExternalStorageDirectory().getPath();
        Drawable drawable = iv_image.getDrawable();
        // With no image set there is nothing to write, so the method returns without a message.
        if (drawable == null) {
            // 图片没找到
            return;
        }

        File qrFile = new File(storePath + File.separator + qrCodeFileName);
        // A directory with the target name cannot be opened as a file, so this case is reported as
        // a save failure before any write.
        if (qrFile.isDirectory()) {
            ToastUtil2.showToast(getContext(), "二维码保存失败");
            return;
        }

        try {
            FileOutputStream outputStream = new FileOutputStream(qrFile);
            // The cast expects the image view to hold a BitmapDrawable.
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bitmap = bd.getBitmap();
            // JPEG at quality 100, written straight into the file stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            Uri uri = Uri.fromFile(qrFile);
            // The scan broadcast tells the media scanner about the new file so that gallery apps
            // can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            getContext().sendBroadcast(intent);
            ToastUtil2.showToast(getContext(), "二维码保存成功");
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
        } catch (IOException e) {
            ToastUtil2.showToast(getContext(), "二维码保存失败");
            e.printStackTrace();
        }
    }

    /**
     * Sends the album charge tier for the cached userId. For example, charge 2 and price 12.5 send
     * {"id":<userId>,"photoCharge":2,"photoPrice":12.5}; tiers 0 and 1 are sent with price 0.
     */
    private void setPhotoPrivacy(int charge, double price) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", SpUtils.get(getActivity(), "userId", ""));
            jsonObject.put("photoCharge", charge);
            jsonObject.put("photoPrice", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.log("隐私相册状态=========", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().updatePhotoCharge(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        LogUtils.log("隐私相册状态=========", bean.toString());
                        // On success the server message is toasted and the current popupDialog
                        // (menu or price dialog) is closed; on failure the dialog stays open so
                        // the user can try again.
                        if ("10000".equals(bean.getCode())) {
                            ToastUtil2.showToast(getActivity(), bean.getMsg());
                            if (popupDialog != null) {
                                popupDialog.dismiss();
                            }
                        } else {
                            ToastUtil2.showToast(getActivity(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors only toast, so the open dialog stays in place.
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks the server to delete the burn-after-reading records for the cached user id, so viewers
     * who already saw burned photos can see them again.
     */
    private void restorePhotos() {
        //提交修改
        JSONObject jsonObject = new JSONObject();
        try {
            // The request uses the key coverId, not id as in setPhotoPrivacy, with the same cached
            // userId value.
            jsonObject.put("coverId", SpUtils.get(getContext(), "userId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("一键删除阅后即焚记录=========", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().deleteBurnRecord(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        LogUtils.log("一键删除阅后即焚记录=========", bean.toString());
                        // Success shows a fixed "restored" toast instead of the server message;
                        // any other code shows the server's message.
                        if ("10000".equals(bean.getCode())) {
                            ToastUtil2.showToast(getActivity(), "已恢复");
                        } else {
                            ToastUtil2.showToast(getActivity(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
