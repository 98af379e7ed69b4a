/*
 * Shows the signed-in user's invite code, two stored counters and a paged list of invitation
 * records, and lets the user bind another invite code, copy a share link or open a poster page.
 * onCreate binds the views, then initView fills the screen from SharedPreferences through SpUtils
 * and sets up the adapter. Next, loadUserProfile and loadInvitations each post a JSON body through
 * ApiClient on the io scheduler and handle the reply on the main thread. The profile reply
 * rewrites the stored user keys and decides whether the bind button shows, while the invitation
 * reply fills or extends the list according to pageState. initView must run before loadInvitations
 * because it sets inviteCode, which that request sends.
 */
package com.galbeto.youyue.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.webview.WebCommuntityActivity;
import com.galbeto.youyue.adapter.MyInvitationAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.InvitationBean;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.common.ClickUtils;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.CopyButtonLibrary;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titlebar_iv_left)
    ImageView titlebarIvLeft;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_haibao)
    TextView tvHaibao;
    @BindView(R.id.tv_lianjie)
    TextView tvLianjie;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_binding)
    TextView tvBinding;
    @BindView(R.id.tv_share_people)
    TextView tvSharePeople;
    @BindView(R.id.tv_share_days)
    TextView tvShareDays;
    @BindView(R.id.recycle_invitation)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_invitation)
    LinearLayout noData;
    private MyInvitationAdapter invitationAdapter;

    /**
     * Copies of stored preferences taken once by initView; inviteCode is also the value sent as
     * the filter by loadInvitations.
     */
    private String inviteCode;
    private String analysisNo;
    private String refereeMoney;
    /**
     * Set from each successful invitation reply: sumCount holds the server's total and itemCount
     * the adapter's count after the latest page is shown.
     */
    private int sumCount;
    private int itemCount;

    /**
     * Tracks the 1-based page number sent with each invitation request; isFirstPage decides
     * whether a reply replaces the list or is appended, and nextPage runs only after a non-empty
     * page has been shown.
     */
    class PageTracker {
        int page = 1;
        boolean isFirstPage()   { return this.page == 1; }
        void  nextPage()        { this.page++;   }
        void  reset()           { this.page = 1;  }
    }

    private PageTracker pageState = new PageTracker();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        // The two requests run at the same time, each shows its own loading indicator, and their
        // replies may arrive in either order.
        loadUserProfile();

        loadInvitations();
    }

    private void initView(){
        // Keys that were never stored come back as the given defaults; the two counters fall back
        // to the text 0 below when empty.
        inviteCode = SpUtils.get(this, "userInviteCode", "");
        analysisNo = SpUtils.get(this, "userAnalysisNo", "");
        refereeMoney = SpUtils.get(this, "userRefereeMoney", "");
        tvCode.setText(inviteCode);
        if (TextUtils.isEmpty(analysisNo)){
            tvSharePeople.setText("0");
        }else {
            tvSharePeople.setText(analysisNo);
        }

        if (TextUtils.isEmpty(refereeMoney)){
            tvShareDays.setText("0");
        }else {
            tvShareDays.setText(refereeMoney);
        }

        // The adapter supplies the load-more module that loadInvitations uses to signal whether
        // more pages follow.
        invitationAdapter = new MyInvitationAdapter(R.layout.item_user_invitation);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(invitationAdapter);
    }

    /**
     * Posts the trimmed text of etCode as inviteCode, together with the stored userId as coverId.
     * On code 10000 the bind button becomes INVISIBLE, which keeps its layout space; any other
     * code leaves it visible so the user can retry, and both cases toast the server's message.
     */
    private void bindInviteCode(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("inviteCode", etCode.getText().toString().trim());
            jsonObject.put("coverId", SpUtils.get(ShareActivity.this, "userId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        LogUtils.log("绑定邀请码======", jsonObject.toString());
        ApiClient.getBackEndService().insertInviteRecord(
                requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("绑定中...");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        ShareActivity.this.dismissLoading();
                        LogUtils.log("绑定邀请码===", baseBean.toString());

                        if ("10000".equals(baseBean.getCode())) {
                            ToastUtil2.showToast(BaseApplication.getAppContext(), baseBean.getMsg());

                            tvBinding.setVisibility(View.INVISIBLE);

                        } else {
                            ToastUtil2.showToast(BaseApplication.getAppContext(), baseBean.getMsg());

                            tvBinding.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShareActivity.this.dismissLoading();
                        // Nothing was bound, so the button stays for another try.
                        tvBinding.setVisibility(View.VISIBLE);
                        ToastUtil2.showToast(BaseApplication.getAppContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        ShareActivity.this.dismissLoading();
                    }
                });
    }

    /**
     * Requests one page of invitation records for inviteCode, passing the page size string and
     * pageState.page; the reply decides whether the list or the empty view shows.
     */
    public void loadInvitations() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("inviteCode", inviteCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        LogUtils.log("邀请记录======", jsonObject.toString());
        ApiClient.getBackEndService().getInviteRecords(
                requestBody,"20",pageState.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<InvitationBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(BaseBean<List<InvitationBean>> invite) {
                        ShareActivity.this.dismissLoading();
                        ShareActivity.this.stopRefresh();
                        LogUtils.log("邀请记录=========", invite.toString());
                        if (invite.getCode().equals("10000")) {
                            // Example: a page-1 reply with 15 records calls setList; since 15 is
                            // not below 10, loadMoreComplete keeps loading on, the page becomes 2
                            // and itemCount takes the adapter's count. A later reply with 4
                            // records is appended, and loadMoreEnd stops further loading.
                            sumCount = invite.getSumCount();
                            invitationAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (invite.getData()!=null){
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                if (invite.getData().size()>0&&invite.getData()!=null){
                                    invitationAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                    invitationAdapter.removeEmptyView();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                    if (pageState.isFirstPage()) {
                                        invitationAdapter.setList(invite.getData());
                                    } else {
                                        invitationAdapter.addData(invite.getData());
                                    }
                                    if (invite.getData().size() < 10) {
                                        invitationAdapter.getLoadMoreModule().loadMoreEnd();
                                    } else {
                                        invitationAdapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    pageState.nextPage();
                                    itemCount = invitationAdapter.getItemCount();

                                }else {
                                    // An empty list on code 10000 swaps the RecyclerView for
                                    // noData and leaves the page number unchanged.
                                    mRecyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }else {
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else if (invite.getCode().equals("10200")) {
                            // Codes 10200, 10201 and 10202 all go to DialogUtils.requestToken; any
                            // other code changes nothing on screen.
                            DialogUtils.requestToken(BaseApplication.getAppContext());
                        } else if (invite.getCode().equals("10201")) {
                            DialogUtils.requestToken(BaseApplication.getAppContext());
                        }else if (invite.getCode().equals("10202")) {
                            DialogUtils.requestToken(BaseApplication.getAppContext());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown; the page number and list stay as they were, so a
                        // repeat call asks for the same page.
                        ShareActivity.this.dismissLoading();
                        ShareActivity.this.stopRefresh();
                        ToastUtil2.showToast(ShareActivity.this, "网络异常，请稍后重试");
                    }

                    // Loading is dismissed in onNext and onError, so nothing is left to do here.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the profile for the stored phone number and, on code 10000, writes thirteen of its
     * fields back to SharedPreferences. The code and counters that initView put on screen are not
     * redrawn here; they keep the stored values from the time initView ran.
     */
    public void loadUserProfile() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginNo", SpUtils.get(BaseApplication.getAppContext(), "userPhone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.log("个人资料=====", jsonObject.toString());
        RequestBody requestBody =  RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().loginByUserId(
                requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        ShareActivity.this.dismissLoading();
                        LogUtils.log("个人资料=========", bean.toString());
                        if ("10000".equals(bean.getCode())) {
                            SpUtils.put(BaseApplication.getAppContext(), "userGoddess", bean.getData().getGoddess());
                            SpUtils.put(BaseApplication.getAppContext(), "userPhone", bean.getData().getLoginNo());
                            SpUtils.put(BaseApplication.getAppContext(), "userId", bean.getData().getId());
                            SpUtils.put(BaseApplication.getAppContext(), "userSex", bean.getData().getSex());
                            SpUtils.put(BaseApplication.getAppContext(), "userAge", bean.getData().getAge());
                            SpUtils.put(BaseApplication.getAppContext(), "userNickName", bean.getData().getNickName());
                            SpUtils.put(BaseApplication.getAppContext(), "userPhoto", bean.getData().getPicture());
                            SpUtils.put(BaseApplication.getAppContext(), "userWechat", bean.getData().getWechat());
                            SpUtils.put(BaseApplication.getAppContext(), "userWechatImg", bean.getData().getWechatImg());
                            SpUtils.put(BaseApplication.getAppContext(), "userMemberType", bean.getData().getMemberType());
                            SpUtils.put(BaseApplication.getAppContext(), "userInviteCode", bean.getData().getInviteCode());
                            SpUtils.put(BaseApplication.getAppContext(), "userAnalysisNo", bean.getData().getAnalysisNo());
                            SpUtils.put(BaseApplication.getAppContext(), "userRefereeMoney", bean.getData().getRefereeMoney());

                            // getUserId, not getId, decides the bound state: when set it fills
                            // etCode and hides the bind button, otherwise the field is cleared and
                            // the button shown.
                            String userId = bean.getData().getUserId();

                            if (!TextUtils.isEmpty(userId)){
                                //不为空已绑定
                                etCode.setText(userId);
                                tvBinding.setVisibility(View.INVISIBLE);
                            }else {
                                etCode.setText("");
                                tvBinding.setVisibility(View.VISIBLE);
                            }

                        } else if (bean.getCode().equals("10200")) {
                            // Same token handling as in loadInvitations, but with the activity as
                            // context; other codes are ignored.
                            DialogUtils.requestToken(ShareActivity.this);
                        } else if (bean.getCode().equals("10201")) {
                            DialogUtils.requestToken(ShareActivity.this);
                        }else if (bean.getCode().equals("10202")) {
                            DialogUtils.requestToken(ShareActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed profile load leaves the bind button's visibility as it was.
                        ShareActivity.this.dismissLoading();
                        ToastUtil2.showToast(ShareActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        ShareActivity.this.dismissLoading();
                    }
                });
    }


    /**
     * Handles the six ids wired by ShareActivity_ViewBinding; tv_yaoqing has no field and reaches
     * here only through that listener.
     */
    @OnClick({R.id.titlebar_iv_left, R.id.tv_copy, R.id.tv_haibao, R.id.tv_lianjie, R.id.tv_binding, R.id.tv_yaoqing})
    public void onViewClicked(View view) {
        // 防止快速重复点击
        if (ClickUtils.shouldThrottle(view.getId())) {
            // Returns before any action when ClickUtils reports a repeated click on the same id.
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.titlebar_iv_left:
                finish();
                break;
            case R.id.tv_copy:
                // Each tap builds a new CopyButtonLibrary on tvCode and starts it with init, which
                // holds the actual copy behaviour.
                CopyButtonLibrary copyButton = new CopyButtonLibrary(ShareActivity.this, tvCode);
                copyButton.init();
                break;
            case R.id.tv_binding:
                // An empty or all-blank code stops here with a toast, so bindInviteCode is never
                // called with an empty inviteCode.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    showToast("请填写邀请码");
                    return;
                }
                bindInviteCode();
                break;
            case R.id.tv_lianjie:
                // 将文本内容放到系统剪贴板里。
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The link takes the invite code from SharedPreferences at click time, not from
                // the inviteCode field.
                cm.setPrimaryClip(ClipData.newPlainText("text", "http://www.app-server.example/back-end/Invite_to_register.jsp?inviteCode=" + SpUtils.get(ShareActivity.this, "userInviteCode", "")));
                ToastUtil2.showToast(this, "已复制到粘贴板");
                break;
            case R.id.tv_haibao:
            // The poster and invite buttons fall through to the same web page; the extras carry
            // its URL, its title and a flag to show the header bar.
            case R.id.tv_yaoqing:
                intent = new Intent(this, WebCommuntityActivity.class);
                intent.putExtra("INTENT_EXTRA_URL", "http://www.app-server.example/back-end/image/fenxiang_app.png");
                intent.putExtra("TITLE", "邀请海报");
                intent.putExtra("SHOW_HEADER_BAR", true);
                startActivity(intent);
                break;
        }
    }
}
