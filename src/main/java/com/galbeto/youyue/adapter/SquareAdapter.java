/*
 * Binds one square feed post row: the author's avatar, badges, profile fields, post text, counts
 * and a three-column album grid. It also wires three tap actions to backend calls. A like tap goes
 * through submitLikeData. An avatar tap goes through getUserInfo, which opens HomeUserInfoActivity
 * only when the reply code is "10000". The photo icon opens an attached menu that leads either to
 * showBlackListDialog and then setBlackList, or to CustomerComplaintsActivity. Each request builds
 * a JSON body from the signed-in user's stored userId, runs on the io scheduler and handles the
 * reply on the main thread. Like and block results are posted on EventBus as a TaggedItem tagged
 * 动态点赞.
 */
package com.galbeto.youyue.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.CustomerComplaintsActivity;
import com.galbeto.youyue.activity.HomeUserInfoActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.DynamicsBean;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.Grid6View;
import com.galbeto.youyue.widgets.GridSpaceItemDecoration;
import com.galbeto.youyue.widgets.RoundImageView;
import com.galbeto.youyue.widgets.dialog.MyDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广场列表
 */
public class SquareAdapter extends BaseQuickAdapter<DynamicsBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * layoutResId is the row layout, which must hold every view ID that convert reads, including
     * the inner RecyclerView and the Grid6View.
     */
    public SquareAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only delegates to super, so payload binds follow BaseQuickAdapter's default handling.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position, List<Object> payloads) {
        super.onBindViewHolder(baseViewHolder, position, payloads);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DynamicsBean data) {
        // A null bean skips binding and leaves the recycled row's old content and click listeners
        // in place.
        if (data != null){
            //头像
            RoundImageView mAvatar = baseViewHolder.getView(R.id.icon);
            ImageView mIvImage = baseViewHolder.getView(R.id.iv_image);
            //性别
            ImageView mSexIcon = baseViewHolder.getView(R.id.iv_sex);
            //会员
            ImageView mVipIcon = baseViewHolder.getView(R.id.vip_icon);
            //昵称
            TextView mName = baseViewHolder.getView(R.id.nickname);
            //距离
            TextView mTextDistance = baseViewHolder.getView(R.id.distance);
            //年龄
            TextView mSexAge = baseViewHolder.getView(R.id.sex_age);
            //身材
            TextView textFigure = baseViewHolder.getView(R.id.figure);
            //内容
            TextView contentText = baseViewHolder.getView(R.id.content_text);
            //创建时间
            TextView textDateCreateTime = baseViewHolder.getView(R.id.date_create_time);
            //城市
            TextView textCity = baseViewHolder.getView(R.id.city);
            //点赞
            TextView mTextLikeView = baseViewHolder.getView(R.id.like_view);
            //评论
            TextView mTextCommentView = baseViewHolder.getView(R.id.comment_view);
            //是否已认证
            LinearLayout mIsAuth = baseViewHolder.getView(R.id.certification_icon);
            TextView mTvIsAuth = baseViewHolder.getView(R.id.tv_certification_icon);
            Grid6View mGrid6View = baseViewHolder.getView(R.id.grid6);


            RecyclerView recyclerView = baseViewHolder.getView(R.id.RecyclerView); //rv
            // The album must be non-null because it is handed to the inner adapter and iterated
            // below.
            List <DynamicsBean.AlbumBean> album = data.getAlbum();
            // The first argument, 3, matches the span count of the layout manager below. The
            // decoration is added once per view, as a recycled view already has it.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(3,15,15));
            }
            // A new layout manager and a new SquareTwoAdapter are set on every bind, so a recycled
            // row never shows the previous post's images.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            SquareTwoAdapter adapter = new SquareTwoAdapter(R.layout.square_item_two);
            adapter.setList(album);
            adapter.setAnimationEnable(true);
            adapter.setAnimationWithDefault(AnimationType.AlphaIn);
            recyclerView.setAdapter(adapter);
            // These two lists run in parallel: index j holds the URL and the ID of the same album
            // entry. For example, two photos give two URLs and two IDs in matching order for
            // Grid6View.
            ArrayList <String> stringArrayList  = new ArrayList <>();
            ArrayList <String> listId  = new ArrayList <>();
            for (int j = 0; j < album.size(); j++) {
                stringArrayList.add(album.get(j).getImgUrl());
                listId.add(album.get(j).getId());
            }
           mGrid6View.setData(stringArrayList,listId);
            // Sex 1 gets the boys drawable; any other value, including 0 and 2, gets girl.
            if(data.getSex() == 1){
                mSexIcon.setBackground(getContext().getResources().getDrawable(R.drawable.boys));
            }else {
                mSexIcon.setBackground(getContext().getResources().getDrawable(R.drawable.girl));
            }
            // A null age shows 保密; otherwise 25, for example, becomes "25岁".
            if(data.getAge() != null){
                mSexAge.setText(data.getAge()+"岁");
            }else {
                mSexAge.setText("保密");
            }
            if(data.getBody() != null){
                textFigure.setText(data.getBody());
            }else {
                textFigure.setText("保密");
            }
            mName.setText(data.getNickName());
            // A null distance shows the fixed text "0.01Km"; otherwise "3.2", for example, becomes
            // "3.2Km".
            if(data.getDistance() != null){
                mTextDistance.setText(data.getDistance()+"Km");
            }else {
                mTextDistance.setText("0.01Km");
            }
            // The post text must be non-null, because contains is called on it before it is shown.
            if(data.getContext().contains("节目主题")){
                contentText.setText(data.getContext());
            }else {
                contentText.setText(data.getContext());
            }
            textDateCreateTime.setText(data.getCreateDate());
            mTextLikeView.setText(data.getPraiseNo());
            mTextCommentView.setText(data.getCommentNo());
            // A null or empty city shows 保密.
            if(!TextUtils.isEmpty(data.getCity()) && data.getCity() != null){
                textCity.setText(data.getCity());
            }else {
                textCity.setText("保密");
            }

            // Only member type 1 shows the VIP icon; 0, 2 or any other value hides it.
            if(data.getMemberType() == 1){
                mVipIcon.setVisibility(View.VISIBLE);
            }else {
                mVipIcon.setVisibility(View.GONE);
            }

            // For sex 2, goddess "2" shows the badge as 女神 whatever the auth status; otherwise,
            // and for other sexes, auth status 1 shows it as 真人.
            if(data.getSex() == 2){
                // Trace: sex 2 with goddess "1" and auth status 1 reaches the inner else branch.
                // The badge is hidden there, then shown again with 真人. With auth status 0 it stays
                // hidden.
                if(data.getGoddess() != null){
                    if(data.getGoddess().equals("2")){
                            mIsAuth.setVisibility(View.VISIBLE);
                        mTvIsAuth.setText("女神");
                    }else {
                        // The badge is hidden first and then shown again if auth status is 1, so
                        // for a goddess value other than "2" the net result depends only on auth
                        // status.
                        mIsAuth.setVisibility(View.GONE);
                        if(data.getIsAuthStatus() == 1){
                            mTvIsAuth.setText("真人");
                            mIsAuth.setVisibility(View.VISIBLE);
                        }else {
                            mIsAuth.setVisibility(View.GONE);
                        }
                    }
                }else {
                    if(data.getIsAuthStatus() == 1){
                        mTvIsAuth.setText("真人");
                        mIsAuth.setVisibility(View.VISIBLE);
                    }else {
                        mIsAuth.setVisibility(View.GONE);
                    }
                }
            }else {
                if(data.getIsAuthStatus() == 1){
                    mTvIsAuth.setText("真人");
                    mIsAuth.setVisibility(View.VISIBLE);
                }else {
                    mIsAuth.setVisibility(View.GONE);
                }
            }
            // The picture is not checked for emptiness, so an empty path requests
            // Constants.IMAGE_URL alone. broken_picture is shown when the load fails.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(getContext()).load(Constants.IMAGE_URL+data.getPicture()).error(R.drawable.broken_picture)
                    .apply(options)
                    .into(mAvatar);

            //点赞
            mTextLikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row is bound. It
                    // travels on to the EventBus event after the like request returns.
                    submitLikeData(String.valueOf(data.getId()),data.getLoginNo(),baseViewHolder.getPosition(),mTextLikeView);
                }
            });


            mIvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The poster's userinfoId, nickname and loginNo become the menu's id, name and
                    // phone arguments.
                    showPostMenu(mIvImage,data.getUserinfoId(),data.getNickName(),data.getLoginNo());
                }
            });

            mAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   getUserInfo(String.valueOf(data.getUserinfoId()),data.getLoginNo());
                }
            });
        }
    }

    /**
     * Gives every item left and bottom spacing, but removes the left inset for items at even
     * layout positions. With space 15, position 0 gets left 0 and bottom 15, and position 1 gets
     * left 15 and bottom 15.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Inset in pixels, applied as given to outRect.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;

            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            }
        }
    }

    //弹窗
    private void showPostMenu(ImageView view,String id,String name, String phone) {
        // The menu is anchored to the tapped icon, has no shadow background and closes on back
        // press.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .atView(view)
                .asAttachList(new String[]{"不再看TA","举报"},
                        null, 10, 10,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The choice is matched by its label text, so changing a label in
                                // the array above also requires changing these comparisons.
                                if("不再看TA".equals(text)){
                                    showBlackListDialog(getContext(), "温馨提示",
                                            "您将无法再看到对方和对方的动态，确定吗?", "黑名单", id, name);
                                }else if("举报".equals(text)){
                                    Intent intent = new Intent(getContext(), CustomerComplaintsActivity.class);
                                    // The report screen receives the reported user's login number
                                    // and name under these extra keys.
                                    intent.putExtra("coverReportLoginNo" ,phone);
                                    intent.putExtra("coverReportName" ,name);
                                    getContext().startActivity(intent);
                                }
                            }
                        })
                .show();
    }

    /**
     * Sends a like for post id on behalf of the stored user. toLoginNo is the poster's login
     * number, and position is the row index echoed in the event.
     */
    private void submitLikeData(String id,String toLoginNo,int position,TextView mTextLikeView) {
        JSONObject params = new JSONObject();
        try {
            // The userId falls back to "" when none is stored, and that empty value is sent as is.
            params.put("fromId", SpUtils.get(getContext(),"userId",""));
            params.put("dynamicId", id);
            params.put("loginNo",toLoginNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), params.toString());
        LogUtils.log("动态点赞======", params.toString());
        ApiClient.getBackEndService().likeDynamic(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog opens on subscribe and is dismissed in onNext,
                        // onError and onComplete, so a successful reply dismisses it twice.
                        DialogUtils.showLoading(getContext(),"点赞中...");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        DialogUtils.dismissLoading();
                        LogUtils.log("动态点赞===", baseBean.toString());
                        // Both branches show the server message, and the event below is posted
                        // whatever the code is.
                        if ("10000".equals(baseBean.getCode())) {
                            ToastUtil2.showToast(getContext(),baseBean.getMsg());
                        } else {
                            ToastUtil2.showToast(getContext(),baseBean.getMsg());
                        }
                        // The row position is sent as a string in the second field, so the
                        // receiver has to parse it back.
                        EventBus.getDefault().post(new TaggedItem("动态点赞",String.valueOf(position),null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissLoading();
                        ToastUtil2.showToast(getContext(),"网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        DialogUtils.dismissLoading();
                    }
                });
    }

    /**
     * Asks the backend for the viewed user's profile before navigating. Only resultId and mLoginNo
     * are passed to HomeUserInfoActivity, not the reply itself.
     */
    public void getUserInfo(String resultId,String mLoginNo){
        JSONObject m = new JSONObject();
        try {
            m.put("userinfoId", SpUtils.get(getContext(),"userId",""));
            m.put("seeId", resultId);
            // The viewer's member type comes from the "userMemberType" preference and falls back
            // to "".
            m.put("memberType", SpUtils.get(getContext(),"userMemberType",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("个人资料=====", m.toString());
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), m.toString());
        ApiClient.getBackEndService().getMemberInfo(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogUtils.showLoading(getContext(),"数据加载中...");
                    }

                    @Override
                    public void onNext(HomeUserInfoBean b) {
                        DialogUtils.dismissLoading();
                        LogUtils.log("个人资料=========", b.toString());
                        // Only code "10000" opens the profile screen. Any other code shows the
                        // server message in a warning toast and stays on this screen.
                        if ("10000".equals(b.getCode())) {
                            Intent intent = new Intent(getContext(), HomeUserInfoActivity.class);
                            intent.putExtra("resultId",resultId);
                            intent.putExtra("resultLoginNo",mLoginNo);
                            getContext().startActivity(intent);
                        } else {
                            ToastUtil2.showTipsToast(getContext(), R.drawable.tips_warning, b.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissLoading();
                        ToastUtil2.showToast(getContext(),"网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        DialogUtils.dismissLoading();
                    }
                });
    }

    /**
     * from selects the action: only "黑名单" runs setBlackList on 确定. Any other value, like 取消,
     * closes the dialog without a request.
     */
    public void showBlackListDialog(Context context, String title, String tips, String from, String id, String name) {
        new MyDialog(context).setTitle(title).setMessage(tips).setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("黑名单".equals(from)) {
                    // 设置黑名单
                    setBlackList(id, name);
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).builder().show();

    }

    // 添加黑名单
    private void setBlackList(String blackId, String blackName) {
        // Builds the block request from the stored user's id and nickname and the target's id and
        // name.
        JSONObject params = new JSONObject();
        try {
            params.put("userinfoId", SpUtils.get(getContext(),"userId",""));
            params.put("userinfoName", SpUtils.get(getContext(),"userNickName",""));
            params.put("blackId", blackId);
            params.put("blackName", blackName);
            params.put("id", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), params.toString());
        LogUtils.log("添加黑名单======", params.toString());
        // Unlike the like and profile requests, this one shows no loading dialog.
        ApiClient.getBackEndService().cancelBlackList(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogUtils.log("添加黑名单=========", baseBean.toString());
                        if ("10000".equals(baseBean.getCode())) {
                            ToastUtil2.showToast(getContext(),"已拉黑");
                            // It reuses the 动态点赞 tag but puts "拉黑" where a like puts the position,
                            // so a receiver must check that field to tell a block from a like.
                            EventBus.getDefault().post(new TaggedItem("动态点赞","拉黑",null));
                        } else {
                            ToastUtil2.showToast(getContext(),baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(getContext(),"网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
