/*
 * Shows a paged list of members fetched from the backend in a RecyclerView, with pull-to-refresh
 * and automatic load-more. refreshList resets the PageTracker to page 1, disposes any list request
 * still in flight and calls loadRecommendList. Load-more calls loadRecommendList for the next page
 * while loadedCount is below the totalCount the server reported. The first page replaces the
 * adapter's rows, later pages are appended, and only a successful non-empty page advances the page
 * counter. A refresh runs on every onResume and on certain EventBus TaggedItem events, which can
 * also change the typeOrder sent with the request.
 */
package com.galbeto.youyue.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.HomeUserInfoActivity;
import com.galbeto.youyue.activity.TopupmemberActivity;
import com.galbeto.youyue.adapter.VipAdapter;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.BaseFragment2;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.HomeBean;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.BlurTransformations;
import com.galbeto.youyue.widgets.RoundImageView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GoddessFragment extends BaseFragment2 {


    /**
     * Set from getSumCount on each successful list reply; the load-more listener compares it with
     * loadedCount.
     */
    private int totalCount;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    private VipAdapter vipAdapter;
    private String cityFilter = "";
    private String sexFilter = "";
    private String ageFilter = "";
    private String heightFilter = "";
    private String workFilter = "";
    private String incomeFilter = "";
    /**
     * Page number sent with each list request; it starts at 1.
     */
    private PageTracker pageState = new PageTracker();
    /** The list request in flight; a refresh disposes it, so its reply cannot land on the reset page. */
    private Disposable listRequest;
    /**
     * Taken from the adapter's row count after each non-empty page, not summed from replies.
     */
    private int loadedCount;//标识已加载数据量

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Last label received with a "nvshen" event; when empty, the request sends typeOrder 0
     * instead.
     */
    private String typeOrder = "";


    /**
     * Holds the page to request next; page 1 means the reply replaces the list rather than
     * extending it.
     */
    class PageTracker {
        int page = 1;

        boolean isFirstPage() {
            return page == 1;
        }

        /**
         * Called only after a successful non-empty page, so after a failed or empty page a retry
         * asks for the same page again.
         */
        void nextPage() {
            page++;
        }

        void resetPage() {
            page = 1;
        }
    }


    @Override
    public void initData() {
        super.initData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vipAdapter = new VipAdapter(R.layout.near_list_item);
        // With item animation disabled, the AlphaIn default set on the next line is not played.
        vipAdapter.setAnimationEnable(false);
        vipAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Auto load-more fires when the list scrolls to its end; because load-more is off for
        // pages that do not fill the screen, a short first page never triggers a second request.
        vipAdapter.getLoadMoreModule().setAutoLoadMore(true);
        vipAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps that CallThrottle reports for this view id are ignored, so a quick double
                // tap does not start two member-info requests.
                if (CallThrottle.shouldThrottle(view.getId())) {
                    return;
                }
                // The cast relies on the adapter holding only HomeBean rows, which both setList
                // and addData below supply.
                HomeBean homeBean = (HomeBean) adapter.getData().get(position);

                String userMemberType = SpUtils.getString(getContext(), "userMemberType", "");

                // A stored member type of "0" shows the membership dialog; any other value,
                // including the empty default, goes on to fetch the profile.
                if ("0".equals(userMemberType)){
                    showVipDialog(homeBean.getPicture());
                } else {
                    jumpToUserInfo(homeBean.getId(), homeBean.getLoginNo());
                }
            }
        });
        vipAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with totalCount 45 and loadedCount 40 the next page is requested;
                // once loadedCount reaches 45, paging ends without a request.
                if (loadedCount >= totalCount) {
                    vipAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    loadRecommendList(typeOrder);
                }
            }
        });
        // A pull-to-refresh reloads from page 1 with the current typeOrder.
        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList(typeOrder);
            }
        });
    }

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_near, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps the same instance from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so events stop reaching a
        // destroyed fragment.
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Branches are tried in order, with text checked before label; either may be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaggedItem item) {

        if ("nvshen".equals(item.getText())) {

            // The label is stored before refreshing, so later refreshes, resumes and load-more
            // pages keep the same order.
            typeOrder = item.getLabel();
            refreshList(item.getLabel());
        } else if ("like".equals(item.getText())) {
            refreshList(typeOrder);
        } else if ("TOKEN".equals(item.getLabel())) {
            refreshList(typeOrder);
        }


    }

    /**
     * Every resume reloads from page 1, so returning from the profile screen replaces the list
     * with fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshList(typeOrder);
    }

    /**
     * 加载最新推荐列表
     */
    private void loadRecommendList(String order) {
        // latitude, longitude, userSex and userMemberType are stored as numeric strings. An empty
        // one throws NumberFormatException, caught below; the request then goes with the keys put
        // before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", SpUtils.getString(getActivity(), "userId", ""));
            jsonObject.put("loginProvice", SpUtils.getString(getActivity(), "province", ""));
            jsonObject.put("loginCity", SpUtils.getString(getActivity(), "city", ""));
            jsonObject.put("loginArea", SpUtils.getString(getActivity(), "area", ""));
            jsonObject.put("lat", Double.parseDouble(SpUtils.getString(getActivity(), "latitude", "")));
            jsonObject.put("lng", Double.parseDouble(SpUtils.getString(getActivity(), "longitude", "")));
            jsonObject.put("sex", Integer.parseInt(SpUtils.getString(getActivity(), "userSex", "")));
            jsonObject.put("memberType", Integer.parseInt(SpUtils.getString(getActivity(), "userMemberType", "")));
            // An empty order sends typeOrder as the number 0, while a label is sent as a string,
            // so the field's JSON type depends on the branch taken.
            jsonObject.put("type", 2);
            if (TextUtils.isEmpty(order)) {
                jsonObject.put("typeOrder", 0);
            } else {
                jsonObject.put("typeOrder", order);
            }
            jsonObject.put("city", "");
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        LogUtils.log("推荐界面=========", jsonObject.toString());

        //设置参数
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // The page is read from pageState when the call is made; the work runs on the io scheduler
        // and results arrive on the main thread, so the observer can update views directly.
        ApiClient.getBackEndService().getMemberInfoBatch(body, "20", pageState.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<HomeBean>> listBaseBean) {
                        // Loading and refresh indicators are stopped on every reply, whatever its
                        // code.
                        dismissLoading();
                        stopRefresh();
                        LogUtils.log("附近界面=========", listBaseBean.toString());
                        if (listBaseBean.getCode().equals("10000")) {
                            totalCount = listBaseBean.getSumCount();
                            LogUtils.log("附近界面=========TOTAL_COUNTER", "" + totalCount);
                            // Re-enables load-more, which refreshList turned off while page 1 was
                            // loading.
                            vipAdapter.getLoadMoreModule().setEnableLoadMore(true);

                            if (listBaseBean.getData() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                if (listBaseBean.getData().size() > 0 && listBaseBean.getData() != null) {
                                    vipAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                    vipAdapter.removeEmptyView();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                    // After a refresh the page is back at 1, so setList drops the
                                    // rows of every page scrolled before; later pages go through
                                    // addData.
                                    if (pageState.isFirstPage()) {
                                        vipAdapter.setList(listBaseBean.getData());
                                    } else {
                                        vipAdapter.addData(listBaseBean.getData());
                                    }

                                    // A page with fewer than 10 rows is taken as the last one: 7
                                    // rows end paging, while 10 or more leave the footer ready for
                                    // another load.
                                    if (listBaseBean.getData().size() < 10) {
                                        vipAdapter.getLoadMoreModule().loadMoreEnd();
                                    } else {
                                        vipAdapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    pageState.nextPage();
                                    // For example, two full pages of 20 rows give loadedCount 40,
                                    // which the load-more listener then checks against totalCount.
                                    loadedCount = vipAdapter.getData().size();
                                } else if (pageState.isFirstPage()) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty later page ends paging; the rows loaded stay.
                                    vipAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                // Null data hides the list and shows the no-data view, whatever
                                // the page.
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A failed page marks load-more failed, so the footer offers a retry.
                            // All three codes lead to the same token prompt.
                            vipAdapter.getLoadMoreModule().loadMoreFail();
                            // Codes other than the three below only mark load-more failed.
                            if (listBaseBean.getCode().equals("10200")) {
                                DialogUtils.requestToken(getActivity());
                            } else if (listBaseBean.getCode().equals("10201")) {
                                DialogUtils.requestToken(getActivity());
                            } else if (listBaseBean.getCode().equals("10202")) {
                                DialogUtils.requestToken(getActivity());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        stopRefresh();
                        vipAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is kept in listRequest so the next refreshList can cancel
                        // this request; it is also added to the base class's disposables.
                        showLoading("数据加载中...");
                        listRequest = d;
                        disposables.add(d);
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void refreshList(String order) {
        // Load-more is turned off first, so the footer cannot start a request for an old page
        // while page 1 is being fetched.
        vipAdapter.getLoadMoreModule().setEnableLoadMore(false);
        if (listRequest != null) {
            listRequest.dispose();
        }
        // The page is reset before loading, so the request asks for page 1 and its reply replaces
        // the rows.
        pageState.resetPage();
        loadRecommendList(order);
    }


    /**
     * Sends the viewer's stored id and member type as plain strings, without the number parsing
     * the list request uses. The profile screen opens only when the reply code is "10000", with
     * the tapped id and loginNo passed as extras; any other code shows the server's message.
     */
    public void jumpToUserInfo(String id, String loginNo) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userinfoId", SpUtils.getString(getContext(), "userId", ""));
                jsonObject.put("seeId", id);
                jsonObject.put("memberType", SpUtils.getString(getContext(), "userMemberType", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.log("个人资料=====", jsonObject.toString());
            //设置参数
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject
                    .toString());
            ApiClient.getBackEndService().getMemberInfo(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HomeUserInfoBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showLoading("数据加载中...");
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(HomeUserInfoBean baseBean) {
                            dismissLoading();
                            LogUtils.log("个人资料=========", baseBean.toString());
                            // Comparing from the literal side means a null code falls through to
                            // the tips branch.
                            if ("10000".equals(baseBean.getCode())) {
                                Intent intent = new Intent(getContext(), HomeUserInfoActivity.class);
                                intent.putExtra("resultId", id);
                                intent.putExtra("resultLoginNo", loginNo);
                                getContext().startActivity(intent);
                            } else {
                                showTips(R.drawable.tips_warning, baseBean.getMsg());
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
     * The display is read only to size the dialog; the dialog field is replaced on each
     * showVipDialog call, and the click listeners read it when clicked.
     */
    private Display display;
    private Dialog dialog;

    // 显示开通会员的 dialog 对话框
    public void showVipDialog(String resultPic) {
        // The default display is looked up again on every call.
        display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_certification_pop, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        RoundImageView headerView = (RoundImageView) view.findViewById(R.id.RoundImageView);
        TextView mTextView = (TextView) view.findViewById(R.id.tv_name);
        TextView tvAction = (TextView) view.findViewById(R.id.me_code);
        ImageView tvDelete = (ImageView) view.findViewById(R.id.tv_delete);
        mTextView.setText("会员可免费查看VIP");

        // 模糊处理头像
        com.bumptech.glide.request.RequestOptions glideOptions = com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformations(getContext(), 14, 5));

        com.bumptech.glide.Glide.with(getContext()).load(Constants.IMAGE_BASE_URL + resultPic).apply(glideOptions).placeholder(R.drawable.touxiang).into(headerView);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The dialog is dismissed before the membership screen starts, so it is gone when the user
        // comes back.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                startActivity(new Intent(getActivity(), TopupmemberActivity.class));
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(getContext(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }



}
