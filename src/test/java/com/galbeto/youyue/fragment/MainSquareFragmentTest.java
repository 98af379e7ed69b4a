/*
 * Drives the square tab of MainActivity against the in-process backend with twelve seeded posts
 * from two authors. setUp opens the tab, waits for the first page of ten, then forces a full
 * layout so the load-more footer fetches the last two. The tests cover paging and refresh, the sex
 * and city filter dialog, and the banner targets. They also cover the publish gate on VIP and sex,
 * and each row's open, like, block and report actions. Results are read from adapter data, started
 * intents, toasts and Store tables.
 */
package com.galbeto.youyue.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.CustomerComplaintsActivity;
import com.galbeto.youyue.activity.HomeUserInfoActivity;
import com.galbeto.youyue.activity.MainActivity;
import com.galbeto.youyue.activity.TopupmemberActivity;
import com.galbeto.youyue.activity.TraceInfoActivity;
import com.galbeto.youyue.activity.TracePublicActivity;
import com.galbeto.youyue.activity.face.FaceActivity;
import com.galbeto.youyue.activity.webview.WebViewActivity;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.galbeto.youyue.adapter.SquareAdapter;
import com.galbeto.youyue.bean.DynamicsBean;
import com.galbeto.youyue.common.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The square tab of MainActivity: feed, banner, filter, publish menu and the row actions. */
@RunWith(RobolectricTestRunner.class)
public class MainSquareFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can pause and resume the activity and read the intents it started.
     */
    private ActivityController<MainActivity> controller;
    private View square;
    private RecyclerView list;
    private SquareAdapter adapter;

    /** 12 posts, newest first: 大刘 (male, 广州市) at even rows, 小美 (female, 深圳市) at odd rows. */
    @Before
    public void setUp() {
        TestApp.signIn("13800000001", "阿明", 1);
        TestApp.newUser("13800000002", "小美", 2, "深圳市");
        TestApp.newUser("13800000003", "大刘", 1, "广州市");
        for (int i = 0; i < 12; i++) {
            // Even i posts as the second user and odd i as the third, six posts each. Post 11 is
            // the last written, so it heads the feed.
            post(i % 2 == 0 ? "13800000002" : "13800000003", i % 2 == 0 ? "深圳市" : "广州市", "动态" + i);
        }
        // setup takes the activity through create, start and resume, which sends the first page
        // request.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.main_viewpager)).setCurrentItem(1);
        for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MainSquareFragment) {
                square = f.getView();
            }
        }
        list = square.findViewById(R.id.recyclerView_view);
        adapter = (SquareAdapter) list.getAdapter();
        // The first page holds ten posts; the other two arrive only through load-more.
        TestApp.waitUntil(() -> adapter.getData().size() == 10);
        // Laying out the list binds the footer, and that requests the second page.
        row(0);
        TestApp.waitUntil(() -> adapter.getData().size() == 12);
    }

    public static void post(String phone, String city, String text) {
        // All posts share one coordinate pair and carry a single image whose file name repeats the
        // post text.
        TestApp.post("yayuan/app/releaseDynamics/1.0.0", String.format("{\"loginNo\":\"%s\",\"city\":\"%s\",\"context\":\"%s\",\"lat\":\"23.1\","
                + "\"lng\":\"113.3\",\"forbid\":1,\"album\":[{\"imgUrl\":\"images/trace/%s.png\"}]}", phone, city, text, text));
    }

    /** Lays the list out in full (binding the load-more footer loads the next page) and returns row index's view. */
    private View row(int index) {
        // A height of 30000 pixels leaves room for every row, so every holder, the footer
        // included, is bound and can be found by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        // Adapter position 0 is not a post, so post index i sits at position i + 1.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. It returns null if
     * none matches, so a missing label makes the caller throw NullPointerException.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The loop condition doubles as the type check, so a view that is not a ViewGroup ends the
        // loop before any cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void choose(String item) {
        // Items are found by their label in the latest dialog, which works for list menus and
        // confirm buttons alike.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
    }

    private Class<?> started() {
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // Each call takes one started intent off the queue; null means nothing was started.
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    /**
     * True only if every loaded post is by nickName and exactly count posts are loaded.
     */
    private boolean allBy(String nickName, int count) {
        for (DynamicsBean d : adapter.getData()) {
            if (!nickName.equals(d.getNickName())) {
                return false;
            }
        }
        return adapter.getData().size() == count;
    }

    @Test
    public void feedLoadsMoreRefreshesAndFilters() {
        // Post 11 is the newest and comes from the third user, whose city shows on the first row.
        assertEquals("动态11", adapter.getData().get(0).getContext());
        assertEquals("广州市", ((TextView) row(0).findViewById(R.id.city)).getText().toString());
        // Pausing and resuming reloads the feed from the first page, so it drops back to ten
        // posts.
        controller.pause().resume();
        TestApp.waitUntil(() -> adapter.getData().size() == 10);

        square.findViewById(R.id.filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.sex_woman).performClick();
        filter.findViewById(R.id.config).performClick();
        // The female option keeps only the second user's six posts.
        TestApp.waitUntil(() -> allBy("小美", 6));
        // With sex reset to all, the city option leaves only the third user's six posts, and
        // confirming also closes the dialog.
        filter.findViewById(R.id.sex_all).performClick();
        filter.findViewById(R.id.city_context).performClick();
        filter.findViewById(R.id.config).performClick();
        TestApp.waitUntil(() -> allBy("大刘", 6));
        assertFalse(filter.isShowing());
    }

    @Test
    public void bannerOpensItsPageOrTheVipCentre() {
        ViewGroup banner = square.findViewById(R.id.banner);
        // The banner is measured and laid out by hand so its pager has children to click.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        // Child 0 of the banner is the pager: page 0 opens a web page, page 1 the VIP screen.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class, shadowOf(page).getIntentClass());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("网络安全警示公告", ((TextView) web.findViewById(R.id.titlebar_tv)).getText().toString());
        // The web view has to load exactly the URL passed in the intent.
        assertEquals(page.getStringExtra("URL"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        pages.getChildAt(1).performClick();
        assertEquals(TopupmemberActivity.class, started());
    }

    @Test
    public void publishNeedsVipOrRealPersonThenOffersTheMenu() {
        View publish = square.findViewById(R.id.iv_dongtai);
        publish.performClick();
        // Without VIP, the tap is refused with a toast and no menu appears.
        assertEquals("需开通VIP才能发布动态", ShadowToast.getTextOfLatestToast());
        // The member type is changed directly in preferences, and the next tap reads it.
        SpUtils.put(app, "userMemberType", "1");
        TestApp.waitUntil(() -> true);
        publish.performClick();
        choose("发布动态");
        assertEquals(TracePublicActivity.class, started());

        // With sex code 2, the same tap shows a dialog whose button leads to face verification
        // instead of the menu.
        SpUtils.put(app, "userSex", "2");
        TestApp.waitUntil(() -> true);
        publish.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.me_save).performClick();
        assertEquals(FaceActivity.class, started());
    }

    @Test
    public void rowOpensThePostLikesItAndOpensTheAuthor() {
        View first = row(0);
        first.performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(TraceInfoActivity.class, shadowOf(detail).getIntentClass());
        // The detail screen receives the whole post as a serialized bean; only its id is compared.
        assertEquals(adapter.getData().get(0).getId(), ((DynamicsBean) detail.getSerializableExtra("dataBean")).getId());

        first.findViewById(R.id.like_view).performClick();
        // The praise count is read from adapter data, so the wait ends only after the like request
        // has come back and updated it.
        TestApp.waitUntil(() -> "1".equals(adapter.getData().get(0).getPraiseNo()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // Opening the author takes a request first, hence the wait for a started activity; the
        // login number identifies the third user.
        row(0).findViewById(R.id.icon).performClick();
        TestApp.waitUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent profile = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeUserInfoActivity.class, shadowOf(profile).getIntentClass());
        assertEquals("13800000003", profile.getStringExtra("resultLoginNo"));
    }

    @Test
    public void blockHidesTheAuthorAndReportSendsTheForm() {
        // Row 1 is the second user's post, so blocking that author leaves only the third user's
        // six posts.
        row(1).findViewById(R.id.iv_image).performClick();
        choose("不再看TA");
        choose("确定");
        TestApp.waitUntil(() -> allBy("大刘", 6));
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());

        // After the block, row 0 is the third user's post, so the report form names that author.
        row(0).findViewById(R.id.iv_image).performClick();
        choose("举报");
        Intent report = shadowOf(controller.get()).getNextStartedActivity();
        CustomerComplaintsActivity form = Robolectric.buildActivity(CustomerComplaintsActivity.class, report).setup().get();
        assertEquals("大刘", ((TextView) form.findViewById(R.id.tv_report_name)).getText().toString());
        form.findViewById(R.id.tv_report_submit).performClick();
        // An empty reason is refused before anything is submitted.
        assertEquals("请描述举报原因", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_report_content)).setText("发布广告");
        form.findViewById(R.id.tv_report_submit).performClick();
        // The form finishes once the report has been accepted.
        TestApp.waitUntil(form::isFinishing);
        // The reports table had no rows before this submit, so its first value is the one just
        // sent.
        JsonObject sent = Store.table("reports").values().iterator().next();
        assertEquals("13800000003", sent.get("coverReportLoginNo").getAsString());
        assertEquals("发布广告", sent.get("reportContext").getAsString());
    }

    @Test
    public void feedLoadsWithNoStoredLocationAndAFailedPageMarksTheFooter() {
        // Empty stored coordinates must not stop the feed from loading.
        SpUtils.put(app, "latitude", "");
        SpUtils.put(app, "longitude", "");
        controller.pause().resume();
        TestApp.waitUntil(() -> adapter.getData().size() == 10);
        // Clearing the active network makes the next page request fail with the network toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        adapter.getLoadMoreModule().loadMoreToLoading();
        TestApp.waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed page leaves the footer in the Fail state.
        assertEquals(LoadMoreStatus.Fail, adapter.getLoadMoreModule().getLoadMoreStatus());
    }
}
