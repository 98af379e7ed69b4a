/*
 * Covers the square's two publish screens. setUp signs in, grants the camera permission, and
 * writes two 40 by 30 PNG files to a temp folder named by the easyphotos.dir property. The picker
 * later offers those files. The package-level helpers find views in dialogs, choose list items,
 * retry list openings until data arrives, run the photo picker, and check the published post.
 * publishedAlbum reads the first stored dynamics entry and checks that its second image URL
 * resolves to an uploaded file.
 */
package com.galbeto.youyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.login.LoginTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import backend.Qiniu;
import backend.Store;

/** The two publish screens of the square's menu: a post, and a show-theme post. */
@RunWith(RobolectricTestRunner.class)
public class TracePublicActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.signIn("13800000001", "阿明", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File dir = Files.createTempDirectory("photos").toFile();
        for (String name : new String[]{"a.png", "b.png"}) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
        }
        // Set after the files are written so the picker finds both photos.
        System.setProperty("easyphotos.dir", dir.getPath());
    }

    /**
     * Searches depth first in child order, returning the root itself if it matches and otherwise
     * the first match below it, or null. A view that is not a ViewGroup ends the loop at once,
     * since the condition checks the type on each pass.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Item position of the bottom list dialog now showing. */
    static void chooseInList(int position) {
        // Clicks with no item view, using the position as both position and id.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, position, position);
    }

    /**
     * Taps the view until its list dialog shows: the catalogues load on open, and a tap before they arrive asks again.
     * Idling after a tap lets the next one through Butter Knife's debounce.
     */
    static void openList(Activity screen, int id) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        TestApp.waitUntil(() -> {
            screen.findViewById(id).performClick();
            // Compares by identity, so any dialog newer than the one showing before counts as the
            // list having opened.
            return ShadowDialog.getLatestDialog() != before;
        });
        TestApp.waitUntil(() -> true);
    }

    /** 相册上传, then both photos and 完成 in the picker. */
    static void pickPhotos(Activity screen) {
        TestApp.waitUntil(() -> true);
        screen.findViewById(R.id.icon_choose).performClick();
        chooseInList(1);
        // Takes the picker intent the screen started for a result, so its result can be routed
        // back below.
        Intent pick = LoginTest.nextForResult(screen).intent;
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        // Walks from the content root to the row that holds the tiles. Tiles 1 and 2 are the two
        // photos and tile 0 is clicked last to finish, so the picker has a result to return.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        rows.getChildAt(1).performClick();
        rows.getChildAt(2).performClick();
        rows.getChildAt(0).performClick();
        // Hands the picker's result code and data back to the screen as the answer to the pick
        // request.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void publishedAlbum(Activity screen, String text) {
        screen.findViewById(R.id.right).performClick();
        TestApp.waitUntil(screen::isFinishing);
        // Takes the first entry of the dynamics table; each test publishes a single post, so it is
        // the one just published.
        JsonObject post = Store.table("dynamics").values().iterator().next();
        assertEquals(text, post.get("context").getAsString());
        JsonArray album = post.getAsJsonArray("album");
        assertEquals(2, album.size());
        // A non-null file shows the second photo was uploaded, not only referenced.
        assertNotNull(Qiniu.file(album.get(1).getAsJsonObject().get("imgUrl").getAsString()));
    }

    @Test
    public void photosAreUploadedAndPublishedAsAPost() {
        TracePublicActivity screen = Robolectric.buildActivity(TracePublicActivity.class).setup().get();
        pickPhotos(screen);
        // With two photos chosen, the choose icon is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.icon_choose).getVisibility());
        ((EditText) screen.findViewById(R.id.content_text)).setText("周末去爬山");
        publishedAlbum(screen, "周末去爬山");
    }

    @Test
    public void themePostNeedsAPhotoAndCarriesThemeAndPartner() {
        ShowThemeActivity screen = Robolectric.buildActivity(ShowThemeActivity.class).setup().get();
        openList(screen, R.id.tv_one);
        chooseInList(0);
        openList(screen, R.id.tv_two);
        // Item 2 of the second list is the partner type checked just below; together with the
        // theme it makes up the post text asserted at the end.
        chooseInList(2);
        assertEquals("幽默风趣", ((TextView) screen.findViewById(R.id.tv_two)).getText().toString());
        screen.findViewById(R.id.right).performClick();
        // The theme screen refuses to publish without a photo, while the plain post screen has no
        // such check in these tests.
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
        pickPhotos(screen);
        publishedAlbum(screen, "节目主题：#看电影\n期望对象：#幽默风趣");
    }

    @Test
    public void longPressOnTheAddTileKeepsThePhotos() {
        for (Activity screen : new Activity[]{Robolectric.buildActivity(TracePublicActivity.class).setup().get(),
                Robolectric.buildActivity(ShowThemeActivity.class).setup().get()}) {
            pickPhotos(screen);
            GridView grid = screen.findViewById(R.id.noScrollgridview);
            // With two photos the grid holds three tiles, and position 2 is the add tile; a long
            // press there must remove nothing, so the count stays 3.
            grid.getOnItemLongClickListener().onItemLongClick(grid, null, 2, 2);
            assertEquals(3, grid.getAdapter().getCount());
        }
    }

    @Test
    public void cameraDeniedForGoodIsNotAskedAgain() {
        for (Activity screen : new Activity[]{Robolectric.buildActivity(TracePublicActivity.class).setup().get(),
                Robolectric.buildActivity(ShowThemeActivity.class).setup().get()}) {
            // Kept so the assertion below can prove that the denial triggered no new permission
            // request.
            Object asked = shadowOf(screen).getLastRequestedPermission();
            // "don't ask again": denied with no rationale to show
            screen.onRequestPermissionsResult(104, new String[]{Manifest.permission.CAMERA},
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertSame(asked, shadowOf(screen).getLastRequestedPermission());
            assertEquals("请在系统设置中开启相机权限", ShadowToast.getTextOfLatestToast());
        }
    }
}
