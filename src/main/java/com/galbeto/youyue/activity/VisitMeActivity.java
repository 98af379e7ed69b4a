/*
 * Shows a paged list of the records returned by getMyViewRecords for the stored userId, with
 * pull-to-refresh and load-more, and gates taps on a row by the stored user flags. onCreate must
 * bind the views before initView, which sets up the adapter and listeners and then makes the first
 * request. loadVisitors shares the pager, totalCount and loadedCount with the load-more listener,
 * so the page number only moves forward after a non-empty page arrives. A tap either shows a
 * dialog that leads to another screen, or requests member info and opens HomeUserInfoActivity when
 * that request succeeds.
 */
package com.galbeto.youyue.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.face.CertificationCenterActivity;
import com.galbeto.youyue.adapter.fanceAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.bean.MyattentionBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TitleBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

//谁看过我
public class VisitMeActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so this and the other bound views are null until
     * then.
     */
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    /**
     * Created in initView; every list and load-more call below goes through it, so initView must
     * run before any request.
     */
    private fanceAdapter adapter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * One-based page number sent with each request; refreshList resets it and a non-empty page
     * advances it.
     */
    class Pager {
        int page = 1;

        boolean isFirstPage() {
            return page == 1;
        }

        void nextPage() {
            page = page + 1;
        }

        void resetPage() {
            page = 1;
        }
    }

    private Pager pager = new Pager();
    /**
     * totalCount is the server's sumCount from the last page that had rows. loadedCount is the
     * number of rows loaded after that page, the load-more footer not counted. onLoadMore compares
     * the two.
     */
    private int totalCount;
    private int loadedCount;
    /**
     * Holds the dialog most recently built by showOpenDialog; each of its buttons dismisses
     * whatever this field holds.
     */
    private Dialog dialog;
    /**
     * Read in showOpenDialog only to size the dialog to the screen width.
     */
    private Display display;

    /**
     * The adapter is attached before its listeners, and refreshList is called last so the first
     * request starts only after everything is set up.
     */
    private void initView() {
        new TitleBuilder(this).setTitleText("谁看过我")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new fanceAdapter(R.layout.search_list_item);
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Load-more fires on its own when the list is scrolled to the end, but not when the loaded
        // rows do not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with sumCount 45 and 20 rows loaded, 20 < 45 fetches the next page;
                // once 45 rows are loaded, load-more ends without a request.
                if (loadedCount >= totalCount) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    loadVisitors();
                }
            }
        });
        //列表条目点击设置
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 忽略过快的重复点击
                if (CallThrottle.shouldThrottle(view.getId())) return;
                // The cast holds because loadVisitors only ever puts MyattentionBean rows into
                // this adapter.
                MyattentionBean bean = (MyattentionBean) adapter.getData().get(position);
                // A stored userSex of "1" is gated by userMemberType, and "2" by userIsAuthStatus;
                // a "0" flag shows the dialog instead of the profile, and any other userSex value
                // does nothing on tap.
                if ("1".equals(SpUtils.getString(VisitMeActivity.this, "userSex", ""))) {
                    if ("0".equals(SpUtils.getString(VisitMeActivity.this, "userMemberType", ""))) {
                        //0为非会员 1为会员
                        showOpenDialog(SpUtils.getString(VisitMeActivity.this, "userSex", ""));
                    } else {
                        openUserProfile(bean.getId(), bean.getLoginNo());
                    }
                } else if ("2".equals(SpUtils.getString(VisitMeActivity.this, "userSex", ""))) {
                    if ("0".equals(SpUtils.getString(VisitMeActivity.this, "userIsAuthStatus", ""))) {
                        showOpenDialog(SpUtils.getString(VisitMeActivity.this, "userSex", ""));
                    } else {
                        openUserProfile(bean.getId(), bean.getLoginNo());
                    }
                }

            }
        });
        // A swipe runs the same reset-and-reload path as the first load.
        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        refreshList();
    }

    /**
     * Load-more is turned off so that a scroll during the reload cannot fetch a later page; only a
     * non-empty result turns it back on.
     */
    private void refreshList() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pager.resetPage();
        loadVisitors();
    }

    /**
     * Sends the stored userId and a fixed id of 1, and asks for 20 rows of the current pager page.
     */
    public void loadVisitors() {
        JSONObject param = new JSONObject();
        try {
            param.put("userinfoId", SpUtils.getString(this, "userId", ""));
            param.put("id", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), param.toString());
        LogUtils.log("谁看过我======", param.toString());
        // The request runs on the io scheduler, and its results come back on the main thread so
        // the callbacks can touch views.
        ApiClient.getBackEndService().getMyViewRecords(body, "20", pager.page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MyattentionBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A spinner is shown for each request and is dismissed again in onNext,
                        // onError or onComplete.
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(BaseBean<List<MyattentionBean>> result) {
                        dismissLoading();
                        // Ends the swipe indicator whatever the response code is.
                        stopRefresh();
                        LogUtils.log("谁看过我===", result.toString());
                        if (result.getCode().equals("10000")) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                //设置总条数
                                totalCount = result.getSumCount();
                                adapter.getLoadMoreModule().setEnableLoadMore(true);
                                adapter.removeEmptyView();
                                // The first page replaces the list, which is how a refresh clears
                                // old rows; later pages are appended.
                                if (pager.isFirstPage()) {
                                    adapter.setList(result.getData());
                                } else {
                                    adapter.addData(result.getData());
                                }
                                // A page with fewer than 10 rows ends load-more; otherwise the
                                // footer is reset and waits for the next scroll.
                                if (result.getData().size() < 10) {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // This is the only place the page advances, so a failed or empty
                                // request repeats the same page next time.
                                pager.nextPage();
                                // Counted from the adapter rather than from this page, so it is
                                // the total number of rows shown.
                                loadedCount = adapter.getData().size();
                            } else if (pager.isFirstPage()) {
                                // An empty first page shows the no-data view and leaves the page
                                // and the counts unchanged.
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                // An empty later page keeps the loaded rows and ends load-more.
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else if (result.getCode().equals("10200")) {
                            // All three of these codes lead to the same requestToken call; any
                            // other code leaves the list unchanged.
                            DialogUtils.requestToken(VisitMeActivity.this);
                        } else if (result.getCode().equals("10201")) {
                            DialogUtils.requestToken(VisitMeActivity.this);
                        } else if (result.getCode().equals("10202")) {
                            DialogUtils.requestToken(VisitMeActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        stopRefresh();
                        // The footer switches to its failed state so the user can retry; the pager
                        // has not moved, so a retry asks for the same page.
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
        setContentView(R.layout.activity_visit_me);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * type is the stored userSex string. A new dialog is built on each call and replaces the one
     * in the field.
     */
    public void showOpenDialog(String type) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_visit, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        ImageView mDelete = (ImageView) view.findViewById(R.id.tv_delete);
        TextView mOne = (TextView) view.findViewById(R.id.tv_one);
        TextView mTwo = (TextView) view.findViewById(R.id.tv_two);
        // For any type other than "1" or "2", tv_one keeps its layout text and only closes the
        // dialog when tapped.
        if (type.equals("1")) {
            mOne.setText("开通VIP");
        } else if (type.equals("2")) {
            mOne.setText("真人认证");
        }
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        //按钮点击事件
        mOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (type.equals("1")) {
                    jumpTo(TopupmemberActivity.class);
                } else if (type.equals("2")) {
                    jumpTo(CertificationCenterActivity.class);
                }
            }
        });
        mTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    //请求个人资料
    public void openUserProfile(String id, String loginNo) {
        // Sends the viewer's id, the viewed id and the viewer's memberType as an integer; an empty
        // memberType is left out. The next screen opens only on code 10000, with id and loginNo
        // passed as resultId and resultLoginNo.
        JSONObject param = new JSONObject();
        String userId = SpUtils.getString(VisitMeActivity.this, "userId", "");
        String userMemberType = SpUtils.getString(VisitMeActivity.this, "userMemberType", "");
        try {
            param.put("userinfoId", userId);
            param.put("seeId", id);
            // Integer.valueOf throws on any non-numeric value, not only an empty one, and the
            // catch below leaves memberType out of the request.
            param.put("memberType", Integer.valueOf(userMemberType));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        LogUtils.log("个人资料=====", param.toString());
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), param.toString());
        ApiClient.getBackEndService().getMemberInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(HomeUserInfoBean result) {
                        dismissLoading();
                        LogUtils.log("个人资料=========", result.toString());
                        // Any other code shows the server's msg as a warning tip and stays on this
                        // screen.
                        if ("10000".equals(result.getCode())) {
                            Intent it = new Intent(VisitMeActivity.this, HomeUserInfoActivity.class);
                            it.putExtra("resultId", id);
                            it.putExtra("resultLoginNo", loginNo);
                            startActivity(it);
                        } else {
                            showTips(R.drawable.tips_warning, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // A network failure only shows a toast, and no screen is opened.
                        ToastUtil2.showToast(VisitMeActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });

    }
}
