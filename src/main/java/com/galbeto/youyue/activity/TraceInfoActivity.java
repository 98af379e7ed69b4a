/*
 * Shows one post, passed in through the intent extra "dataBean", as a header above a list of its
 * comments, fetches those comments from the back end, and lets the viewer reply. onCreate reads
 * the post, then initView builds the adapter, adds the header through addTopView and calls
 * loadComments. addTopView also decides isSelf, and with it whether the reply box shows. A reply
 * click checks the stored member type and the text before sendComment runs. After the server
 * answers code "10000", sendComment clears the box, hides the keyboard, reloads the comments and
 * posts an EventBus event.
 */
package com.galbeto.youyue.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galbeto.youyue.R;
import com.galbeto.youyue.adapter.CommentAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.CommentBean;
import com.galbeto.youyue.bean.DynamicsBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.Grid6View;
import com.galbeto.youyue.widgets.RoundImageView;
import com.galbeto.youyue.widgets.TitleBuilder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceInfoActivity extends BaseActivity {

    @BindView(R.id.recycle_view) RecyclerView mCommentsRecycleView;
    @BindView(R.id.no_data) RelativeLayout noData;

    @BindView(R.id.reply_edit) EditText replyEdit;
    @BindView(R.id.reply) TextView reply;
    @BindView(R.id.reply_group) ScrollView editGroup;

    private CommentAdapter commentAdapter;

    private DynamicsBean dynamics;

    /**
     * Set by addTopView when the post's loginNo matches the stored "userPhone". hideSoftInput
     * reads it to keep the reply box hidden. Stays false when no post was passed.
     */
    private boolean isSelf = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_info);
        ButterKnife.bind(this);
        // Null when the extra is absent. addTopView then leaves the header unfilled and no
        // comments are requested.
        dynamics = (DynamicsBean) getIntent().getSerializableExtra("dataBean");
        // Must run after ButterKnife.bind, since it uses the bound views.
        initView();
    }

    private void initView() {

        new TitleBuilder(this).setTitleText("动态详情").setLeftOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        mCommentsRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before addTopView, which adds the header to it.
        commentAdapter = new CommentAdapter(R.layout.comment_list_item);
        commentAdapter.setAnimationEnable(false);
        mCommentsRecycleView.setAdapter(commentAdapter);

        // The header is added even without a post; it then stays an unfilled layout.
        addTopView();

        if (dynamics != null) {
            loadComments();
        }
    }

    private void addTopView() {
        // Inflated with no parent, so its width and height are set by hand on the next lines: full
        // width, height wrapping its content.
        View topView =
            getLayoutInflater().inflate(R.layout.activity_trace_top, null);
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        topView.setLayoutParams(params);
        if (dynamics != null) {
            RoundImageView icon = topView.findViewById(R.id.icon);
            ImageView vipIcon = topView.findViewById(R.id.vip_icon);
            TextView nickname = topView.findViewById(R.id.nickname);
            TextView distance = topView.findViewById(R.id.distance);
            TextView city = topView.findViewById(R.id.city);  //城市
            TextView contentText = topView.findViewById(R.id.content_text);  //动态内容
            TextView createTime = topView.findViewById(R.id.date_create_time);  //发表时间
            TextView likeView = topView.findViewById(R.id.like_view);
            TextView commentView = topView.findViewById(R.id.comment_view);
            Grid6View gridView = topView.findViewById(R.id.grid6);

            ImageView sexIcon = topView.findViewById(R.id.iv_sex);
            TextView sexAge = topView.findViewById(R.id.sex_age);
            TextView figure = topView.findViewById(R.id.figure);

            LinearLayout certificationLayout = topView.findViewById(R.id.certification_icon);

            nickname.setText(dynamics.getNickName());

            contentText.setText(dynamics.getContext());
            createTime.setText(dynamics.getCreateDate());

            likeView.setText(dynamics.getPraiseNo());

            commentView.setText(dynamics.getCommentNo());

            // A missing distance shows a fixed "0.01Km" rather than an empty field.
            if (dynamics.getDistance() != null) {
                distance.setText(dynamics.getDistance() + "Km");
            } else {
                distance.setText("0.01Km");
            }

            // Both an empty and a null city end in the same placeholder text.
            if (!TextUtils.isEmpty(dynamics.getCity()) ) {
                if(dynamics.getCity() != null){
                    city.setText(dynamics.getCity());
                }else{
                city.setText("保密");
                }
            } else {
                city.setText("保密");
            }

            // Only sex 1 gets the boys drawable; any other value, 0 included, gets the girl
            // drawable.
            if (dynamics.getSex() == 1) {
                sexIcon.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.boys));
            } else {
                sexIcon.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.girl));
            }

            if (dynamics.getAge() != null) {
                sexAge.setText(dynamics.getAge());
            } else {
                sexAge.setText("保密");
            }

            if (dynamics.getBody() != null) {
                figure.setText(dynamics.getBody());
            } else {
                figure.setText("保密");
            }

            // The VIP badge, and below it the certification row, show only for a value of exactly
            // 1.
            if (dynamics.getMemberType() != 1) {//1会员

                vipIcon.setVisibility(View.GONE);
            } else {
                vipIcon.setVisibility(View.VISIBLE);
            }

            if (dynamics.getIsAuthStatus() != 1) {

                certificationLayout.setVisibility(View.GONE);
            } else {
                certificationLayout.setVisibility(View.VISIBLE);
            }
            // own post: no reply input
            if (dynamics.getLoginNo().equals(SpUtils.getString(this, "userPhone",""))) {
                // The stored phone defaults to "", so with no login stored the box stays visible
                // for any post whose loginNo is not empty.
                isSelf = true;
                editGroup.setVisibility(View.GONE);
            }else{
                isSelf = false;
                editGroup.setVisibility(View.VISIBLE);
            }

            // Corners rounded by 10 px. The URL is IMAGE_BASE_URL followed by the picture path,
            // and broken_picture shows if loading fails.
            RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(10));
            Glide.with(BaseApplication.getAppContext()).load(Constants.IMAGE_BASE_URL + dynamics.getPicture())
                .error(R.drawable.broken_picture).apply(requestOptions).into(icon);

            // urls and ids are filled in the same order, so index i of both lists refers to the
            // same album entry when handed to the grid.
            List<DynamicsBean.AlbumBean> albumBeans = dynamics.getAlbum();
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < albumBeans.size(); i++) {
                urls.add(albumBeans.get(i).getImgUrl());
                ids.add(albumBeans.get(i).getId());
            }
            // An empty album hands the grid two empty lists.
            gridView.setData(urls, ids);
        }
        // As a header it scrolls with the comments instead of staying fixed above them.
        commentAdapter.addHeaderView(topView);
    }

    /**
     * Requests the post's comments. commentId carries the post id and toLoginNo the post owner.
     * A stored latitude or longitude that does not parse (none stored yet) is left out of the
     * request.
     */
    private void loadComments() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fromId", SpUtils.getString(BaseApplication.getAppContext(), "userId", ""));
            jsonObject.put("toLoginNo", dynamics.getLoginNo());
            jsonObject.put("commentId", dynamics.getId());
            // The puts run in order inside one try. A latitude that fails to parse therefore skips
            // longitude as well, while fromId, toLoginNo and commentId are already in the body.
            jsonObject.put("lat", Double.parseDouble(SpUtils.getString(this, "latitude", "")) );
            jsonObject.put("lng", Double.parseDouble(SpUtils.getString(this, "longitude", "")) );
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        LogUtils.d("查询评论=========", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), (jsonObject.toString()));
        // The request runs on the io scheduler and the callbacks on the main thread, so onNext can
        // touch the adapter directly.
        ApiClient.getBackEndService().getDynamicComments(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseBean<List<CommentBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override public void onNext(BaseBean<List<CommentBean>> result) {
                    LogUtils.d("查询评论=========", result.toString());
                    // Under "10000" a non-empty list replaces every row; a null or empty list
                    // leaves the rows shown before. "10200", "10201" and "10202" each lead to
                    // requestToken, and any other code is ignored.
                    if (result.getCode().equals("10000")) {
                        if (result.getData() == null || result.getData().size() <= 0) {
                        } else {
                            commentAdapter.setList(result.getData());
                        }
                    } else if (result.getCode().equals("10200")) {
                        DialogUtils.requestToken(BaseApplication.getAppContext());
                    } else if (result.getCode().equals("10201")) {
                        DialogUtils.requestToken(BaseApplication.getAppContext());
                    } else if (result.getCode().equals("10202")) {
                        DialogUtils.requestToken(BaseApplication.getAppContext());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any failure only shows a toast; the list keeps its rows.
                    ToastUtil2.showToast(BaseApplication.getAppContext(), "网络异常，请稍后重试");
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Both the reply box and the reply button are routed here, but only the button acts; a tap on
     * the box falls to default.
     */
    @OnClick({ R.id.reply_edit, R.id.reply,}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reply:
                if(dynamics != null){
                    // Nothing happens without a post. Sending needs the stored userMemberType to
                    // be "1" and text that is not blank after trimming.
                    if ("1".equals(SpUtils.getString(this, "userMemberType", ""))) {
                        if (!TextUtils.isEmpty(replyEdit.getText().toString().trim())) {
                            sendComment();
                        } else {
                            showToast("请输入给TA说的悄悄话");
                        }
                    } else {
                        ToastUtil2.showToast(this, "需开通VIP才能评论");
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Sends the same identifying fields as loadComments, plus the trimmed text and the sender's
     * stored sex (left out, like the location, when no location is stored).
     */
    private void sendComment() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fromId", SpUtils.getString(BaseApplication.getAppContext(), "userId", ""));
            jsonObject.put("toLoginNo", dynamics.getLoginNo());
            jsonObject.put("commentId", dynamics.getId());
            jsonObject.put("commentContext", replyEdit.getText().toString().trim());
            // sex is put after lng, so a location that fails to parse leaves sex out too.
            jsonObject.put("lat", Double.parseDouble(SpUtils.getString(this, "latitude", "")) );
            jsonObject.put("lng", Double.parseDouble(SpUtils.getString(this, "longitude", "")) );
            jsonObject.put("sex", SpUtils.getString(BaseApplication.getAppContext(), "userSex", ""));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        LogUtils.d("评论=========", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), (jsonObject.toString()));
        ApiClient.getBackEndService().commentDynamic(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override public void onNext(BaseBean result) {
                    LogUtils.d("评论=========", result.toString());
                    // On "10000" the list is fetched again in full rather than having the new
                    // comment appended. On any other code only the server's message is shown and
                    // the typed text stays in the box.
                    if ("10000".equals(result.getCode())) {
                        ToastUtil2.showToast(TraceInfoActivity.this, result.getMsg());
                        // Posted to whatever EventBus subscribers listen for this TaggedItem.
                        EventBus.getDefault().post(new TaggedItem("动态点赞", "评论", null));
                        replyEdit.setText("");
                        hideSoftInput();
                        loadComments();
                    } else {
                        ToastUtil2.showToast(TraceInfoActivity.this, result.getMsg());
                    }
                }

                @Override public void onError(Throwable e) {
                    ToastUtil2.showToast(BaseApplication.getAppContext(), "网络异常，请稍后重试");
                }

                @Override public void onComplete() {

                }
            });
    }

    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and a focused view has a window
        // token; otherwise it skips that step.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // On one's own post the reply box is hidden again here.
        if (isSelf) {
            editGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Gives every item left and bottom spacing, then removes the left spacing at even layout
     * positions. With spacing 8, position 0 gets left 0 and bottom 8, and position 1 gets left 8
     * and bottom 8.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;


        public SpacingItemDecoration(int spacing) {

            this.spacing = spacing;

        }

        @Override

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = spacing;


            outRect.bottom = spacing;

            //判断 如果是偶数 就把左间距去掉

            if (parent.getChildLayoutPosition(view) % 2 == 0) {

                outRect.left = 0;

            }

        }

    }
}
