/*
 * Shows the blacklist of the user whose id is stored under "userId" as a paged list with
 * pull-to-refresh and load-more. onCreate binds the views and calls initView, which sets up the
 * adapter, the load-more and refresh listeners, then starts with refresh. refresh resets
 * PageCounter to page 1 and calls loadBlacklist, which fetches the current page off the main
 * thread. The response fills or extends the adapter, advances the page and records totalCount and
 * loadedCount; the load-more listener compares these two to decide whether to fetch again or end.
 * Response codes 10200, 10201 and 10202 hand off to DialogUtils.requestToken.
 */
package com.galbeto.youyue.activity.setting;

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
import com.galbeto.youyue.adapter.fanceAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.MyattentionBean;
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

/**
 * 黑名单
 */
public class BlacklistActivity extends BaseActivity {
    /**
     * The three view fields are filled by ButterKnife.bind in onCreate and stay null until then,
     * so initView must run after binding.
     */
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.no_data)
    RelativeLayout noData;


    /**
     * Holds the 1-based page number sent with each request; refresh, the response handler and the
     * load-more check all share it.
     */
    private PageCounter pageCounter = new PageCounter();
    /**
     * Sum count from the last response with code "10000"; it stays 0 until the first such response
     * arrives.
     */
    private int totalCount;
    /**
     * Rows held by the adapter after the last non-empty page. Example: a sum count of 25 and a
     * first page of 20 rows gives 20 < 25, so the next load-more fetches page 2.
     */
    private int loadedCount;
    private fanceAdapter adapter;


    /**
     * Wires the title back button, the list adapter, load-more and pull-to-refresh, then triggers
     * the first load; it reads the bound views, so it runs after ButterKnife.bind.
     */
    private void initView() {
        new TitleBuilder(this).setTitleText("黑名单").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.this.finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new fanceAdapter(R.layout.search_list_item);
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Load-more fires on its own when the footer is reached, but not when the first page does
        // not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once the adapter holds as many rows as the server count, the footer shows its
                // end state instead of requesting another page.
                if (loadedCount >= totalCount) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    loadBlacklist();
                }
            }
        });

        // item的点击事件监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Returns early when CallThrottle reports that a tap on this view id should be
                // throttled.
                if (CallThrottle.shouldThrottle(view.getId())) {
                    return;
                }
            }
        });
        // Pull-to-refresh starts over from page 1 through refresh.
        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refresh();
    }


    private void refresh() {
        // Load-more is disabled first so the footer cannot fetch while page 1 is reloading; the
        // success handler turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // Going back to page 1 makes the next response replace the list through setList instead of
        // appending to it.
        pageCounter.reset();
        loadBlacklist();
    }



    /***
     * 黑名单
     */
    public void loadBlacklist() {
        // The body carries the stored user id and a fixed id of 0; a JSONException only prints its
        // stack trace, and the request is still sent with whatever fields were put.
        JSONObject object = new JSONObject();
        try {
            object.put("userinfoId", SpUtils.get(BlacklistActivity.this, "userId", ""));
            object.put("id", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        LogUtils.debug("黑名单======",object.toString());
        // Fetches the current page with a page size argument of "20" on the IO scheduler and
        // handles the result on the main thread, so the view updates below run on the UI thread.
        ApiClient.getBackEndService()
                .getMyBlackListUsers(requestBody, "20", pageCounter.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MyattentionBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // A loading dialog is shown for every request, including each load-more.
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(BaseBean<List<MyattentionBean>> dataBeanBaseBean) {
                        dismissLoading();
                        stopRefresh();
                        LogUtils.debug("黑名单===", dataBeanBaseBean.toString());
                        // Only code "10000" changes the list. Any code other than the four handled
                        // here leaves the list as it was, after the spinners have been stopped.
                        if (dataBeanBaseBean.getCode().equals("10000")) {
                            totalCount = dataBeanBaseBean.getSumCount();
                            adapter.getLoadMoreModule().setEnableLoadMore(true);

                            // A null data list hides the list and shows the no-data view, whatever
                            // the page.
                            if (dataBeanBaseBean.getData() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);

                                if (dataBeanBaseBean.getData().size() > 0 && dataBeanBaseBean.getData() != null) {
                                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                                    adapter.removeEmptyView();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                    // The first page replaces the adapter contents; later pages
                                    // append to them.
                                    if (pageCounter.isFirstPage()) {

                                        adapter.setList(dataBeanBaseBean.getData());
                                    } else {
                                        adapter.addData(dataBeanBaseBean.getData());
                                    }

                                    // A page with fewer than 10 rows ends load-more. With 10 or
                                    // more, this load is marked complete so the footer can request
                                    // the next page.
                                    if (dataBeanBaseBean.getData().size() < 10) {
                                        adapter.getLoadMoreModule().loadMoreEnd();
                                    } else {

                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    // The page advances only after a non-empty page, so a failed
                                    // or empty request leaves the same page number for the next
                                    // try.
                                    pageCounter.nextPage();
                                    // Counted from the adapter after setList or addData, so it
                                    // covers every page loaded since the last refresh.
                                    loadedCount = adapter.getData().size();

                                } else if (pageCounter.isFirstPage()) {
                                    // An empty first page hides the list and shows the no-data
                                    // view. An empty later page keeps the rows already shown.
                                    mRecyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }

                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else if (dataBeanBaseBean.getCode().equals("10200")) {
                            DialogUtils.requestToken(BlacklistActivity.this);

                        } else if (dataBeanBaseBean.getCode().equals("10201")) {
                            DialogUtils.requestToken(BlacklistActivity.this);

                        } else if (dataBeanBaseBean.getCode().equals("10202")) {
                            DialogUtils.requestToken(BlacklistActivity.this);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error toast, dismisses the loading dialog and stops the
                        // refresh spinner and the load-more footer.
                        dismissLoading();
                        stopRefresh();
                        adapter.getLoadMoreModule().loadMoreFail();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the dialog again when the stream completes after onNext.
                        dismissLoading();

                    }
                });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids can be found in the
        // window's views.
        setContentView(R.layout.activity_blacklist);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Tracks the 1-based page index: reset returns it to 1, nextPage adds one, and isFirstPage
     * tests for 1.
     */
    class PageCounter {
        int page = 1;

        boolean isFirstPage() {
            return this.page == 1;
        }

        void nextPage() {
            this.page++;
        }

        void reset() {
            this.page = 1;
        }
    }


}
