/*
 * Lists the user's coin transactions page by page, with pull-to-refresh and automatic load-more.
 * refreshRecords resets to page 1 and turns load-more off while that page is fetched. loadRecords
 * requests the current page, replaces or appends rows depending on whether it is page 1, then
 * moves to the next page. The server's totalCount and the adapter's loadedCount decide whether
 * load-more asks for another page or ends. An empty first page swaps the list for the no-data
 * view.
 */
package com.galbeto.youyue.activity;

import android.os.Bundle;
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
import com.galbeto.youyue.adapter.WalletRecordAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.WalletRecordBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TitleBuilder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletRecordActivity extends BaseActivity {
    /**
     * totalCount is the server-reported total and loadedCount is the number of rows the adapter
     * holds. Load-more stops once loadedCount reaches totalCount.
     */
    private int totalCount;
    private int loadedCount;

    /**
     * Tracks the page to request next. It starts at 1 and advances only after a non-empty page
     * arrives.
     */
    class PageState {
        int page = 1;
        boolean isFirstPage() { return page == 1; }
        void nextPage() { page++; }
        void resetPage() { page = 1; }
    }
    private PageState pageState = new PageState();
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private WalletRecordAdapter adapter;

    private void initView() {
        new TitleBuilder(this).setTitleText("交易记录").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletRecordAdapter(R.layout.wallet_list_item);
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Load-more starts when the end of the list is reached, but not while the first page is
        // too short to fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
               // For example, with a total of 45 and 40 rows loaded, another page is requested; at
               // 45 of 45 the footer ends without a request.
               if (loadedCount>= totalCount){
                   adapter.getLoadMoreModule().loadMoreEnd();
               }else {
                   loadRecords();
               }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (CallThrottle.shouldThrottle(view.getId())) {
                    return;
                }
            }
        });


        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRecords();
            }
        });
        // The first load goes through the refresh path so the request starts at page 1.
        refreshRecords();
    }

    private void loadRecords() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userinfoId", SpUtils.get(BaseApplication.getAppContext(), "userId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("获取钱包记录=========", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // Page size is passed as "20"; the page number comes from pageState, which onNext
        // advances.
        ApiClient.getBackEndService().getCoinRecords(requestBody,"20",pageState.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<WalletRecordBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(BaseBean<List<WalletRecordBean>> response) {
                        dismissLoading();
                        stopRefresh();
                        LogUtils.d("获取钱包记录===", response.toString());
                        if (response.getCode().equals("10000")) {
                            // Load-more is switched back on here because refreshRecords turned it
                            // off for the duration of the request.
                            totalCount = response.getSumCount();
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (response.getData() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                if (response.getData().size() > 0 && response.getData() != null) {
                                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                                    adapter.removeEmptyView();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                    // Page 1 replaces the list, so a refresh discards the old
                                    // rows; later pages are appended.
                                    if (pageState.isFirstPage()){
                                        adapter.setList(response.getData());
                                    }else {
                                        adapter.addData(response.getData());
                                    }
                                    if (response.getData().size() < 10) {
                                        adapter.getLoadMoreModule().loadMoreEnd();
                                    } else {
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    // The page advances only after data has arrived, so a failed
                                    // request retries the same page. loadedCount is then recounted
                                    // from the adapter, so onLoadMore compares against the rows
                                    // actually shown.
                                    pageState.nextPage();
                                    loadedCount = adapter.getData().size();
                                } else if (pageState.isFirstPage()) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getCode().equals("10200")) {
                            DialogUtils.requestToken(WalletRecordActivity.this);
                        } else if (response.getCode().equals("10201")) {
                            DialogUtils.requestToken(WalletRecordActivity.this);
                        } else if (response.getCode().equals("10202")) {
                            DialogUtils.requestToken(WalletRecordActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        stopRefresh();
                        // Marks the load-more footer as failed so the user can retry; the page
                        // number is not advanced.
                        adapter.getLoadMoreModule().loadMoreFail();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Load-more is turned off first so scrolling cannot request a later page while page 1 is
     * reloading.
     */
    private void refreshRecords(){
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.resetPage();
        loadRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_record);
        initView();
    }
}
