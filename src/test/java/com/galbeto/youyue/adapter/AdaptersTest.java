/*
 * Tests list adapters by binding one row holder to an item and then rebinding it to another,
 * checking that state from the first item does not linger. row() builds a throwaway RecyclerView,
 * loads the items, creates a holder of view type 0 and binds position 0; the tests rebind it to
 * other positions. The conversation test feeds messages into the IM manager, waits for an
 * asynchronous profile reply to be queued and recycles the row before it runs.
 */
package com.galbeto.youyue.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.bean.DynamicsBean;
import com.galbeto.youyue.bean.HomeBean;
import com.galbeto.youyue.bean.PrivacyPhotoRecordBean;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** The adapters' rows: a row holder bound to one item and then, recycled, to another. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** A row of the adapter's list, bound to its first item; the test binds it again to recycle it. */
    @SafeVarargs
    private final <T> BaseViewHolder row(BaseQuickAdapter<T, BaseViewHolder> adapter, T... items) {
        // The RecyclerView serves as parent for creating the holder; the holder is bound by hand
        // rather than laid out.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Arrays.asList is fixed size, so the items are copied into a resizable ArrayList before
        // the adapter takes them.
        adapter.setList(new ArrayList<>(Arrays.asList(items)));
        // View type 0 assumes adapters with a single row type.
        BaseViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        return row;
    }

    private static <T> T bean(String json, Class<T> type) {
        // Fields missing from the JSON keep Gson defaults such as null or 0, which is how items
        // without a picture or badge are built.
        return new Gson().fromJson(json, type);
    }

    private static String text(BaseViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }

    @Test
    public void gridsWithoutDataStillLayOut() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GridItemSize nine = new GridItemSize(host, GridItemSize.GRID_TYPE_NINE).invoke();
        // A nine-grid cell is square.
        assertEquals(nine.getPicWidth(), nine.getPicHeight());

        GridViewAdapter grid = new GridViewAdapter(host, null);
        // With null data the grid still has one cell, the add-picture placeholder.
        assertEquals(1, grid.getCount());
        ImageView add = grid.getView(0, null, new FrameLayout(host)).findViewById(R.id.pic_iv);
        assertEquals(R.drawable.icon_addpic_unfocused, shadowOf(add.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void refusedAlbumRequestShowsRefusedWithoutButtons() {
        PrivacyPhotoRecordAdapter adapter = new PrivacyPhotoRecordAdapter(R.layout.privacy_photo_list_item);
        BaseViewHolder row = row(adapter, bean("{\"id\":\"1\",\"verificationState\":0}", PrivacyPhotoRecordBean.class),
                bean("{\"id\":\"2\",\"verificationState\":3}", PrivacyPhotoRecordBean.class));
        // Rebinding from the pending item with state 0 to state 3 hides both buttons and shows 拒绝.
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.getView(R.id.tv_yes).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.tv_cancel).getVisibility());
        assertEquals(View.VISIBLE, row.getView(R.id.tv_state).getVisibility());
        assertEquals("拒绝", text(row, R.id.tv_state));
    }

    @Test
    public void userWithoutPictureShowsTheDefaultAvatar() {
        SearchAdapter search = new SearchAdapter(R.layout.search_list_item);
        BaseViewHolder row = row(search, bean("{\"nickName\":\"甲\",\"picture\":\"a.jpg\",\"state\":\"1\"}", HomeBean.class),
                bean("{\"nickName\":\"乙\"}", HomeBean.class));
        ImageView avatar = row.getView(R.id.user_icon);
        avatar.setImageResource(R.drawable.broken_picture); // stands for 甲's loaded picture
        // 乙 has no picture, so rebinding must replace the image left from 甲 with the default
        // avatar.
        search.bindViewHolder(row, 1);
        assertEquals(R.drawable.touxiang, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void squareRowKeepsOneGridSpacingAndLabelsEachBadge() {
        SquareAdapter adapter = new SquareAdapter(R.layout.square_item);
        BaseViewHolder row = row(adapter,
                bean("{\"context\":\"a\",\"sex\":2,\"goddess\":\"2\",\"isAuthStatus\":1,\"album\":[]}", DynamicsBean.class),
                bean("{\"context\":\"b\",\"sex\":1,\"isAuthStatus\":1,\"album\":[]}", DynamicsBean.class));
        // The first item with goddess 2 is labelled 女神; the second only has real-person
        // verification and is labelled 真人.
        assertEquals("女神", text(row, R.id.tv_certification_icon));
        // Binding positions 1, 0, 1 rebinds three times; one item decoration afterwards shows
        // rebinding never adds a second grid spacing.
        adapter.bindViewHolder(row, 1);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("真人", text(row, R.id.tv_certification_icon));
        assertEquals(1, ((RecyclerView) row.getView(R.id.RecyclerView)).getItemDecorationCount());
    }

    @Test
    public void conversationRowTakesOnlyItsOwnPeersReply() throws InterruptedException {
        TestApp.signIn("13800000001", "小美", 2);
        TestApp.newUser("13900000002", "小红", 1, "广州市");
        TestApp.newUser("13900000003", "小明", 1, "深圳市");
        // 小明's picture is emptied so his row must fall back to the default avatar.
        Store.user("13900000003").addProperty("picture", "");
        V2TIMManager.receiveText("13900000002", null, "你好");
        V2TIMManager.receiveText("13900000003", null, "在吗");
        // The customer-service message carries its own name, 星语客服.
        V2TIMManager.receiveText("customer_service", "星语客服", "有问题请留言");
        List<V2TIMConversation> chats = new ArrayList<>();
        // The callback runs on the main looper, so the list is only filled after the following
        // idle.
        V2TIMManager.getConversationManager().getConversationList(0, 10, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                chats.addAll(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
                fail(desc);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ConversationAdapter adapter = new ConversationAdapter(app, R.layout.item_im_dialog);
        // The order puts 小红 at position 0, customer service at 1 and 小明 at 2, as the assertions
        // below show.
        BaseViewHolder row = row(adapter, chats.get(2), chats.get(0), chats.get(1));
        // 小红's profile reply is queued, then the row is recycled for customer service before it runs.
        long deadline = System.currentTimeMillis() + 30_000;
        // Polls wall-clock time, up to 30 seconds, until 小红's profile reply is queued on the main
        // looper but has not yet run.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Rebinding now recycles the row for customer service while 小红's reply is still pending.
        adapter.bindViewHolder(row, 1);
        TestApp.waitUntil(() -> true);
        // When the stale reply for 小红 runs it must not overwrite the recycled row's name.
        assertEquals("星语客服", text(row, R.id.tv_name));

        ImageView avatar = row.getView(R.id.iv_head);
        avatar.setImageResource(R.drawable.broken_picture); // stands for the last peer's loaded picture
        adapter.bindViewHolder(row, 2);
        TestApp.waitUntil(() -> "小明".equals(text(row, R.id.tv_name)));
        // 小明's empty picture must replace the image left from the previous peer with the default
        // avatar.
        assertEquals(R.drawable.touxiang, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
