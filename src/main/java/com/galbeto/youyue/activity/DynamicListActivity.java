/*
 * Shows a paged, pull-to-refresh list of square posts for the phone number stored under
 * "userPhone". onCreate binds the views and calls initView, which sets up the adapter and
 * listeners and starts the first load through refresh. refresh resets PageTracker to page 1 and
 * calls loadDynamics. Before each later page, the load-more listener compares loadedCount with
 * totalCount. Only the observer in loadDynamics advances the page, updates both counts and
 * switches between the list and the no-data view.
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
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galbeto.youyue.R;
import com.galbeto.youyue.adapter.SquareListAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.bean.DynamicsUserBean;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.ClickUtils;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TitleBuilder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicListActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;  //列表
    @BindView(R.id.no_data)
    RelativeLayout noData; //没有数据
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh; //刷新

    /**
     * Holds the page number sent with each request. It starts at 1, refresh sets it back to 1, and
     * it moves up only after a non-empty page is shown, so a failed or empty request asks for the
     * same page next time.
     */
    class PageTracker {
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

    private PageTracker pageTracker = new PageTracker();
    /**
     * Holds sumCount from the last successful non-empty response; loadedCount is the number of rows
     * shown after that response.
     */
    private int totalCount;

    private int loadedCount;

    private SquareListAdapter adapter;

    /**
     * This runs after ButterKnife.bind, since it uses the bound views, and it ends with refresh,
     * so page 1 is requested as soon as the screen is built.
     */
    private void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("我的广场")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SquareListAdapter(R.layout.square_list_item);
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // With auto load-more on, the listener below fires when the list end is reached; with the
        // not-full-page option off, a short first page does not trigger it.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // setting up our adapter
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Both counts stay 0 until a non-empty response arrives. For example, with
                // sumCount 25 and 20 rows shown, 20 < 25 and page 2 is requested; once 25 rows are
                // shown, paging ends without a request.
                if (loadedCount >= totalCount) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    loadDynamics();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.shouldThrottle(view.getId())){

                }
            }
        });
        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refresh();
    }

    /**
     * Load-more is switched off before the page reset so the listener does not start a second
     * request while page 1 loads; only a non-empty successful response turns it back on.
     */
    private void refresh() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageTracker.resetPage();
        loadDynamics();
    }

    /*
     * 获取广场列表
     *
     */
    public void loadDynamics() {
        // If a stored coordinate cannot be parsed as a double, the exception is printed and the
        // keys after it are skipped, so a failed lat also drops lng from the body.
        JSONObject params = new JSONObject();
        try {
            params.put("loginNo", SpUtils.getString(DynamicListActivity.this, "userPhone", ""));
            params.put("lat", Double.parseDouble(SpUtils.getString(DynamicListActivity.this, "latitude", "")));
            params.put("lng", Double.parseDouble(SpUtils.getString(DynamicListActivity.this, "longitude", "")));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        RequestBody body_data = RequestBody.create(MediaType.parse("application/json"), params.toString());
        LogUtils.debug("我的广场======", params.toString());
        // The call runs on the io scheduler and every callback runs on the main thread, which lets
        // them change the views and adapter directly.
        ApiClient.getBackEndService().getOwnDynamicsBatch(body_data, "20", pageTracker.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicsUserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog opened here is dismissed in onNext, onError and
                        // onComplete, so it closes however the stream ends.
                        showLoading("搜索用户中...");
                    }

                    @Override
                    public void onNext(DynamicsUserBean dynamicsUserBean) {
                        dismissLoading();
                        stopRefresh();
                        LogUtils.debug("我的广场===", dynamicsUserBean.toString());
                        // Code 10000 is the success case; any other code shows the server message
                        // and marks load-more as failed, leaving the page and counts unchanged.
                        if (dynamicsUserBean.getCode() == 10000) {
                            if (dynamicsUserBean.getData() != null && dynamicsUserBean.getData().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                totalCount = dynamicsUserBean.getSumCount();
                                adapter.getLoadMoreModule().setEnableLoadMore(true);
                                adapter.removeEmptyView();
                                // Page 1 replaces the adapter's rows, which is how a refresh
                                // clears old items; later pages are appended.
                                if (pageTracker.isFirstPage()) {
                                    adapter.setList(dynamicsUserBean.getData());
                                } else {
                                    adapter.addData(dynamicsUserBean.getData());
                                }
                                // A page with fewer than 10 rows ends paging; otherwise the module
                                // is left ready for the next load-more.
                                if (dynamicsUserBean.getData().size() < 10) {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // The page number and loadedCount are updated only after the rows
                                // are added, so the next onLoadMore check compares the real row
                                // count with sumCount.
                                pageTracker.nextPage();
                                loadedCount = adapter.getData().size();
                            } else if (pageTracker.isFirstPage()) {
                                // An empty first page hides the list and shows the no-data view.
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                // An empty later page keeps the loaded rows and ends paging.
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            ToastUtil2.showToast(DynamicListActivity.this, dynamicsUserBean.getMsg());
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        stopRefresh();
                        // A network error does not advance the page, so retrying load-more
                        // requests the same page again.
                        adapter.getLoadMoreModule().loadMoreFail();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind looks up the views in it, and bind must come before
        // initView.
        setContentView(R.layout.activity_dynamic_list);
        ButterKnife.bind(this);
        initView();
    }
}
