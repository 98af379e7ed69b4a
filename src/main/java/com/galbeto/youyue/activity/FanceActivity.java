/*
 * Shows a paged list of user records fetched from getMyViewRecords, with pull-to-refresh,
 * automatic load-more and a tap handler that either opens a profile or offers an upgrade dialog.
 * reloadFirstPage resets the PageTracker and calls loadFans. Each non-empty successful page fills
 * or extends the adapter, advances the page and updates loadedCount and totalCount, which the
 * load-more listener compares before fetching again. Tapping a row checks userSex and a status
 * flag saved in SpUtils: a "0" flag calls showUpgradeDialog, and otherwise openUserInfo checks
 * getMemberInfo before starting HomeUserInfoActivity. Every network callback runs on the main
 * thread.
 */
package com.galbeto.youyue.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galbeto.youyue.common.ClickUtils;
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

public class FanceActivity extends BaseActivity {


    /**
     * ButterKnife.bind fills these three views through FanceActivity_ViewBinding, which writes the
     * fields directly, so they must stay non-private and are null until bind runs.
     */
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_data)
    RelativeLayout noData;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Created in initView. Its data list is the source of loadedCount and of the bean read on an
     * item click.
     */
    private fanceAdapter adapter;

    /**
     * loadedCount is the number of loaded rows (the load-more footer not counted) and totalCount
     * holds the server's sumCount. Both start at 0 and change only on a non-empty successful
     * response. The load-more listener stops once loadedCount reaches totalCount.
     */
    private int loadedCount;
    private int totalCount;
    /**
     * Holds the 1-based page number sent with each request. It advances only after a non-empty
     * successful page and goes back to 1 in reloadFirstPage.
     */
    private PageTracker page = new PageTracker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fance);
        // Binding must follow setContentView so the ids can be found, and must precede initView,
        // which uses all three bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 标题
        new TitleBuilder(this).setTitleText("我看过谁").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new fanceAdapter(R.layout.search_list_item);
        // 关闭条目动画
        adapter.setAnimationEnable(false);
        // 设置默认AlphaIn动画
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // 开启自动加载
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // 不满一页时不触发加载更多
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(adapter);

        // 加载更多监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            // The guard uses the counters set by the last successful page. For example, with
            // totalCount 45 and 40 rows loaded, one more page is fetched; once 45 rows are loaded,
            // the footer ends without a request.
            @Override
            public void onLoadMore() {
                // 已加载数量 >= 总数量时无更多数据
                if (loadedCount >= totalCount) {
                    // 标记加载结束
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                loadFans();
            }
        });

        // 条目点击监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps that the throttle check rejects for this view id are dropped. For userSex
                // "1", a userMemberType of "0" shows the dialog; for "2", a userIsAuthStatus of
                // "0" does. Any other userSex, including the empty default, does nothing.
                if (ClickUtils.shouldThrottle(view.getId())) return;
                // The cast matches what loadFans puts into the adapter, and position indexes that
                // same list.
                MyattentionBean bean = (MyattentionBean) adapter.getData().get(position);
                String userSex = SpUtils.getString(FanceActivity.this, "userSex", "");
                if ("1".equals(userSex)) {
                    if ("0".equals(SpUtils.getString(FanceActivity.this, "userMemberType", ""))) {
                        showUpgradeDialog(SpUtils.getString(FanceActivity.this, "userSex", ""));
                    } else {
                        openUserInfo(bean.getId(), bean.getLoginNo());
                    }
                } else if ("2".equals(userSex)) {
                    if ("0".equals(SpUtils.getString(FanceActivity.this, "userIsAuthStatus", ""))) {
                        showUpgradeDialog(SpUtils.getString(FanceActivity.this, "userSex", ""));
                    } else {
                        openUserInfo(bean.getId(), bean.getLoginNo());
                    }
                }
            }
        });

        // 下拉刷新
        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });

        // 加载首页数据
        reloadFirstPage();
    }

    // 重置页码并加载首页（下拉刷新与初始化共用）
    private void reloadFirstPage() {
        // Load-more is switched off first, so the footer cannot fetch a later page while page 1 is
        // being reloaded. Only a non-empty successful response switches it back on, so after an
        // empty first page or a failure it stays off.
        adapter.getLoadMoreModule().setEnableLoadMore(false); // 禁用加载更多
        page.reset(); // 重置页码为1
        loadFans();   // 加载首页数据
    }

    public void loadFans() {
        // Sends the saved userId and a fixed id of 0 as JSON. A JSONException is only printed, and
        // the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject
                    .put("userinfoId", SpUtils.getString(this, "userId", ""))
                    .put("id", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        LogUtils.d("我看过谁======", jsonObject.toString());

        // Sends page size "20" with the current page number. The call runs on the io scheduler and
        // the callbacks run on the main thread, so they can update views directly.
        ApiClient.getBackEndService()
                .getMyViewRecords(body, "20", page.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MyattentionBean>>>() {

                    @Override
                    public void onNext(BaseBean<List<MyattentionBean>> beanBaseBean) {
                        // Both spinners stop before the code is checked, so they stop for every
                        // response code.
                        dismissLoading();
                        stopRefresh();
                        LogUtils.d("谁看过我===", beanBaseBean.toString());
                        // Only code "10000" changes the list. "10200", "10201" and "10202" each
                        // call DialogUtils.requestToken, and any other code leaves the screen as
                        // it was.
                        if (beanBaseBean.getCode().equals("10000")) {
                            if (beanBaseBean.getData() != null && beanBaseBean.getData().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);

                                // 存储总数量
                                totalCount = beanBaseBean.getSumCount();
                                // 恢复加载更多功能
                                adapter.getLoadMoreModule().setEnableLoadMore(true);

                                adapter.removeEmptyView();
                                // isFirstPage is read before nextPage runs, so it refers to the
                                // page just fetched. That page's rows replace the list on page 1
                                // and are appended otherwise.
                                if (page.isFirstPage()) {
                                    // 首页：替换所有数据
                                    adapter.setList(beanBaseBean.getData());
                                } else {
                                    // 非首页：追加到列表末尾
                                    adapter.addData(beanBaseBean.getData());
                                }

                                // Fewer than 10 rows ends load-more; otherwise the footer resets
                                // for the next scroll. For example, a first page of 20 rows calls
                                // loadMoreComplete and leaves page at 2 and loadedCount at 20; 7
                                // rows would call loadMoreEnd instead.
                                if (beanBaseBean.getData().size() < 10) {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // 页码自增
                                page.nextPage();
                                // 同步已加载数量
                                loadedCount = adapter.getData().size();
                            } else if (page.isFirstPage()) {
                                // An empty first page hides the RecyclerView and shows noData. The
                                // adapter's old items, totalCount and the page number stay as they
                                // were.
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                // An empty later page keeps the loaded rows and ends load-more.
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else if (beanBaseBean.getCode().equals("10200")) {
                            DialogUtils.requestToken(FanceActivity.this);
                        } else if (beanBaseBean.getCode().equals("10201")) {
                            DialogUtils.requestToken(FanceActivity.this);
                        } else if (beanBaseBean.getCode().equals("10202")) {
                            DialogUtils.requestToken(FanceActivity.this);
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the page number and the list are left unchanged; the spinner
                        // stops and the load-more footer shows the failure, so either can retry.
                        dismissLoading();
                        stopRefresh();
                        adapter.getLoadMoreModule().loadMoreFail();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog appears as soon as the subscription starts, before
                        // the request goes out. onNext, onComplete and onError all dismiss it.
                        showLoading("数据加载中...");
                    }
                });
    }

    // 页码跟踪
    class PageTracker {
        /**
         * Starts at 1. isFirstPage chooses between setList and addData in loadFans, so a refresh
         * must reset it before fetching.
         */
        int page = 1;

        boolean isFirstPage() {
            return page == 1;
        }

        void nextPage() {
            page++;
        }

        void reset() {
            page = 1;
        }
    }

    // 定义一个Dialog
    private Dialog dialog;
    /**
     * Both fields are reassigned on every showUpgradeDialog call, so dialog always refers to the
     * newest dialog, which is the one the three button listeners dismiss.
     */
    private Display display;

    public void showUpgradeDialog(String userSex) {
        WindowManager windowManager = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        //获取屏幕宽度
        display = windowManager.getDefaultDisplay();
        // Inflated with a null parent, so the width is set below through lLayout_bg's explicit
        // LayoutParams rather than by a container.
        View layout = LayoutInflater.from(FanceActivity.this).inflate(R.layout.dialog_visit, null);
        // 获取自定义Dialog布局中的控件
        LinearLayout lLayout_bg = layout.findViewById(R.id.lLayout_bg);
        ImageView tv_delete = layout.findViewById(R.id.tv_delete);
        TextView tv_one = layout.findViewById(R.id.tv_one);
        TextView tv_two = layout.findViewById(R.id.tv_two);
        // Only userSex "1" and "2" set tv_one's text and give it a target screen. For any other
        // value tv_one keeps the layout's text, and tapping it only dismisses the dialog.
        if (userSex.equals("1")) {
            tv_one.setText("开通VIP");
        } else if (userSex.equals("2")) {
            tv_one.setText("真人认证");
        }

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });

        // Dismisses first so the dialog is not left open behind the next activity.
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (userSex.equals("1")) {
                    jumpTo(TopupmemberActivity.class);
                } else if (userSex.equals("2")) {
                    jumpTo(CertificationCenterActivity.class);
                }
            }
        });

        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        //定义自定义Dialog的样式
        dialog = new Dialog(FanceActivity.this, R.style.AlertDialogStyle);
        // 将布局设置给Dialog
        dialog.setContentView(layout);
        //设置背景宽度为屏幕宽度的85%
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is set after setContentView. It is 85% of the display width, truncated to int:
        // 1080 px gives (int) 918.0 = 918 px. The height wraps the content.
        dialog.show();
    }


    public void openUserInfo(String seeid, String loginNo) {
        // Sends the viewer's userId, the tapped row's id as seeId and the saved userMemberType.
        // The profile screen opens only when this check returns code "10000".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject
                    .put("userinfoId", SpUtils.getString(FanceActivity.this, "userId", ""))
                    .put("seeId", seeid)
                    .put("memberType", SpUtils.getString(FanceActivity.this, "userMemberType", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("个人资料=====", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService()
                .getMemberInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeUserInfoBean>() {

                    @Override
                    public void onNext(final HomeUserInfoBean beanBaseBean) {
                        dismissLoading();
                        LogUtils.d("个人资料=========", beanBaseBean.toString());
                        // The response body is not passed on. HomeUserInfoActivity receives only
                        // the row's id and loginNo, as resultId and resultLoginNo. Any other code
                        // shows the server's msg as a warning tip.
                        if ("10000".equals(beanBaseBean.getCode())) {
                            Intent intent = new Intent(FanceActivity.this, HomeUserInfoActivity.class);
                            intent.putExtra("resultId", seeid);
                            intent.putExtra("resultLoginNo", loginNo);
                            FanceActivity.this.startActivity(intent);
                        } else {
                            showTips(R.drawable.tips_warning, beanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Unlike loadFans, a failure here shows ToastUtil2's toast and leaves the
                        // list and its load-more state untouched.
                        ToastUtil2.showToast(FanceActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                    }
                });
    }
}
