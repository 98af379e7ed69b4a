/*
 * Searches for users by account number, shows the matches in a paged list, and opens a user's
 * profile screen once the server accepts a member-info request for the tapped row. A tap on the
 * search text checks the trimmed input and passes it to restartSearch. That method resets paging,
 * stores the keyword and calls search. Each search response either replaces the list (page 1) or
 * appends to it, then advances the page and updates the loaded and total counts. The load-more
 * listener compares those counts and, while rows remain, repeats search with the stored keyword.
 * initView must run after ButterKnife.bind, because it configures the bound RecyclerView.
 */
package com.galbeto.youyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galbeto.youyue.R;
import com.galbeto.youyue.adapter.SearchAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.HomeBean;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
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
 * 搜索用户
 */
public class SearchPeopleActivity extends BaseActivity {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.search_view)
    LinearLayout searchView;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;

    private SearchAdapter adapter;
    /**
     * Holds the page number sent with each search. It is advanced only after a non-empty
     * successful page, so a failed request retries the same page.
     */
    private PageCounter pager = new PageCounter();

    /**
     * The page starts at 1. isFirstPage decides whether a response replaces the list or is
     * appended to it.
     */
    class PageCounter {
        int page = 1;

        boolean isFirstPage() {
            return page == 1;
        }

        void reset() {
            page = 1;
        }
        void nextPage() { page++; }
    }

  /**
   * Number of rows in the adapter after the last non-empty successful page. The load-more listener
   * compares it with totalCount.
   */
  private int loadedCount;

  /**
   * The sumCount of the last non-empty response. It stays 0 until one arrives.
   */
  private int totalCount;

  // The keyword of the last search; later pages are asked for with it.
  private String keyword;

  /**
   * Load-more is switched off before the new request, so auto-load cannot ask for another page
   * while the new first page is pending. The page is reset to 1 so that the response replaces the
   * old rows instead of being appended.
   */
  private void restartSearch(String keyword) {
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    pager.reset();
    this.keyword = keyword;
    search(keyword);
  }

  private void initView() {
    new TitleBuilder(this)
        .setTitleText("搜索")
        .setLeftOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
    //列表
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new SearchAdapter(R.layout.search_list_item);
    adapter.setAnimationEnable(false);
    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

    // Scrolling to the end requests the next page automatically. A list too short to fill the
    // screen does not trigger load-more.
    adapter.getLoadMoreModule().setAutoLoadMore(true);
    adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    mRecyclerView.setAdapter(adapter);

    adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // Another page is requested only while fewer items are shown than the sumCount from the
        // last response. Otherwise the footer is set to its end state. The keyword is the one last
        // searched, not what the edit box holds now.
        if(loadedCount < totalCount) {
          search(keyword);
        }else {
          adapter.getLoadMoreModule().loadMoreEnd();
        }
      }
    });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Repeated taps within the throttle window on the same view id are ignored, so a
                // single tap opens one profile request.
                if (CallThrottle.shouldThrottle(view.getId())) {
                    return;
                }
                // The cast relies on the adapter holding only HomeBean rows, which is what search
                // puts into it.
                HomeBean homeListBean =
                        (HomeBean) adapter.getData().get(position);

                openUserInfo(homeListBean.getId(),homeListBean.getLoginNo());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_people);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.search_text)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_text:
                // Empty or whitespace-only input shows a toast and sends no request. Otherwise the
                // trimmed text becomes the new keyword.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    ToastUtil2.showToast(SearchPeopleActivity.this, "请输入用户账号");
                } else {
                    restartSearch(searchEdit.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 搜索
     */
    public void search(String keyword) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The request body carries the keyword as loginNo and the stored userId as id, or ""
            // if none is stored.
            jsonObject.put("loginNo", keyword);
          jsonObject.put("id",SpUtils.get(this,"userId",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        LogUtils.log("搜索数据======", jsonObject.toString());
        // Asks for page pager.page with a page size of "20". The request runs on the IO scheduler
        // and the result is delivered on the main thread.
        ApiClient.getBackEndService().getHomeByLoginNo(body,"20",pager.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog shown here is dismissed in onNext, onError and
                        // onComplete.
                        showLoading("搜索用户中...");
                    }

                    @Override
                    public void onNext(BaseBean<List<HomeBean>> theResultEntity) {
                        dismissLoading();
                        stopRefresh();
                        LogUtils.log("搜索数据===", theResultEntity.toString());
                        // Any code other than "10000" shows the server message and leaves the
                        // list, page and counts unchanged; a load-more footer shows the failure.
                        if (!theResultEntity.getCode().equals("10000")) {
                            ToastUtil2.showToast(SearchPeopleActivity.this, theResultEntity.getMsg());
                            adapter.getLoadMoreModule().loadMoreFail();
                            return;
                        }
                        if(theResultEntity.getData()!=null&&theResultEntity.getData().size()>0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            searchView.setVisibility(View.GONE);

                            // totalCount changes only on a non-empty page, so an empty or failed
                            // response keeps the previous total.
                            totalCount = theResultEntity.getSumCount();
                            // Turns load-more back on after restartSearch switched it off.
                            adapter.getLoadMoreModule().setEnableLoadMore(true);

                            adapter.removeEmptyView();
                            if(pager.isFirstPage()) {
                                adapter.setList(theResultEntity.getData());
                            }else {
                                adapter.addData(theResultEntity.getData());

                            }

                            // A page with fewer than 10 rows puts the footer in its end state.
                            // Otherwise the footer completes and a later scroll may request
                            // another page.
                            if(theResultEntity.getData().size() < 10) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Example: page 1 returns 20 rows with sumCount 45, so page becomes 2
                            // and loadedCount 20. Pages 2 and 3 bring 20 and then 5 rows, giving
                            // loadedCount 45. The 5-row page also ends load-more, so no further
                            // requests follow.
                            pager.nextPage();
                            loadedCount = adapter.getData().size();
                        } else if (pager.isFirstPage()) {
                            // Null or empty data on the first page shows the no-data and search
                            // views and hides the list.
                            mRecyclerView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            searchView.setVisibility(View.VISIBLE);
                        } else {
                            // An empty later page keeps the loaded rows and ends load-more.
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //dismiss the loading dialog
                        dismissLoading();
                        // The page is not advanced here; the load-more footer shows the failure.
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
     * 获取个人资料
     */
    public void openUserInfo(String id,String loginNo) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the viewer's stored userId and memberType together with the tapped row's id as
            // seeId.
            jsonObject.put("userinfoId", SpUtils.get(this,"userId",""));//用户id
            jsonObject.put("seeId", id);//搜索的id
            jsonObject.put("memberType", SpUtils.get(this,"userMemberType",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("个人资料=====", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().getMemberInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(HomeUserInfoBean homeUserInfoBean) {
                        dismissLoading();
                        LogUtils.log("个人资料=========", homeUserInfoBean.toString());
                        // Only code "10000" opens HomeUserInfoActivity. It passes the row's id and
                        // loginNo, not the fetched info, so the profile screen loads its own data.
                        if ("10000".equals(homeUserInfoBean.getCode())) {
                            Intent intent = new Intent(SearchPeopleActivity.this, HomeUserInfoActivity.class);
                            intent.putExtra("resultId", id);
                            intent.putExtra("resultLoginNo",loginNo);
                            startActivity(intent);
                        } else {
                            // Any other code shows the server message as a warning tip and stays
                            // on this screen.
                            showTips(R.drawable.tips_warning, homeUserInfoBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //dismiss the loading dialog
                        dismissLoading();
                        // A network failure shows a toast and opens nothing.
                        ToastUtil2.showToast(SearchPeopleActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }
}
