/*
 * Shows the signed-in user's liked users as a paged list with pull-to-refresh and automatic
 * load-more. initView wires the adapter, the load-more and item-click listeners and the swipe
 * refresh, then calls refresh. refresh resets the paginator and calls loadList. loadList posts the
 * stored user id to getMyLikeUsers for the current page. Its observer replaces the list on the
 * first page or appends on later pages, advances the page and records the row count. totalCount,
 * loadedCount and paginator are shared by that observer and the load-more listener, which stops
 * paging once the loaded rows reach the server's total.
 */
package com.galbeto.youyue.activity;

import android.content.Intent;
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
import com.galbeto.youyue.adapter.MyattentionAdapter;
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

public class MyattentionActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Created in initView before the first load; the listeners and the response observer all
     * assume it is set.
     */
    private MyattentionAdapter adapter;
    /**
     * totalCount is the server's sumCount. loadedCount is the number of rows loaded
     * (the load-more footer not counted). Load-more ends once loadedCount reaches totalCount.
     */
    private int totalCount;
    private int loadedCount;

    /**
     * Holds the page sent with each request: 1 after refresh, plus one after each non-empty page.
     */
    private MyattentionPaginator paginator = new MyattentionPaginator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myattention);
        // Binding must come before initView, which uses the bound RecyclerView, no-data view and
        // SwipeRefreshLayout.
        ButterKnife.bind(this);
        
        initView();
    }

    private void initView() {
        new TitleBuilder(this).setTitleText("我喜欢的").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyattentionAdapter(R.layout.myattention_list_item);
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setAutoLoadMore(true); // 开启自动加载更多
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false); // 不满一屏时不加载更多
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with sumCount 45 and 40 rows loaded, loadList fetches the next page.
                // Once 45 rows are loaded, the footer switches to its end state and no request is
                // sent.
                if (loadedCount >= totalCount) {
                    adapter.getLoadMoreModule().loadMoreEnd();// 数据已全部加载
                } else {
                    loadList();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Returns early when CallThrottle reports that a click on this view id should be
                // throttled.
                if (CallThrottle.shouldThrottle(view.getId())) return;

                // The position indexes the adapter's data, whose items are MyattentionBean. The
                // bean's id and login number go to HomeUserInfoActivity as resultId and
                // resultLoginNo.
                MyattentionBean data = (MyattentionBean) adapter.getData().get(position);
                Intent intent = new Intent(MyattentionActivity.this, HomeUserInfoActivity.class);
                intent.putExtra("resultId", data.getId());
                intent.putExtra("resultLoginNo", data.getLoginNo());
                startActivity(intent);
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

    private void refresh() {
        // With load-more off, the footer cannot request a later page while page 1 is loading. Only
        // a response with code 10000 turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false); // 先禁止加载更多
        // Resetting to page 1 makes the observer replace the adapter's rows instead of appending
        // to them.
        paginator.reset();
        loadList();
    }

    public void loadList() {
        JSONObject jsonObj = new JSONObject();
        try {
            // The user id is read from preferences under userId with an empty-string default. The
            // id field is sent as 0 on every request.
            jsonObj.put("userinfoId", SpUtils.get(this, "userId", ""));
            jsonObj.put("id", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObj.toString());
        LogUtils.log("我喜欢的======", jsonObj.toString());
        // Asks for paginator.pageIndex with the string "20" as the other argument. The call runs
        // on the io scheduler and results arrive on the main thread, so the observer can update
        // views directly.
        ApiClient.getBackEndService().getMyLikeUsers(body, "20", paginator.pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MyattentionBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // A loading dialog is shown for each request; onNext, onError and
                        // onComplete each dismiss it.
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(BaseBean<List<MyattentionBean>> response) {
                        dismissLoading();

                        stopRefresh();
                        LogUtils.log("我喜欢的===", response.toString());
                        // Only code 10000 changes the list. Three other codes call
                        // DialogUtils.requestToken, and any other code leaves the rows as they
                        // were. After a refresh, load-more then stays off.
                        if (response.getCode().equals("10000")) {
                            // The total is stored before the page is applied, so the load-more
                            // listener compares against the latest sumCount.
                            totalCount = response.getSumCount();
                            LogUtils.log("我喜欢的=========TOTAL_COUNTER", totalCount + "");
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (response.getData() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);

                                if (response.getData().size() > 0 && response.getData() != null) {
                                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                                    adapter.removeEmptyView();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                    // Page 1 replaces the rows, dropping those from before a
                                    // refresh; later pages append.
                                    if (paginator.isFirstPage()) {
                                        adapter.setList(response.getData());
                                    } else {
                                        adapter.addData(response.getData());
                                    }
                                    // 是否加载完成
                                    if (response.getData().size() < 10){
                                        // A page with fewer than 10 rows ends paging; otherwise
                                        // the footer returns to idle so auto load-more can fire
                                        // again. Example: 20 rows give loadMoreComplete, 7 rows
                                        // give loadMoreEnd.
                                        adapter.getLoadMoreModule().loadMoreEnd();
                                    } else {
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    // The page advances only after a non-empty page, so after an
                                    // error the same index is requested again.
                                    paginator.nextPage();
                                    // Read from the adapter after setList or addData, so it counts
                                    // every row shown, not just this page.
                                    loadedCount = adapter.getData().size();
                                } else if (paginator.isFirstPage()) {
                                    // An empty first page hides the RecyclerView and shows the
                                    // no-data view.
                                    mRecyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty later page keeps the loaded rows and ends load-more.
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                // A null data list on success shows the no-data view on any page.
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getCode().equals("10200")) {
                            DialogUtils.requestToken(MyattentionActivity.this);
                        } else if (response.getCode().equals("10201")) {
                            DialogUtils.requestToken(MyattentionActivity.this);
                        } else if (response.getCode().equals("10202")) {
                            DialogUtils.requestToken(MyattentionActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        stopRefresh();
                        // Puts the footer in its failed state. pageIndex was not advanced, so the
                        // next load asks for the same page.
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
     * A 1-based page counter. reset sets it to 1, nextPage adds one, and isFirstPage decides
     * between replacing and appending in the observer.
     */
    class MyattentionPaginator {
        int pageIndex = 1;

        boolean isFirstPage() {
            return pageIndex == 1;
        }

        void nextPage() {
            pageIndex += 1;
        }

        void reset() {
            pageIndex = 1;
        }
    }
}
