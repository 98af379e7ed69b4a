/*
 * Shows a paged list of nearby members from the back end, and reloads it from page 1 on pull-down,
 * on resume and on bus events that change the sort type or the city filter. refreshNearby cancels
 * the pending list request and resets the shared PageCounter, then loadNearby posts a JSON body
 * built from stored preferences. Each non-empty successful page advances the counter, and the
 * load-more listener calls loadNearby again until loadedCount reaches the server's totalCount.
 * refreshNearby dereferences nearAdapter, so initData must have built the adapter before any
 * reload. initData also asks for greet records and shows the recommendation grid dialog only when
 * the stored NearTime is missing or falls on another day; tapping a row opens a profile only after
 * a member-info request succeeds.
 */
package com.galbeto.youyue.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.HomeUserInfoActivity;
import com.galbeto.youyue.activity.webview.WebViewActivity;
import com.galbeto.youyue.adapter.NearAdapter;
import com.galbeto.youyue.adapter.RecommendTwoAdapter;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近
 */

public class NearFragment extends BaseFragment2 {
    /**
     * These three views are filled by NearFragment_ViewBinding from the inflated layout, so they
     * are null until binding runs and again after unbind.
     */
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Holds whichever popup was built last; each show method overwrites it, so the close and
     * action handlers always dismiss the most recent one.
     */
    private Dialog dialog;
    private NearAdapter nearAdapter;
    private Display display;
    private RecommendTwoAdapter recommendAdapter;
    /**
     * Set when the view is inflated; showRecommendDialog stores it as NearTime, so the once-a-day
     * check measures from when this view was created, not from when the dialog appeared.
     */
    private long startTime;
    private String firstText = "";
    private String secondText = "";
    private String thirdText = "";
    private String fourthText = "";
    private String fifthText = "";
    private String sixthText = "";
    /**
     * Number of rows in the adapter after the last non-empty page; the load-more listener compares
     * it with totalCount. For example, with totalCount 45 and full pages of 20, it goes 20, 40,
     * 45, and the next load-more ends paging.
     */
    private int loadedCount;
    private int totalCount;
    /**
     * One-based page index sent with each list request; it advances only after a successful
     * non-empty page and goes back to 1 in refreshNearby, which also decides between replacing and
     * appending rows.
     */
    class PageCounter {
        int pageIndex = 1;

        boolean isFirstPage() {
            return pageIndex == 1;
        }

        void nextPage() {
            pageIndex++;
        }

        void resetPage() {
            pageIndex = 1;
        }
    }
    private PageCounter pageCounter = new PageCounter();
    /** The list request in flight; a refresh disposes it, so its reply cannot land on the reset page. */
    private Disposable listRequest;
    /**
     * Sort type taken from a fujin event label; while it is empty, loadNearby sends typeOrder as
     * the number 0 instead of the string.
     */
    private String typeOrder = "";
    /**
     * City filter taken from a loginCity event; the label 附近 sets it back to empty, and the value
     * is sent as given in the city key.
     */
    private String city = "";
    /**
     * Holds at most the first five rows of the latest non-empty page; it is cleared and refilled
     * on each such page.
     */
    private List<HomeBean> previewList = new ArrayList<HomeBean>();

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_near, null);
        // Recorded here rather than when a dialog opens, so every dialog shown from this view
        // instance stores the same NearTime.
        startTime = System.currentTimeMillis();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register Event Bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister Event Bus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so each branch can touch views and the adapter directly. fujin
     * replaces the sort type, loginCity replaces the city filter, like reloads with the current
     * filters, and any other text reloads only when its label is TOKEN; every reload starts again
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaggedItem e){
        if("fujin".equals(e.getText())) {
            typeOrder = e.getLabel();
            refreshNearby(typeOrder,city);
        }else if("loginCity".equals(e.getText())){
            if ("附近".equals(e.getLabel())) {
                city = "";
            } else {
                city = e.getLabel();
            }
            refreshNearby(typeOrder,city);
        }else if("like".equals(e.getText())){
            refreshNearby(typeOrder,city);
        }else {
            //Token
            if("TOKEN".equals(e.getLabel())){
                refreshNearby(typeOrder,city);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1, so the list is rebuilt with setList rather
        // than appended to.
        refreshNearby(typeOrder,city);
    }

    /**
     * 刷新
     */
    private void refreshNearby(String type,String city) {
        // Load-more stays off while the page is reset, so reaching the bottom cannot start a
        // second request; only a reply with code 10000 turns it back on.
        nearAdapter.getLoadMoreModule().setEnableLoadMore(false);
        if (listRequest != null) {
            listRequest.dispose();
        }
        // Reset after the old request is disposed, so the new request asks for page 1 and its
        // reply goes through setList rather than addData.
        pageCounter.resetPage();
        loadNearby(type,city);
    }

    /**
     * 一键打招呼
     */
    public void requestOneKeyGreet() {
        // sex, loginNo, id, lat and lng are read from stored preferences; the keys put before a
        // failed parse still go into the body.
        String sex = SpUtils.get(getActivity(), "userSex", "");
        JSONObject obj = new JSONObject();
        try {
            obj.put("sex", Integer.parseInt(sex));
            obj.put("loginNo", SpUtils.get(getActivity(), "userPhone", ""));
            obj.put("id", SpUtils.get(getActivity(), "userId", ""));
            obj.put("lat", Double.parseDouble(SpUtils.get(getActivity(), "latitude", "")));
            obj.put("lng", Double.parseDouble(SpUtils.get(getActivity(), "longitude", "")));
        } catch (JSONException | NumberFormatException e) {
            // An empty stored sex or location is not parsed; the request goes with the keys put
            // before it.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        LogUtils.d("一键打招呼======", obj.toString());
        // Only a reply with code 10000 and a non-empty list is acted on; other codes are silently
        // ignored, and only a transport error shows a toast.
        ApiClient.getBackEndService()
                .getGreetRecords(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<HomeBean>> result) {
                        LogUtils.d("一键打招呼=========", result.toString());
                        if ("10000".equals(result.getCode())) {
                            if(result.getData() != null && !result.getData().isEmpty()) {
                                List<HomeBean> data = result.getData();
                                // NearTime holds the millisecond time stored by
                                // showRecommendDialog. When it is empty the dialog is shown;
                                // otherwise it is shown only if isSameDay says the stored time
                                // falls on another day, so a value stored yesterday shows it and
                                // one stored this morning skips it.
                                String time = SpUtils.get(getActivity(), "NearTime", "");
                                if (TextUtils.isEmpty(time) || time == null) {
                                    showRecommendDialog(data, "");
                                } else {
                                    if (!isSameDay(Long.valueOf(time))) {
                                        showRecommendDialog(data, "");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests the page at pageCounter.pageIndex, passing the string 20 and that index with a body
     * built from stored preferences. A reply with code 10000 replaces the list on page 1 or
     * appends on later pages, and codes 10200 to 10202 go to DialogUtils.requestToken.
     */
    private void loadNearby(String type, String city){
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", SpUtils.get(getActivity(), "userId", ""));
            obj.put("loginProvice", SpUtils.get(getActivity(), "province", ""));
            obj.put("loginCity", SpUtils.get(getActivity(), "city", ""));
            obj.put("loginArea", SpUtils.get(getActivity(), "area", ""));
            obj.put("lat", Double.parseDouble(SpUtils.get(getActivity(), "latitude", "")));
            obj.put("lng", Double.parseDouble(SpUtils.get(getActivity(), "longitude", "")));
            obj.put("sex", Integer.parseInt(SpUtils.get(getActivity(), "userSex", "")));
            obj.put("memberType", Integer.parseInt(SpUtils.get(getActivity(), "userMemberType", "")));
            obj.put("type", 1);
            // An empty sort type is sent as the number 0; any other value goes as the label string
            // from the event.
            if(TextUtils.isEmpty(type)){
                obj.put("typeOrder", 0);
            }else{
                obj.put("typeOrder", type);
            }
            obj.put("city", city);
        } catch (JSONException | NumberFormatException e) {
            // An empty stored latitude, longitude, sex or member type is not parsed; the request
            // goes with the keys put before it.
            e.printStackTrace();
        }
        LogUtils.d("附近界面=========", obj.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        ApiClient.getBackEndService()
                .getMemberInfoBatch(requestBody, "20", pageCounter.pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator opened here is closed in onNext or onError, so
                        // every reply path clears it.
                        showLoading("数据加载中...");
                        // Kept so that refreshNearby can dispose this request before resetting the
                        // page.
                        listRequest = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<HomeBean>> result) {
                        dismissLoading();
                        stopRefresh();
                        LogUtils.d("附近界面=========", result.toString());
                        if (result.getCode().equals("10000")) {
                            // The server's total row count, compared with loadedCount before each
                            // load-more.
                            totalCount = result.getSumCount();
                            LogUtils.d("附近界面=========TOTAL_COUNTER", totalCount + "");
                            nearAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (result.getData() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                if (result.getData().size() > 0 && result.getData() != null) {
                                    previewList.clear();
                                    // Copies the first min(5, size) rows: a page of 20 rows copies
                                    // 5, a page of 3 copies all 3.
                                    if (result.getData().size() > 5) {
                                        for (int i = 0; i < 5; i++) {
                                            previewList.add(result.getData().get(i));
                                        }
                                    } else {
                                        for (int i = 0; i < result.getData().size(); i++) {
                                            previewList.add(result.getData().get(i));
                                        }
                                    }

                                    nearAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                    nearAdapter.removeEmptyView();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                    // Page 1 replaces the adapter contents; later pages append,
                                    // which relies on refreshNearby having reset the counter
                                    // before a reload.
                                    if (pageCounter.isFirstPage()) {
                                        nearAdapter.setList(result.getData());
                                    } else {
                                        nearAdapter.addData(result.getData());
                                    }

                                    // A page shorter than 10 rows marks the end of paging. For
                                    // example 7 rows show the end footer, while 20 rows complete
                                    // this load and let the next scroll ask for the following
                                    // page.
                                    if(result.getData().size() < 10){
                                        nearAdapter.getLoadMoreModule().loadMoreEnd();
                                    }else{
                                        nearAdapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    // Advanced only here, so an empty, failed or rejected page
                                    // leaves the index unchanged and the next request asks for the
                                    // same page.
                                    pageCounter.nextPage();
                                    // Taken from the adapter, so it counts every row shown so far
                                    // across appended pages.
                                    loadedCount = nearAdapter.getData().size();
                                } else if (pageCounter.isFirstPage()) {
                                    // An empty first page shows the no-data view.
                                    mRecyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty later page ends paging; the rows loaded stay.
                                    nearAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                // A null data list shows the no-data view on any page, even when
                                // rows from earlier pages are loaded.
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }

                        }else if(result.getCode().equals("10200")){
                            // Codes 10200, 10201 and 10202 all go to DialogUtils.requestToken; the
                            // list, page and load-more state stay as they were.
                            DialogUtils.requestToken(getActivity());
                        }else if(result.getCode().equals("10201")){
                            DialogUtils.requestToken(getActivity());
                        } else if(result.getCode().equals("10202")){
                            DialogUtils.requestToken(getActivity());
                        } else {
                            // Any other code marks load-more failed without advancing the page, so
                            // a retry asks for the same page.
                            nearAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        // The page index stays unchanged and load-more is marked failed, so its
                        // retry asks for the same page; a pull-to-refresh starts over from page 1.
                        stopRefresh();
                        nearAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // Builds the list, adapter, load-more, click and pull-down handlers before any reply can
        // arrive, since loadNearby and refreshNearby dereference nearAdapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        nearAdapter = new NearAdapter(R.layout.near_list_item);
        nearAdapter.setAnimationEnable(false);
        nearAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Load-more fires when the last row comes into view; it does not fire while the rows do
        // not fill the screen.
        nearAdapter.getLoadMoreModule().setAutoLoadMore(true);
        nearAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(nearAdapter);
        nearAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once every row the server counts is loaded, further scrolling only shows the end
                // footer instead of sending a request.
                if (loadedCount >= totalCount) {
                    nearAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    loadNearby(typeOrder,city);
                }
            }
        });
        nearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A click is ignored when CallThrottle.shouldThrottle returns true for this view
                // id.
                if (CallThrottle.shouldThrottle(view.getId())) {
                    return;
                }
                HomeBean homeBean = (HomeBean) adapter.getData().get(position);
                // Does not open the profile directly; openUserInfo first asks the back end and
                // opens it only on success.
                openUserInfo(homeBean.getId(),homeBean.getLoginNo());
            }
        });
        // Pull-down goes through refreshNearby, so it cancels any pending page and starts again
        // from page 1.
        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNearby(typeOrder,city);
            }
        });
        //一键打招呼
        requestOneKeyGreet();
    }

    /**
     * Stores startTime as NearTime before showing, which is what requestOneKeyGreet reads to skip
     * the dialog for the rest of that day. Shows the given rows in a three-column grid, and both
     * buttons only dismiss it.
     */
    public void showRecommendDialog(List<HomeBean> data, final String city) {
        SpUtils.put(getActivity(), "NearTime", String.valueOf(startTime));
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recommend, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        RecyclerView rlList = (RecyclerView) view.findViewById(R.id.rl_list);
        ImageView tvDelete = (ImageView) view.findViewById(R.id.tv_delete);
        TextView tvAction = (TextView) view.findViewById(R.id.me_code);
        rlList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recommendAdapter = new RecommendTwoAdapter(R.layout.recommend_item, data);
        recommendAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        rlList.setAdapter(recommendAdapter);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Replaces the dialog field, so the close and action handlers above dismiss this dialog.
        dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The popup is 85 percent of the display width and as tall as its content; for example a
        // 1080 pixel wide display gives 918 pixels.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Shows a notice popup and writes NearTime like the recommendation dialog does. Either button
     * dismisses it and then opens the recommendation grid with the same rows and city.
     */
    public void showPrivateChatDialog(final List<HomeBean> data, final String city) {
        SpUtils.put(getActivity(), "NearTime", String.valueOf(startTime));
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pop, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        ImageView tvDelete = (ImageView) view.findViewById(R.id.tv_delete);
        TextView tvAction = (TextView) view.findViewById(R.id.me_code);
        //Add name and tips
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvTitle.setText("温馨提示");
        tvName.setText("开通真人认证可以免费私聊");
        tvAction.setText("确定");

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showRecommendDialog(data, city);
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showRecommendDialog(data, city);
            }
        });

        dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();

    }

    /**
     * Posts the viewer id, the tapped member id and the stored member type. Code 10000 opens
     * HomeUserInfoActivity with resultId and resultLoginNo as extras; any other code shows the
     * reply message as a warning tip.
     */
    public void openUserInfo(final String resultId,final String resultLoginNo) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userinfoId", SpUtils.get(getActivity(), "userId", ""));
            obj.put("seeId", resultId);
            obj.put("memberType", SpUtils.get(getActivity(), "userMemberType", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("个人资料=====",obj.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString());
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
                    public void onNext(HomeUserInfoBean result) {
                        dismissLoading();
                        LogUtils.d("个人资料=========",result.toString());
                        if ("10000".equals(result.getCode())) {
                            Intent intent = new Intent(getActivity(),HomeUserInfoActivity.class);
                            intent.putExtra("resultId",resultId);
                            intent.putExtra("resultLoginNo",resultLoginNo);
                            getActivity().startActivity(intent);
                        }else {
                            showTips(R.drawable.tips_warning,result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // dismissLoading also runs after onNext here, so the indicator is closed
                        // on both paths.
                        dismissLoading();
                    }
                });
    }

    /**
     * Shows a notice popup without writing NearTime. Close dismisses it and opens the
     * recommendation grid; the action button starts WebViewActivity with a URL and a title extra,
     * then shows the grid on this screen.
     */
    public void showFraudWarningDialog(final List<HomeBean> data, final String city) {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pop, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        ImageView tvDelete = (ImageView) view.findViewById(R.id.tv_delete);
        TextView tvAction = (TextView) view.findViewById(R.id.me_code);
        //Add name and tips
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvTitle.setText("色情诈骗公告");
        tvName.setText("打击色情诈骗公告");
        tvAction.setText("查看详情");

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showRecommendDialog(data, city);
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", "http://www.app-host.example/back-end/fangzhapian.jsp");
                intent.putExtra("Context", "安全警示公告");
                getActivity().startActivity(intent);
                showRecommendDialog(data, city);
            }
        });

        dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Compares year, month and day of month of the given millisecond time with those of now, both
     * read through Time objects built with the same zone string. So two times a few minutes apart
     * across midnight count as different days, while the morning and evening of one date count as
     * the same day.
     */
    public static boolean isSameDay(long time) {
        Time old_time = new Time("GTM+8");
        Time now_time = new Time("GTM+8");
        old_time.set(time);
        int old_year = old_time.year;
        int old_month = old_time.month;
        int old_day = old_time.monthDay;
        now_time.set(System.currentTimeMillis());
        int now_year = now_time.year;
        int now_month = now_time.month;
        int now_day = now_time.monthDay;
        return old_year == now_year && old_month == now_month && old_day == now_day;
    }
}
