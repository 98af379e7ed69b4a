/*
 * Shows the nine system-message categories, each with its newest message and an unread count, and
 * switches in place to a paged list of one category. The pushType field drives everything: body()
 * puts it into every request, open() sets it, and an empty value means the category rows are
 * showing. Opening a category calls refresh(), which runs loadMessages() with page reset to 1, and
 * also sends a mark-read request whose success reloads the category rows. Later pages come from
 * the adapter's load-more callback, and page and totalCount decide when to stop. Replies to list
 * requests go through ReplyObserver, which handles the server code and failures in one place.
 */
package com.galbeto.youyue.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.MessageChatActivity;
import com.galbeto.youyue.adapter.MessageListAdapter;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.BaseFragment2;
import com.galbeto.youyue.bean.SystemMessageBean;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.net.api.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * System messages: the nine categories (pushType "1".."9") with their newest message and unread
 * count. Tapping a category lists its messages in their place (refresh and load-more) and marks
 * them read; tapping the header goes back to the categories; tapping a message opens its detail.
 */
public class SystemMessageFragment extends BaseFragment2 {
    /**
     * Indexed by pushType minus one, so "1" maps to index 0; both the header title and the
     * category rows read it.
     */
    private static final String[] TITLES = {"系统消息", "审核消息", "收益消息", "点赞消息", "评论消息", "查看消息", "喜欢消息", "动态消息", "社交消息"};

    // Bound by SystemMessageFragment_ViewBinding.
    ImageView ivXitong, ivShenhe, ivShouyi, ivDianzan, ivPinglun, ivChakan, ivXihuan, ivDongtai, ivShejiao;
    TextView tvXitong, tvXitongTime, tvXitongContent, tvShenhe, tvShenheTime, tvShenheContent;
    TextView tvShouyi, tvShouyiTime, tvShouyiContent, tvDianzan, tvDianzanTime, tvDianzanContent;
    TextView tvPinglun, tvPinglunTime, tvPinglunContent, tvChakan, tvChakanTime, tvChakanContent;
    TextView tvXihuan, tvXihuanTime, tvXihuanContent, tvDongtai, tvDongtaiTime, tvDongtaiContent;
    TextView tvShejiao, tvShejiaoTime, tvShejiaoContent;
    RecyclerView mRecyclerView;
    RelativeLayout noData;
    SwipeRefreshLayout swipeRefresh;
    TextView tvName;
    TextView tvContent;

    /**
     * The ll_content container of category rows; hidden while a category list shows and shown
     * again by open("").
     */
    private View categories;
    private MessageListAdapter adapter;
    /** The category listed; "" while the categories show. */
    private String pushType = "";
    /**
     * The next page to request: refresh() resets it to 1, and it advances only when a reply
     * brought items.
     */
    private int page = 1;
    /**
     * The sumCount from the latest page reply; comparing it with the adapter's size decides
     * whether more pages exist.
     */
    private int totalCount;

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_system_message, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categories = view.findViewById(R.id.ll_content);
        tvName.setText("全部消息");
        // The list starts hidden; only open() with a category shows it.
        swipeRefresh.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageListAdapter(R.layout.item_system_message);
        adapter.setAnimationEnable(false);
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalCount 45 and 40 items loaded, the next page is requested;
                // once 45 are loaded, the footer ends instead.
                if (adapter.getData().size() >= totalCount) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    loadMessages();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View v, int position) {
                // The detail screen gets only the title and alert text, under the extra keys
                // "pushTitle" and "pushCotext" exactly as spelled, so the receiver must read those
                // keys.
                SystemMessageBean.DataBean bean = adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), MessageChatActivity.class);
                intent.putExtra("pushTitle", bean.getPushTitle());
                intent.putExtra("pushCotext", bean.getPushAlert());
                startActivity(intent);
            }
        });
        initSwipeRefresh(swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment comes back. When a category is open its list is reloaded
        // from page 1, so pages loaded beyond the first are dropped.
        loadLatest();
        if (!pushType.isEmpty()) {
            refresh();
        }
    }

    public void onViewClicked(View view) {
        // Each row id maps to the pushType string that TITLES and the server use; ll_item_im
        // returns to the categories.
        switch (view.getId()) {
            case R.id.ll_item_im:
                open("");
                break;
            case R.id.ll_xitong: open("1"); break;
            case R.id.ll_shenhe: open("2"); break;
            case R.id.ll_shouyi: open("3"); break;
            case R.id.ll_dianzan: open("4"); break;
            case R.id.ll_pinglun: open("5"); break;
            case R.id.ll_chakan: open("6"); break;
            case R.id.ll_xihuan: open("7"); break;
            case R.id.ll_dongtai: open("8"); break;
            case R.id.ll_shejiao: open("9"); break;
            default:
                break;
        }
    }

    /** Lists category type and marks its messages read; "" shows the categories again. */
    private void open(String type) {
        // Must be set first, because body() reads it for every request made below.
        pushType = type;
        // parseInt minus one expects "1" to "9"; any other value fails here.
        tvName.setText(type.isEmpty() ? "全部消息" : TITLES[Integer.parseInt(type) - 1]);
        categories.setVisibility(type.isEmpty() ? View.VISIBLE : View.GONE);
        swipeRefresh.setVisibility(type.isEmpty() ? View.GONE : View.VISIBLE);
        // Hidden on every switch; loadMessages shows it again when page 1 comes back empty.
        noData.setVisibility(View.GONE);
        if (type.isEmpty()) {
            loadLatest();
        } else {
            refresh();
            // Runs alongside refresh(), so the two replies can arrive in either order. Only a
            // success reloads the category rows so the unread counts drop, and a failure only
            // shows a toast.
            request(ApiClient.getBackEndService().updatePushRecordState(body()), new Observer<BaseBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(BaseBean bean) {
                    // Any code other than "10000" is dropped silently here, unlike in
                    // ReplyObserver.
                    if ("10000".equals(bean.getCode())) {
                        loadLatest();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /** Fills each category's row with its newest message and the header with the unread total. */
    private void loadLatest() {
        request(ApiClient.getBackEndService().getLatestPushRecord(body()), new ReplyObserver() {
            @Override
            void onSuccess(SystemMessageBean bean) {
                // Row order matches TITLES, so rows[pushType - 1] belongs to that category.
                TextView[][] rows = {{tvXitong, tvXitongTime, tvXitongContent}, {tvShenhe, tvShenheTime, tvShenheContent},
                        {tvShouyi, tvShouyiTime, tvShouyiContent}, {tvDianzan, tvDianzanTime, tvDianzanContent},
                        {tvPinglun, tvPinglunTime, tvPinglunContent}, {tvChakan, tvChakanTime, tvChakanContent},
                        {tvXihuan, tvXihuanTime, tvXihuanContent}, {tvDongtai, tvDongtaiTime, tvDongtaiContent},
                        {tvShejiao, tvShejiaoTime, tvShejiaoContent}};
                for (int i = 0; i < rows.length; i++) {
                    // The titles are reset first because the unread suffix is appended to the
                    // current text; without the reset, a second load would show "(5) (5)".
                    rows[i][0].setText(TITLES[i]);
                }
                if (bean.getData() != null) {
                    for (SystemMessageBean.DataBean item : bean.getData()) {
                        // A category missing from the reply keeps its previous time and content
                        // text.
                        TextView[] row = rows[Integer.parseInt(item.getPushType()) - 1];
                        int unread = item.getUnreadNum();
                        // Example: 5 unread gives "系统消息 (5)", 150 gives "系统消息 (99+)", and 0 leaves
                        // the plain title.
                        row[0].setText(unread > 0 ? row[0].getText() + " (" + (unread > 99 ? "99+" : unread) + ")" : row[0].getText());
                        row[1].setText(item.getCreateData());
                        row[2].setText(item.getPushAlert());
                    }
                }
                // With no extra in the reply the header is cleared.
                tvContent.setText(bean.getExtra() == null ? "" : "未读 " + bean.getExtra().getSurplus());
            }
        });
    }

    private void refresh() {
        // Load-more stays off until page 1 returns, so a later page cannot be loaded alongside it
        // and mixed into the list.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        loadMessages();
    }

    /** The next page of 20 messages of pushType: page 1 replaces the list, later pages add to it. */
    private void loadMessages() {
        // Asks for 20 items per page; the category travels in the body through pushType.
        request(ApiClient.getBackEndService().getPushRecordsBatch(body(), "20", page), new ReplyObserver() {
            @Override
            void onSuccess(SystemMessageBean bean) {
                stopRefresh();
                totalCount = bean.getSumCount();
                // A null list and an empty list are treated alike.
                boolean empty = bean.getData() == null || bean.getData().isEmpty();
                // Page 1 replaces the whole list and swaps between the list and the no-data view.
                if (page == 1) {
                    mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                    noData.setVisibility(empty ? View.VISIBLE : View.GONE);
                    adapter.setList(bean.getData());
                } else if (!empty) {
                    adapter.addData(bean.getData());
                }
                // An empty reply leaves page unchanged, so the next attempt asks for the same page
                // again.
                if (!empty) {
                    page++;
                }
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                // Example with totalCount 45: after page 1 (20 items) the footer completes and
                // scrolling asks for page 2; after page 3 (45 items) it ends.
                if (adapter.getData().size() >= totalCount) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Built on each call so it carries the pushType current at request time, together with the
     * userId kept in SpUtils.
     */
    private RequestBody body() {
        JSONObject json = new JSONObject();
        try {
            json.put("receiveId", SpUtils.get(getContext(), "userId", ""));
            json.put("pushType", pushType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

    private <T> void request(Observable<T> call, Observer<T> observer) {
        // The call runs on an io thread and its callbacks run on the main thread, so observers can
        // update views directly.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /** "10000" goes to onSuccess; any other code shows the server's message. */
    abstract class ReplyObserver implements Observer<SystemMessageBean> {
        /**
         * Called on the main thread, only for replies with code "10000".
         */
        abstract void onSuccess(SystemMessageBean bean);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(SystemMessageBean bean) {
            if ("10000".equals(bean.getCode())) {
                onSuccess(bean);
            } else {
                // Both failure paths end the refresh and fail the footer, so the list is never
                // left showing a load in progress.
                stopRefresh();
                failLoadMore();
                ToastUtil2.showToast(getActivity(), bean.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            stopRefresh();
            failLoadMore();
            ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
        }

        @Override
        public void onComplete() {
        }

        /** A failed page request marks the load-more footer failed, so a tap asks again. */
        private void failLoadMore() {
            // Only a load-more in progress is marked failed; failures of loadLatest or of a page-1
            // refresh leave the footer alone.
            if (adapter.getLoadMoreModule().isLoading()) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }
}
