/*
 * Shows a paged list of members fetched from the back end, with pull-to-refresh and load-more.
 * Tapping a row opens that member's profile, or, when the stored member type is "0", a dialog with
 * the member's blurred picture that leads to the top-up screen. refreshList is the only way to
 * start a fresh list: it turns load-more off, disposes the request in flight, resets PageCounter
 * to page 1 and calls requestList. Load-more calls requestList directly with the current page. The
 * reply replaces the list on page 1 and appends to it otherwise, then advances the page and
 * records loadedCount against the server's totalCount.
 */
package com.galbeto.youyue.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.HomeUserInfoActivity;
import com.galbeto.youyue.activity.TopupmemberActivity;
import com.galbeto.youyue.adapter.VipAdapter;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.BaseFragment2;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.HomeBean;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.common.TokenUtils;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.BlurTransformations;
import com.galbeto.youyue.widgets.RoundImageView;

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

public class VipFragment extends BaseFragment2 {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_data)
    RelativeLayout noData;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private VipAdapter adapter;
    /**
     * Row count the server reports for the query, taken from getSumCount on each applied reply;
     * load-more stops once loadedCount reaches it.
     */
    private int totalCount;
    /**
     * Size of the adapter's data after the last applied page, so 20 rows on page 1 plus 20 on page
     * 2 give 40.
     */
    private int loadedCount;
    private String spareText1 = "";
    private String spareText2 = "";
    private String spareText3 = "";
    private String spareText4 = "";
    private String spareText5 = "";
    private String spareText6 = "";

    /**
     * Page number sent with each list request; it starts at 1, is reset by refreshList and is
     * advanced only after a non-empty page is applied.
     */
    private PageCounter pageCounter = new PageCounter();
    /** The list request in flight; a refresh disposes it, so its reply cannot land on the reset page. */
    private Disposable listRequest;

    /**
     * Ordering from the last "VIP" event, kept so that swipe, resume and load-more reuse it; an
     * empty value makes requestList send typeOrder 0.
     */
    private String typeOrder = "";
    private Display display;
    /**
     * Last dialog built by showVipDialog; its buttons dismiss whatever dialog this field holds at
     * the moment of the click.
     */
    private Dialog dialog;

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_near,null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second onCreate on the same instance from registering twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaggedItem event) {
        if ("VIP".equals(event.getText())) {
            typeOrder = event.getLabel();
            refreshList(typeOrder);
        } else if ("like".equals(event.getText())) {
            refreshList(typeOrder);
        } else if ("TOKEN".equals(event.getLabel())) {
            refreshList(typeOrder);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground discards the loaded pages and refetches page 1 with the
        // current ordering.
        refreshList(typeOrder);
    }

    @Override
    public void initData() {
        super.initData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VipAdapter(R.layout.near_list_item);
        // Animation is off, so the AlphaIn type set next has no visible effect unless animation is
        // enabled again.
        adapter.setAnimationEnable(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire while the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // When CallThrottle reports that this view id should be throttled, the tap is
                // dropped.
                if (CallThrottle.shouldThrottle(view.getId())) {
                    return;
                }
                HomeBean mHomeInfo = (HomeBean) adapter.getData().get(position);
                // A missing member type reads as "" and so goes on to openUserInfo; only a stored
                // "0" gets the dialog instead.
                if ("0".equals(SpUtils.getString(getContext(), "userMemberType", ""))) {
                    showVipDialog(mHomeInfo.getPicture());
                    return;
                }
                openUserInfo(mHomeInfo.getId(),mHomeInfo.getLoginNo());
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once every counted row is loaded, paging ends without a request; for example,
                // loadedCount 40 and totalCount 40 end it.
                if(loadedCount >= totalCount){
                    adapter.getLoadMoreModule().loadMoreEnd();
                }else{
                    requestList(typeOrder);
                }
            }
        });

        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList(typeOrder);
            }
        });
    }


    /**
     * Builds the query from values stored by SpUtils plus the fixed type 2 and the ordering, then
     * fetches one page at pageCounter.page. Numeric fields are parsed in the order they appear, so
     * an empty latitude also keeps type, typeOrder and city out of the request.
     */
    private void requestList(String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", SpUtils.getString(getActivity(), "userId", ""));
            json.put("loginProvice", SpUtils.getString(getActivity(), "province", ""));
            json.put("loginCity", SpUtils.getString(getActivity(), "city", ""));
            json.put("loginArea", SpUtils.getString(getActivity(), "area", ""));
            json.put("lat", Double.parseDouble(SpUtils.getString(getActivity(), "latitude", "")));
            json.put("lng", Double.parseDouble(SpUtils.getString(getActivity(), "longitude", "")));
            json.put("sex", Integer.parseInt(SpUtils.getString(getActivity(), "userSex", "")));
            json.put("memberType", Integer.parseInt(SpUtils.getString(getActivity(), "userMemberType", "")));
            json.put("type", 2);
            // An empty ordering is sent as the number 0; any other value is sent as the string it
            // was stored as.
            if (TextUtils.isEmpty(type)) {
                json.put("typeOrder", 0);
            } else {
                json.put("typeOrder", type);
            }

            json.put("city", "");
        } catch (JSONException | NumberFormatException e) {
            // An empty stored latitude, longitude, sex or member type is not parsed; the request
            // goes with the keys put before it.
            e.printStackTrace();
        }
        LogUtils.log("推荐界面=========", json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // The page number is read here, when the call is built; a reset after this point does not
        // change which page this call asks for.
        ApiClient.getBackEndService().getMemberInfoBatch(body,"20",pageCounter.page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                        // Kept so that refreshList can dispose this call; it is also added to the
                        // shared disposables set.
                        listRequest = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<HomeBean>> message) {
                        dismissLoading();
                        stopRefresh();
                        LogUtils.log("附近界面=========", message.toString());
                        // Code "10000" is the only branch that applies rows. Three other codes
                        // call TokenUtils.requestToken and leave the list and load-more state as
                        // they are, and any other code marks load-more failed.
                        if (message.getCode().equals("10000")) {
                            totalCount = message.getSumCount();
                            LogUtils.log("附近界面=========TOTAL_COUNTER", totalCount+"");
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (message.getData() != null){
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                if (message.getData().size() > 0 && message.getData() != null) {
                                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                                    adapter.removeEmptyView();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                    // Page 1 replaces the list and so drops the rows from before a
                                    // refresh; later pages append.
                                    if(pageCounter.isFirstPage()){
                                        adapter.setList(message.getData());
                                    }else{
                                        adapter.addData(message.getData());
                                    }

                                    // A page shorter than 10 rows ends paging: a page of 7 calls
                                    // loadMoreEnd, while a page of 20 lets the next scroll load
                                    // again.
                                    if(message.getData().size() < 10){
                                        adapter.getLoadMoreModule().loadMoreEnd();
                                    }else{
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                    // The page is advanced only after rows are applied, so after a
                                    // failed reply the next load asks for the same page.
                                    pageCounter.nextPage();
                                    // Counted from the adapter rather than the reply, so it covers
                                    // every page loaded since the last refresh.
                                    loadedCount = adapter.getData().size();
                                } else if (pageCounter.isFirstPage()) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty later page ends paging; the rows loaded stay.
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }
                            }else {
                                mRecyclerView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else if (message.getCode().equals("10200")){
                            TokenUtils.requestToken(getActivity());
                        } else if (message.getCode().equals("10201")){
                            TokenUtils.requestToken(getActivity());
                        } else if (message.getCode().equals("10202")){
                            TokenUtils.requestToken(getActivity());
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        stopRefresh();
                        // Load-more is marked failed; pageCounter was not advanced, so another
                        // load asks for the same page again.
                        adapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil2.showToast(getActivity(),"网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void refreshList(String type) {
        // Load-more is turned off first, so a scroll during the refetch cannot request a later
        // page against the reset counter; a page-1 reply with code "10000" turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (listRequest != null) {
            listRequest.dispose();
        }
        pageCounter.reset();
        requestList(type);
    }

    /**
     * Asks the back end about the tapped member, using the viewer's id and member type. Only on
     * reply code "10000" does it open HomeUserInfoActivity with the member's id and login number,
     * and the reply itself is not passed along; any other code shows the reply's message as a
     * warning tip.
     */
    public void openUserInfo(String userId,String loginNo){
        JSONObject json = new JSONObject();
        try {
            json.put("userinfoId", SpUtils.getString(getContext(), "userId", ""));
            json.put("seeId", userId);
            // Sent as the stored string here, whereas requestList parses the member type to an
            // int.
            json.put("memberType", SpUtils.getString(getContext(), "userMemberType", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("个人资料=====", json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        ApiClient.getBackEndService().getMemberInfo(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HomeUserInfoBean message) {
                        dismissLoading();
                        LogUtils.log("个人资料=========", message.toString());
                        if ("10000".equals(message.getCode())) {
                            Intent intent = new Intent(getContext(), HomeUserInfoActivity.class);
                            intent.putExtra("resultId", userId);
                            intent.putExtra("resultLoginNo", loginNo);
                            getContext().startActivity(intent);
                        } else {
                            showTips(R.drawable.tips_warning, message.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(getActivity(),"网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Builds a new dialog on each call. It shows the member's picture blurred by
     * BlurTransformations with the arguments 14 and 5, and offers two actions: the close icon
     * dismisses the dialog, and the me_code text dismisses it and opens TopupmemberActivity.
     */
    public void showVipDialog(String mPictureUrl) {
        // 屏幕width
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // view root view
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_certification_pop, null);

        LinearLayout lLayoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        RoundImageView ivAvatar = (RoundImageView) view.findViewById(R.id.RoundImageView);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView mMeCode = (TextView) view.findViewById(R.id.me_code);
        ImageView tvDelete = (ImageView) view.findViewById(R.id.tv_delete);
        tvName.setText("会员可免费查看VIP");
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformations(getContext(),14,5));

        Glide.with(getContext())
                .load(Constants.BASE_IMAGE_URL + mPictureUrl).apply(options).placeholder(R.drawable.touxiang).into(ivAvatar);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        mMeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                startActivity(new Intent(getActivity(), TopupmemberActivity.class));
            }
        });

        // The dialog is assigned before it is shown, so the click listeners above, which read the
        // field when clicked, dismiss this dialog.
        dialog = new Dialog(getContext(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Holds the next page to request, counting from 1; it is changed only from the list reply and
     * refreshList, both of which run on the main thread.
     */
    class PageCounter{

        int page = 1;

        boolean isFirstPage(){
            return page == 1;
        }

        void nextPage(){
            page++;
        }

        void reset(){
            page = 1;
        }
    }
}
