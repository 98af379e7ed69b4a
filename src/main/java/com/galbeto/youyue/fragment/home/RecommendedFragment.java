/*
 * Shows a paged list of recommended members that the backend returns 20 per page, with
 * pull-to-refresh and load-more. Resume, swipe and some EventBus events all go through
 * refreshData, which cancels the pending list request, resets the page counter to 1 and reloads.
 * Each successful non-empty reply either replaces or extends the adapter data and advances the
 * counter, while failures leave the page where it was for a retry. Tapping a row first asks the
 * backend for that member's info and opens the profile screen only when the reply reports success.
 * typeOrder holds the sort order last received by event and is sent with every list request.
 */
package com.galbeto.youyue.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.galbeto.youyue.adapter.NearAdapter;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.BaseFragment2;
import com.galbeto.youyue.bean.HomeBean;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐界面
 */
public class RecommendedFragment extends BaseFragment2 {

    /**
     * Filled by RecommendedFragment_ViewBinding from the inflated layout, and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Created in initData; every list reply is written into it, and row clicks read their HomeBean
     * from its data.
     */
    private NearAdapter adapter;
    private String unusedTextF = "";
    private String unusedTextG = "";
    private String unusedTextH = "";
    private String unusedTextI = "";
    private String unusedTextJ = "";
    private String unusedTextK = "";
    /**
     * Set from adapter.getData().size() after each non-empty successful page and compared with
     * totalCount to decide whether load-more ends.
     */
    private int loadedItemCount;
    /**
     * Server-reported sumCount from the last successful reply; onLoadMore stops paging once
     * loadedItemCount reaches it.
     */
    private int totalCount;
    /**
     * One-based page number sent with each list request; reset on refresh and advanced only after
     * a non-empty successful page.
     */
    private PageCounter pageCounter = new PageCounter();
    /** The list request in flight; a refresh disposes it, so its reply cannot land on the reset page. */
    private Disposable listRequest;
    /**
     * Sort order from the latest "tuijian" event; while it is empty the request sends typeOrder 0.
     */
    private String typeOrder = "";


    /**
     * Wires the list, row clicks, load-more and pull-to-refresh; it fetches nothing itself, so the
     * first load comes from onResume or an event.
     */
    @Override
    public void initData() {
        super.initData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NearAdapter(R.layout.near_list_item);
        //设置动画
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        //设置滑动并且有剩余page自动执行加载更多
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // 当数据不满一页的时候，是否上拉加载更多
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // CallThrottle decides whether this tap on the same view id came too soon after an
                // earlier one, and a throttled tap is ignored.
                if (CallThrottle.shouldThrottle(view.getId())) {
                    return;
                }
                // The position indexes the adapter's current data, which holds the HomeBean rows
                // taken from the list replies.
                HomeBean info = (HomeBean) adapter.getData().get(position);
                showUserInfo(info.getId(), info.getLoginNo());
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with 20 rows shown and sumCount 20, paging ends here without a request;
                // with sumCount 35 the next page is fetched.
                if (loadedItemCount >= totalCount) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    loadRecommendList(typeOrder);
                }
            }
        });

        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads from page 1 with the sort order already chosen.
                refreshData(typeOrder);
            }
        });
    }

    @Override
    public View initView() {
        // The layout must hold the recycle_view, no_data and swipe_refresh ids that the view
        // binding looks up.
        return View.inflate(getActivity(), R.layout.fragment_near, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops a second registration of the same instance, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaggedItem event) {
        // A "tuijian" event carries a new sort order in its label, and "like" reloads with the
        // current order. Failing both, an event labelled "TOKEN" also reloads, and any other event
        // is ignored.
        if ("tuijian".equals(event.getText())) {
            typeOrder = event.getLabel();
            refreshData(typeOrder);
        } else if ("like".equals(event.getText())) {
            refreshData(typeOrder);
        }else if("TOKEN".equals(event.getLabel())){
            refreshData(typeOrder);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, so the list reflects changes made
        // elsewhere.
        refreshData(typeOrder);
    }

    /**
     * Tracks which page the next list request asks for; the first page is 1.
     */
    class PageCounter {

        int page = 1;

        boolean isFirstPage() {
            return page == 1;
        }

        void nextPage() {
            page++;
        }

        void resetPage() {
            page = 1;
        }
    }

    private void refreshData(String order) {
        // Load-more stays off while the reset request runs, so a scroll cannot fetch a later page
        // meanwhile; a success code turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (listRequest != null) {
            // Cancelling the earlier request keeps its reply from being applied after the counter
            // is reset to page 1.
            listRequest.dispose();
        }
        pageCounter.resetPage();
        loadRecommendList(order);
    }

    private void loadRecommendList(String order) {

        // The body is built from values stored in preferences for the signed-in user and location.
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
            jsonObject.put("type", 3);
            // An empty order is sent as the integer 0; any other order is sent as the stored
            // string.
            if (TextUtils.isEmpty(order)) {
                jsonObject.put("typeOrder", 0);
            } else {
                jsonObject.put("typeOrder", order);
            }
            jsonObject.put("city", "");
        } catch (JSONException | NumberFormatException e) {
            // An empty stored latitude, longitude, sex or member type is not parsed; the request
            // goes with the keys put before it.
            e.printStackTrace();
        }

        LogUtils.log("推荐界面=========", jsonObject.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // Asks for a page size of "20" and the counter's current page; the reply is handled on the
        // main thread.
        ApiClient.getBackEndService()
                .getMemberInfoBatch(requestBody, "20", pageCounter.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                        // Kept so refreshData can cancel this request; the shared disposables set
                        // also holds it.
                        listRequest = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<HomeBean>> tBaseBean) {
                        dismissLoading();
                        stopRefresh();
                        LogUtils.log("附近界面=========", tBaseBean.toString());
                        // Codes 10200 to 10202 ask for a new token; any other failure code marks
                        // load-more failed.
                        if (tBaseBean.getCode().equals("10000")) {
                            // Taken from each successful reply, so onLoadMore compares against the
                            // latest total.
                            totalCount = tBaseBean.getSumCount();
                            LogUtils.log("附近界面=========TOTAL_COUNTER", "" + totalCount);
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (tBaseBean.getData() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                if (tBaseBean.getData().size() > 0 && tBaseBean.getData() != null) {
                                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                                    adapter.removeEmptyView();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                    // Page 1 replaces the whole list, so a refresh drops old rows;
                                    // later pages are appended.
                                    if (pageCounter.isFirstPage()) {
                                        adapter.setList(tBaseBean.getData());
                                    } else {
                                        adapter.addData(tBaseBean.getData());
                                    }
                                    // Example: a reply of 7 rows ends paging; a reply of 10 or
                                    // more marks this load complete, so the next scroll fetches
                                    // another page.
                                    if (tBaseBean.getData().size() < 10) {
                                        adapter.getLoadMoreModule().loadMoreEnd();
                                    } else {
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    // Advanced only here, so an empty, failed or errored reply
                                    // leaves the counter on the same page for the next attempt.
                                    pageCounter.nextPage();
                                    loadedItemCount = adapter.getData().size();
                                } else if (pageCounter.isFirstPage()) {
                                    // An empty first page swaps the list for the no-data view.
                                    mRecyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty later page ends paging; the rows loaded stay.
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                // A reply with no data list at all shows the no-data view whatever
                                // the page.
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        }else if(tBaseBean.getCode().equals( "10200"  )) {
                            DialogUtils.requestToken(getActivity());
                        }else if(tBaseBean.getCode().equals( "10201"  )) {
                            DialogUtils.requestToken(getActivity());
                        }else if(tBaseBean.getCode().equals( "10202"  )) {
                            DialogUtils.requestToken(getActivity());
                        } else {
                            // Marks this load as failed so load-more can be retried; the page
                            // counter is unchanged.
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        stopRefresh();
                        // Network errors fail the load-more the same way as an unknown code and
                        // keep the current page.
                        adapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Posts the viewer's id, the tapped member's id and the viewer's member type. On code "10000"
     * it opens HomeUserInfoActivity with the id and login number, and otherwise it shows the
     * server's message.
     */
    public void showUserInfo(String resultId, String resultLoginNo) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userinfoId", SpUtils.getString(getContext(), "userId", ""));
            jsonObject.put("seeId", resultId);
            jsonObject.put("memberType", SpUtils.getString(getContext(), "userMemberType", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.log("个人资料=====", jsonObject.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        ApiClient.getBackEndService()
                .getMemberInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeUserInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HomeUserInfoBean tBaseBean) {
                        dismissLoading();
                        LogUtils.log("个人资料=========", tBaseBean.toString());

                        if ("10000".equals(tBaseBean.getCode())) {
                            Intent intent = new Intent(getContext(), HomeUserInfoActivity.class);
                            intent.putExtra("resultId", resultId);
                            intent.putExtra("resultLoginNo", resultLoginNo);
                            getContext().startActivity(intent);
                        } else {
                            showTips(R.drawable.tips_warning, tBaseBean.getMsg());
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

}
