/*
 * Lists the signed-in user's records from getVerificationRecords as a paged list with
 * pull-to-refresh and automatic load-more. refresh resets the paginator and calls loadList, which
 * posts the stored user id for the current page. The response observer replaces or appends rows,
 * advances the page and stores the row count that the load-more listener compares with the
 * server's total. Refresh runs at start, on pull-to-refresh, and when an EventBus TaggedItem
 * labelled UpdatePhoto arrives. openUserInfo fetches member info for a user and opens
 * HomeUserInfoActivity only when the code is 10000.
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
import com.galbeto.youyue.adapter.PrivacyPhotoRecordAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.bean.PrivacyPhotoRecordBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TitleBuilder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPhotoRecordActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private PrivacyPhotoRecordAdapter adapter;
    /**
     * The server's sumCount from the last successful response; the load-more listener stops paging
     * once loadedCount reaches it.
     */
    private int totalCount;
    /**
     * The adapter's row count after the last non-empty page, the load-more footer not counted.
     */
    private int loadedCount;

    /**
     * Page index sent with each request: 1 after refresh, plus one after each non-empty page.
     */
    private PhotoRecordPaginator paginator = new PhotoRecordPaginator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_photo_record);
        ButterKnife.bind(this);

        // The check skips a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaggedItem event) {
        if ("UpdatePhoto".equals(event.getLabel())) {
            refresh();
        }
    }

    private void initView() {
        new TitleBuilder(this).setTitleText("申请记录").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrivacyPhotoRecordAdapter(R.layout.privacy_photo_list_item);
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setAutoLoadMore(true); // 开启自动加载更多
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false); // 不满一屏时不加载更多
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with sumCount 30 and 20 rows loaded, the next page is fetched. At 30
                // rows, loadMoreEnd is called and no request is sent.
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
                CallThrottle.shouldThrottle(view.getId());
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
        // Turned off so no load-more fires while page 1 is loading; a response with code 10000
        // turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false); // 先禁止加载更多
        // Back to page 1, so the observer replaces the rows instead of appending.
        paginator.reset();
        loadList();
    }

    public void loadList() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Only userinfoId is in the body; the page index and the string "20" go as separate
            // call arguments.
            jsonObj.put("userinfoId", SpUtils.get(this, "userId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObj.toString());
        LogUtils.log("隐私相册申请记录======", jsonObj.toString());
        // The call runs on the io scheduler and the observer runs on the main thread, where it
        // changes views.
        ApiClient.getBackEndService().getVerificationRecords(body, "20", paginator.pageIndex)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrivacyPhotoRecordBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request shows a loading dialog, which onNext, onError and
                        // onComplete each dismiss.
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(BaseBean<List<PrivacyPhotoRecordBean>> response) {
                        dismissLoading();
                        stopRefresh();
                        LogUtils.log("隐私相册申请记录===", response.toString());
                        // Only code 10000 updates the list. Codes 10200, 10201 and 10202 call
                        // DialogUtils.requestToken, and other codes leave the rows unchanged, with
                        // load-more still off after a refresh.
                        if (response.getCode().equals("10000")) {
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
                                    // The first page replaces the rows and drops those loaded
                                    // before a refresh; later pages append.
                                    if (paginator.isFirstPage()) {
                                        adapter.setList(response.getData());
                                    } else {
                                        adapter.addData(response.getData());
                                    }
                                    // 是否加载完成
                                    if (response.getData().size() < 10){
                                        // Fewer than 10 rows ends paging; otherwise the footer
                                        // goes back to idle. Example: 12 rows give
                                        // loadMoreComplete, 4 rows give loadMoreEnd.
                                        adapter.getLoadMoreModule().loadMoreEnd();
                                    } else {
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    // Advanced only after a non-empty page; an empty page or an
                                    // error leaves the index where it was.
                                    paginator.nextPage();
                                    // Counts all rows now in the adapter, so it can be compared
                                    // directly with sumCount.
                                    loadedCount = adapter.getData().size();
                                } else if (paginator.isFirstPage()) {
                                    // An empty first page shows the no-data view and hides the list.
                                    mRecyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty later page keeps the loaded rows and ends paging.
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                // On code 10000 with null data, the no-data view is shown
                                // regardless of the page.
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getCode().equals("10200")) {
                            DialogUtils.requestToken(PrivacyPhotoRecordActivity.this);
                        } else if (response.getCode().equals("10201")) {
                            DialogUtils.requestToken(PrivacyPhotoRecordActivity.this);
                        } else if (response.getCode().equals("10202")) {
                            DialogUtils.requestToken(PrivacyPhotoRecordActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        stopRefresh();
                        // Puts the footer in its failed state; the next load asks for the same
                        // page, since pageIndex did not change.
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
     * Posts the viewer's stored id, the seen user's id and the stored member type to
     * getMemberInfo. On code 10000 it opens HomeUserInfoActivity with the userId and loginNo
     * passed in, not with data from the response. Any other code shows the server's message in a
     * toast.
     */
    public void openUserInfo(final String userId, final String loginNo) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("userinfoId", SpUtils.get(this, "userId", ""));
            jsonObj.put("seeId", userId);
            jsonObj.put("memberType", SpUtils.get(this, "userMemberType", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("个人资料=====", jsonObj.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObj.toString());
        ApiClient.getBackEndService().getMemberInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(HomeUserInfoBean response) {
                        dismissLoading();
                        LogUtils.log("个人资料=========", response.toString());

                        // "10000".equals also handles a null code, which falls to the toast
                        // branch.
                        if ("10000".equals(response.getCode())) {
                            Intent intent = new Intent(PrivacyPhotoRecordActivity.this, HomeUserInfoActivity.class);
                            intent.putExtra("resultId", userId);
                            intent.putExtra("resultLoginNo", loginNo);
                            startActivity(intent);
                        } else {
                            ToastUtil2.showToast(PrivacyPhotoRecordActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // On a network failure no screen opens and only a toast is shown.
                        ToastUtil2.showToast(PrivacyPhotoRecordActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * A 1-based page counter. reset sets it to 1, nextPage adds one, and isFirstPage decides
     * between replacing and appending.
     */
    class PhotoRecordPaginator {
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
