/*
 * Shows a paged feed of posts with a banner header, a filter dialog and a publish button. initView
 * inflates and binds the views and registers with EventBus, and initData then sets up the list,
 * paging, pull-to-refresh, header, filter dialog and banner. onResume fetches the user's auth
 * status and calls refreshList, which cancels any list request in flight, resets PageState to page
 * one and calls loadDynamics. Load-more then requests later pages until loadedCount reaches
 * totalCount or a short page arrives. Filters picked in the dialog are kept in sexFilter and
 * cityFilter and sent with every list request.
 */
package com.galbeto.youyue.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.ShowThemeActivity;
import com.galbeto.youyue.activity.TopupmemberActivity;
import com.galbeto.youyue.activity.TraceInfoActivity;
import com.galbeto.youyue.activity.TracePublicActivity;
import com.galbeto.youyue.activity.face.FaceActivity;
import com.galbeto.youyue.activity.webview.WebViewActivity;
import com.galbeto.youyue.adapter.GlideImageLoader;
import com.galbeto.youyue.adapter.SquareAdapter;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.BaseFragment2;
import com.galbeto.youyue.bean.BannerBean;
import com.galbeto.youyue.bean.DynamicsBean;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.common.ClickUtils;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.UtilDialog;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the filter dialog's views, wired in initFilterDialog,
 * report their clicks to onClick.
 */
public class MainSquareFragment extends BaseFragment2  implements View.OnClickListener {
    private SquareAdapter adapter;
    /**
     * Set to the number of posts shown after each non-empty page. onLoadMore compares it with
     * totalCount to decide whether to request another page.
     */
    private int loadedCount;
    /**
     * Server total taken from sumCount of the last successful reply with a data list; it stays 0
     * before the first such reply, so a load-more fired before then ends paging.
     */
    private int totalCount;


    /**
     * Views of the filter dialog, assigned in initFilterDialog; the filter update methods
     * dereference them, so that method must have run first.
     */
    private TextView cityAll, cityContext, sexAll, sexMan, sexWoman;
    private Dialog filterDialog;
    private Dialog authDialog;
    /**
     * Set from isAuthStatus by loadUserInfo and false until that reply arrives, so a tap on the
     * publish icon before then shows the auth dialog to a user whose stored sex is "2".
     */
    private boolean authenticated;
    private Display display;

    // 轮播图相关
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Filled together in loadBanners, so index i in bannerImages and in bannerUrls belongs to the
     * same banner item.
     */
    ArrayList<String> bannerImages = new ArrayList<>();
    ArrayList<String> bannerUrls = new ArrayList<>();
    @BindView(R.id.recyclerView_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.iv_dongtai)
    ImageView ivDongtai;
    @BindView(R.id.xrefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Sex filter sent as "sex": "0" for all, and "1" or "2" as set by the matching dialog buttons.
     */
    private String sexFilter = "0";
    /**
     * City filter sent as "city"; it is empty when the all-cities button was chosen.
     */
    private String cityFilter = "";
    private int reservedIndex;
    private int reservedCount;
    /**
     * Holds the 1-based page number sent with each list request.
     */
    private PageState pageState = new PageState();
    /** The list request in flight; a refresh disposes it, so its reply cannot land on the reset page. */
    private io.reactivex.disposables.Disposable listRequest;
    /**
     * Page counter that is advanced only after a non-empty page is shown and reset by refreshList,
     * so a failed request retries the same page.
     */
    class PageState {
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

    /**
     * Disposing first keeps the old request's reply from being applied after the counter is reset;
     * page one is then requested and replaces the list through setList.
     */
    private void refreshList() {
        if (listRequest != null) {
            listRequest.dispose();
        }
        pageState.resetPage();
        loadDynamics();
    }

    @Override
    public void initData() {
        super.initData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows use square_item; the header added later sits above them.
        adapter = new SquareAdapter(R.layout.square_item);
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Load-more fires on its own near the end of the list, but not while the rows do not fill
        // the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(adapter);

        // Compares loadedCount with totalCount, both updated in loadDynamics. Example: with a
        // total of 25 and 20 rows shown it asks for page 3; with 25 rows shown it ends paging.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 当前已显示条目数 >= 服务器总数，视为无更多；否则拉取新页。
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
                // Repeated taps are throttled per view id.
                if (ClickUtils.shouldThrottle(view.getId())) return;
                // The tapped row's post goes to TraceInfoActivity as the "dataBean" extra.
                DynamicsBean dynamicsBean = (DynamicsBean) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), TraceInfoActivity.class);
                intent.putExtra("dataBean", dynamicsBean);
                getActivity().startActivity(intent);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is allowed only with the list at its top: either there are no
                // child views, or the first child's top is not above the list's top edge. Example:
                // once scrolled so that the header's top is at -40, the gesture is off.
                swipeRefresh.setEnabled(recyclerView.getChildCount() == 0 ? true : (recyclerView.getChildAt(0).getTop() >= 0 ? true : false));
            }
        });
        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts the feed from page one with the current filters.
                refreshList();
            }
        });
        //添加头部头部
        addHeaderView();
        // Must run before any filter click, since the filter methods use the views it assigns.
        initFilterDialog();
        loadBanners();
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_main_square, null);
        // Binding here fills the @BindView fields that initData uses, so initView has to run
        // before it.
        ButterKnife.bind(this, view);
        // The check avoids registering twice when the view is built again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // Closing keeps whatever filters were picked; they apply at the next refresh, such as
            // the one in onResume.
            case R.id.close_filter:
                if (filterDialog != null)
                    filterDialog.dismiss();
                break;
            case R.id.config:
                // Confirm is the only dialog action that reloads the list with the new filters.
                refreshList();
                if (filterDialog != null)
                    filterDialog.dismiss();
                break;
            case R.id.city_all:
                updateCityFilter("");
                break;
            case R.id.city_context:
                // Uses the city shown on the button, which initFilterDialog set from the stored
                // city.
                updateCityFilter(cityContext.getText().toString().trim());
                break;
            case R.id.sex_all:
                updateSexFilter("0");
                break;
            case R.id.sex_man:
                updateSexFilter("1");
                break;
            case R.id.sex_woman:
                updateSexFilter("2");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册事件
        EventBus.getDefault().unregister(this);
    }

    //接收页面触发的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaggedItem event) {
        // The label is a position, 评论 or 拉黑: each reloads the feed.
        if ("动态点赞".equals(event.getText())) {
            // Only events whose text is 动态点赞 reload the feed from page one; all other events are
            // ignored.
            LogUtils.debug("动态点赞===", event.getLabel() + "====");
            refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both calls run on every resume, so returning from a post or publish screen reloads page
        // one and the auth status.
        loadUserInfo();
        refreshList();
    }

    @OnClick({R.id.iv_dongtai, R.id.filter,R.id.config,R.id.close_filter})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dongtai:
                // Stored sex "2" needs the auth status from loadUserInfo, and "1" needs member
                // type "1"; for any other stored sex the tap does nothing.
                if ("2".equals(SpUtils.getString(getActivity(), "userSex", ""))) {
                    if (!authenticated) {
                        showAuthDialog();
                    } else {
                        showPublishMenu(ivDongtai);
                    }
                } else if ("1".equals(SpUtils.getString(getActivity(), "userSex", ""))) {
                    if ("1".equals(SpUtils.getString(getActivity(), "userMemberType", ""))) {
                        showPublishMenu(ivDongtai);
                    } else {
                        ToastUtil2.showToast(getActivity(), "需开通VIP才能发布动态");
                    }
                }
                break;
            case R.id.filter:
                // Ids other than iv_dongtai may be absent from the layout, hence @Optional; config
                // and close_filter have no case here, and their dialog clicks go to onClick.
                if (filterDialog != null)
                    filterDialog.show();
                break;


        }
    }

    /**
     * Highlights the chosen button in purple, greys the other two and stores the code; any value
     * other than "1" or "2" highlights the all button.
     */
    private void updateSexFilter(String sex) {
        if (sex.equals("1")) {
            sexMan.setBackground(getResources().getDrawable(R.drawable.bg_circle_purple_20));
            sexWoman.setBackground(getResources().getDrawable(R.drawable.bg_gray_20));
            sexAll.setBackground(getResources().getDrawable(R.drawable.bg_gray_20));
        } else if (sex.equals("2")) {
            sexMan.setBackground(getResources().getDrawable(R.drawable.bg_gray_20));
            sexWoman.setBackground(getResources().getDrawable(R.drawable.bg_circle_purple_20));
            sexAll.setBackground(getResources().getDrawable(R.drawable.bg_gray_20));
        } else {
            sexMan.setBackground(getResources().getDrawable(R.drawable.bg_gray_20));
            sexWoman.setBackground(getResources().getDrawable(R.drawable.bg_gray_20));
            sexAll.setBackground(getResources().getDrawable(R.drawable.bg_circle_purple_20));
        }
        this.sexFilter = sex;

    }

    /**
     * 添加头部头部
     */
    private void addHeaderView() {
        // The header from squre_top is placed above the rows at full width, with its height
        // wrapping its content.
        View headerView = getLayoutInflater().inflate(R.layout.squre_top, null);
        headerView.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.addHeaderView(headerView);
    }


    /**
     * Request body: stored userId, latitude, longitude and the current filters. Page size "10" and
     * the current page go as separate arguments. An empty stored latitude or longitude throws
     * NumberFormatException, which is caught: the request then goes with the keys put before it.
     */
    private void loadDynamics() {
        // Filters and page are read from the fields at call time, so a filter changed without a
        // refresh affects only the next request.
        JSONObject params = new JSONObject();
        try {
            params.put("id", SpUtils.getString(getActivity(), "userId", ""));
            params.put("lat", Double.parseDouble(SpUtils.getString(getActivity(), "latitude", "")));
            params.put("lng", Double.parseDouble(SpUtils.getString(getActivity(), "longitude", "")));
            params.put("city", cityFilter);
            params.put("sex", sexFilter);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        LogUtils.debug("动态界面=========", params.toString());
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), params.toString());
        // The page size "10" here must match the 10 used below to detect a short page.
        ApiClient.getBackEndService()
                .getDynamicsBatch(requestBody,"10",pageState.page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseBean<List<DynamicsBean>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        showLoading("数据加载中...");
                        // Kept so refreshList can cancel this request; it is also added to
                        // disposables.
                        listRequest = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<DynamicsBean>> result) {
                        dismissLoading();
                        stopRefresh();
                        LogUtils.debug("动态界面=========", result.toString());
                        // Only code "10000" counts as success; the page counter and totalCount
                        // change only on that path.
                        if (result.getCode().equals("10000"))
                        {
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (result.getData() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                // totalCount comes from this reply, while loadedCount is read from
                                // the adapter after the rows are added.
                                totalCount = result.getSumCount();
                                if (result.getData().size() > 0
                                        && result.getData() != null) {
                                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                                    adapter.removeEmptyView();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                    // Page one replaces all rows; later pages append.
                                    if (pageState.isFirstPage()) {
                                        adapter.setList(result.getData());
                                    } else {
                                        adapter.addData(result.getData());
                                    }

                                    // 本页返回少于页大小 10 条时视为没有更多。
                                    if (result.getData().size() < 10) {
                                        adapter.getLoadMoreModule().loadMoreEnd();
                                    } else {
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    // Advanced only here, after rows were shown. Example: page 1
                                    // returns 10 rows, so load-more stays on and the next request
                                    // asks for page 2; a page of 7 rows ends paging instead.
                                    pageState.nextPage();
                                    // Counts the data rows only, not the header.
                                    loadedCount = adapter.getData().size();
                                } else if (pageState.isFirstPage()) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty later page ends paging; the rows loaded stay.
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                // A successful reply with a null data list shows the no-data view,
                                // whatever the page.
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On a non-success code the page is not advanced, the current list
                            // stays as is and load-more is marked failed.
                            adapter.getLoadMoreModule().loadMoreFail();
                            ToastUtil2.showToast(getActivity(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        stopRefresh();
                        // On error the page counter and rows are left as they are, so the next
                        // load-more retries the same page.
                        adapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 筛选dialog
     */
    private void initFilterDialog() {
        // The dialog uses layout dialog_guangchang and is shown at the top; it is built once here
        // and reused by the filter button.
        filterDialog = new UtilDialog(getActivity(),  R.layout.dialog_guangchang, Gravity.TOP);
        ImageView closeFilter = filterDialog.findViewById(R.id.close_filter);
        TextView config = filterDialog.findViewById(R.id.config);
        cityAll = filterDialog.findViewById(R.id.city_all);
        cityContext = filterDialog.findViewById(R.id.city_context);
        sexAll = filterDialog.findViewById(R.id.sex_all);
        sexMan = filterDialog.findViewById(R.id.sex_man);
        sexWoman = filterDialog.findViewById(R.id.sex_woman);
        closeFilter.setOnClickListener(this);
        config.setOnClickListener(this);
        cityAll.setOnClickListener(this);
        cityContext.setOnClickListener(this);
        sexAll.setOnClickListener(this);
        sexMan.setOnClickListener(this);
        sexWoman.setOnClickListener(this);
        // The button text is the stored city, or 北京市 when the lookup returns null.
        if (SpUtils.getString(getActivity(), "city", "") != null)
            cityContext.setText(SpUtils.getString(getActivity(), "city", ""));
        else
            cityContext.setText("北京市");

    }


    // 轮播图相关 开始....................

    /**
     * 首页轮播图
     */
    public void loadBanners() {
        // Fetches the banner images once per initData; the click listener is set after each
        // successful load.
        ApiClient.getBackEndService().getAdvertImages()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BannerBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        showLoading("数据加载中...");
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BannerBean bannerBean) {
                        dismissLoading();

                        LogUtils.debug("轮播图=========", bannerBean.toString());
                        if (bannerBean.getCode() == 10000) {
                            // Both lists are cleared first so that a repeated load does not append
                            // duplicates.
                            bannerImages.clear();
                            bannerUrls.clear();
                            for (int i = 0; i < bannerBean.getData().size(); i++) {
                                bannerImages.add(bannerBean.getData().get(i).getRotationUrl());
                                bannerUrls.add(bannerBean.getData().get(i).getHttpUrl());
                            }
                            //设置图片加载器
                            banner.setImageLoader(new GlideImageLoader());
                            //设置图片网址或地址的集合
                            banner.setImages(bannerImages);
                            banner.setBannerStyle(0);
                            //启动
                            banner.start();
                            banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // A banner with a non-empty link opens that link in
                                    // WebViewActivity; one without a link opens
                                    // TopupmemberActivity.
                                    if (bannerBean.getData().get(position).getHttpUrl() != null && !TextUtils.isEmpty(bannerBean.getData().get(position).getHttpUrl())) {
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        // bannerUrls.get(position) equals that item's httpUrl,
                                        // since both lists are filled in the same order.
                                        intent.putExtra("URL", bannerUrls.get(position));
                                        intent.putExtra("Context", "网络安全警示公告");
                                        getActivity().startActivity(intent);
                                    } else {
                                        //开通会员
                                        Intent intent = new Intent(getActivity(), TopupmemberActivity.class);
                                        getActivity().startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            ToastUtil2.showToast(getActivity(), bannerBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Loading is dismissed here as well, after onNext has already done so.
                        dismissLoading();
                    }
                });
    }

    // 轮播图相关 结束....................

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        org.json.JSONObject params = new JSONObject();
        try {
            // Sends the stored phone number as "loginNo"; the reply only updates authenticated.
            params.put("loginNo", SpUtils.getString(getContext(), "userPhone", ""));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debug("个人资料=====", params.toString());
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), params.toString());
        ApiClient.getBackEndService()
                .loginByUserId(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        showLoading("数据加载中...");
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        dismissLoading();
                        LogUtils.debug("个人资料=========", loginBean.toString());
                        if ("10000".equals(loginBean.getCode())) {
                            // Any status other than "1" clears the flag, so a revoked status
                            // blocks publishing from the next resume on.
                            if ("1".equals(loginBean.getData().getIsAuthStatus())) {
                                authenticated = true;
                            } else {
                                authenticated = false;
                            }
                        } else {
                            ToastUtil2.showToast(getActivity(), loginBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissLoading();
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }
                });
    }



    /**
     * 显示真人摄影dialog
     */
    public void showAuthDialog() {
        // The display is read again each time the dialog is shown.
        display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_authentication, null);
        LinearLayout lLayout_bg = view.findViewById(R.id.lLayout_bg);
        TextView tvSave = view.findViewById(R.id.me_save);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        ImageView tvDelete = view.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authDialog != null)
                    authDialog.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authDialog != null)
                    authDialog.dismiss();

                // Dismisses the dialog first, then opens FaceActivity.
                startActivity(new Intent(getActivity(), FaceActivity.class));
            }
        });
        // A new dialog is built on each call and replaces authDialog, so the close and save
        // handlers dismiss the latest one.
        authDialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        authDialog.setContentView(view);
        // The width is 85% of the display width, truncated: 1080 px gives 918.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        authDialog.show();
    }

    private void updateCityFilter(String city) {
        LogUtils.debug("cityContext=========", city);
        // The city button is highlighted when the choice equals the stored city; otherwise the all
        // button is.
        if (city.equals(SpUtils.getString(getActivity(), "city", ""))) {
            cityContext.setBackground(getResources().getDrawable(R.drawable.bg_circle_purple_20));
            cityAll.setBackground(getResources().getDrawable(R.drawable.bg_gray_20));
        } else {
            cityContext.setBackground(getResources().getDrawable(R.drawable.bg_gray_20));
            cityAll.setBackground(getResources().getDrawable(R.drawable.bg_circle_purple_20));
        }
        // Stored without a refresh; the confirm button reloads the list.
        this.cityFilter = city;
    }

    private void showPublishMenu(ImageView ivDongtai) {
        // An attach-list popup anchored at the publish icon, with no shadow, that closes on back.
        new com.lxj.xpopup.XPopup.Builder(getContext())
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .atView(ivDongtai)
                .asAttachList(new String[]{"节目主题", "发布动态"}, null, 10, 10, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Items are matched by their label text, so these labels must stay equal
                        // to those in the array above.
                        if ("节目主题".equals(text)) {
                            startActivity(new Intent(getActivity(), ShowThemeActivity.class));
                        } else if ("发布动态".equals(text)) {
                            startActivity(new Intent(getActivity(), TracePublicActivity.class));
                        }
                    }
                }).show();
    }
}
