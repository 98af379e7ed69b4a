/*
 * Tests MyAlbumActivity end to end. Photos written to a temporary folder are offered by the
 * EasyPhotos picker, picked, returned as a result, uploaded through the Qiniu fixture and saved in
 * Store's albumUrl array. While the album is under the limit, the grid's count is the photo count
 * plus one: 0 photos give a count of 1 and 2 photos give 3. At 9 photos the count is exactly 9.
 * Deletion goes through ImagePagerActivity, and a second test checks that an offline delete still
 * dismisses its loading dialog.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.login.LoginTest;
import com.galbeto.youyue.activity.photobag.ImagePagerActivity;
import com.galbeto.youyue.activity.setting.Ui;
import com.galbeto.youyue.fragment.MainMyFragmentTest;
import com.google.gson.JsonArray;
import com.huantansheng.easyphotos.PickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Qiniu;
import backend.Store;

/** My album (J1): add photos through the picker and Qiniu, the 9-photo limit, and delete in ImagePagerActivity (J5). */
@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {
    /**
     * Holds the picture files, and is removed after each test.
     */
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    @Test
    public void addPhotosBrowseAndDelete() throws Exception {
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(photos.getRoot(), name))) {
                // Writes real 20x20 PNG files so the picker can list them as images.
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // easyphotos.dir points the picker at the temporary folder, so only these two files appear
        // in it.
        System.setProperty("easyphotos.dir", photos.getRoot().getPath());
        String me = TestApp.signIn("13800000001", "阿强", 1).get("id").getAsString();
        // The signed-in user's album array in Store; its size is checked after each change.
        JsonArray album = Store.user("13800000001").getAsJsonArray("albumUrl");
        org.robolectric.android.controller.ActivityController<MyAlbumActivity> controller = Robolectric.buildActivity(MyAlbumActivity.class).setup();
        MyAlbumActivity a = controller.get();
        GridView grid = a.findViewById(R.id.noScrollgridview);
        // An empty album gives a count of 1.
        TestApp.waitUntil(() -> grid.getAdapter().getCount() == 1);

        a.findViewById(R.id.icon_choose).performClick();
        // The choose button starts the picker for a result, and its request intent is kept so the
        // result can be matched to it later.
        ShadowActivity.IntentForResult pick = LoginTest.nextForResult(a);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
        for (String name : new String[]{"a.png", "b.png", "完成"}) {
            // A file name's label sits inside its row, so the row (the label's parent) is clicked;
            // "完成" is clicked directly to finish picking.
            View row = Ui.find(picker.getWindow().getDecorView(), name);
            (name.equals("完成") ? row : (View) row.getParent()).performClick();
        }
        // The picker's result intent is delivered back to the album screen as if the picker had
        // returned.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Two picked photos give a count of 3.
        TestApp.waitUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals(2, album.size());
        // Qiniu.file finds the saved imgUrl, which shows the upload reached the fixture.
        assertNotNull(Qiniu.file(album.get(1).getAsJsonObject().get("imgUrl").getAsString()));

        // J5: the second photo opens in ImagePagerActivity, whose delete removes it
        grid.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get();
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.img_details_pager_indicator)).getText().toString());
        pager.findViewById(R.id.img_details_pager_img_right).performClick();
        TestApp.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // One photo remains after the delete.
        assertEquals(1, album.size());

        // at most 9 photos
        for (int i = 0; i < 8; i++) {
            // Eight more photos on top of the one left make 9, the limit.
            MainMyFragmentTest.photo(me, "13800000001", "images/album/" + i + ".png");
        }
        // After pause and resume the grid reflects the eight photos added in Store.
        controller.pause().resume();
        TestApp.waitUntil(() -> grid.getAdapter().getCount() == 9);
        Ui.tapLater(a.findViewById(R.id.icon_choose));
        // At 9 photos the choose button shows the limit toast.
        assertEquals("最多只能添加9张照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOnANetworkErrorDismissesTheLoading() {
        TestApp.signIn("13800000001", "阿强", 1);
        Intent viewer = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class).putExtra("tag", "0")
                .putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList("images/album/a.png", "images/album/b.png")))
                .putStringArrayListExtra("image_id", new ArrayList<>(Arrays.asList("1", "2")));
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get();
        // The network is off from here on, so the delete request fails.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pager.findViewById(R.id.img_details_pager_img_right).performClick();
        TestApp.waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The failure toast has appeared, and the loading dialog must already be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
