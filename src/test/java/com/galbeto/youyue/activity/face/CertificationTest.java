/*
 * Runs the real-person (face) and goddess certification flows end to end against the backend Store
 * and Qiniu records. The face path runs from the certification center through the photo picker to
 * upload and the unlocked second step. The goddess page checks its sample-video links and its
 * start gate. The recorder covers camera permission handling, recording, preview with re-record,
 * and submit; a separate test covers a denial that is final. Each test signs a user in through
 * TestApp and drives screens by clicking and reading the next started intent. Results are checked
 * in the UI, the backend records and local preferences. Taps that might fall inside the one-second
 * repeat window go through tapLater.
 */
package com.galbeto.youyue.activity.face;

import static com.galbeto.youyue.activity.setting.Ui.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galbeto.youyue.R;
import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.login.LoginTest;
import com.galbeto.youyue.common.SpUtils;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.PickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Qiniu;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    /**
     * Holds the face photo the picker lists and serves as shared storage for recordings; the rule
     * deletes it after each test.
     */
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view, lets the debounce lift, and answers the screen it opened (or null). */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the started list is read;
        // the read also removes the intent it returns.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The goddess and preview screens drop a second tap on the same view within a second, across screens too. */
    private static Intent tapLater(Activity a, int id) throws InterruptedException {
        // A real sleep, since idling the looper does not move the wall clock; 1100 ms clears the
        // one-second window with 100 ms to spare.
        Thread.sleep(1100);
        return tap(a, id);
    }

    private static Class<?> opened(Intent intent) {
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    @Test
    public void faceVerificationPassesAndUnlocksGoddessStep() throws Exception {
        // Writes a 40×40 PNG so the picker has a file named face.png to show.
        try (FileOutputStream out = new FileOutputStream(new File(photos.getRoot(), "face.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker is pointed at the temporary folder, so face.png is the photo it is expected
        // to list.
        System.setProperty("easyphotos.dir", photos.getRoot().getPath());
        TestApp.signIn("13800000101", "Yan", 2);
        ActivityController<CertificationCenterActivity> c = Robolectric.buildActivity(CertificationCenterActivity.class).setup();
        CertificationCenterActivity center = c.get();
        // The center loads its state asynchronously; wait until the face row shows the
        // not-yet-verified label.
        TestApp.waitUntil(() -> "去认证".equals(text(center, R.id.tv_real)));
        // The second step is locked before face verification: the tap starts nothing and only
        // toasts.
        assertNull(tap(center, R.id.ll_two));
        assertEquals("请先进行真人认证~", ShadowToast.getTextOfLatestToast());
        Intent next = tap(center, R.id.ll_one);
        assertEquals(FaceActivity.class, opened(next));
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class, next).setup().get();

        // Submitting with no photo is refused with a toast and starts nothing.
        tap(face, R.id.tv_submit);
        assertEquals("请先拍摄本人正脸照片", ShadowToast.getTextOfLatestToast());
        face.findViewById(R.id.iv_test).performClick();
        // The photo button starts the picker for a result; nextForResult also drops it from the
        // plain started list.
        ShadowActivity.IntentForResult camera = LoginTest.nextForResult(face);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, camera.intent).setup().get();
        ((View) find(picker.getWindow().getDecorView(), "face.png").getParent()).performClick();
        // Hands the picker's result intent back to the face screen as the result of the same
        // request, completing the selection.
        shadowOf(face).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        tap(face, R.id.tv_submit);
        // The submit finishes off the main thread, so wait for the screen to finish rather than
        // asserting at once.
        TestApp.waitUntil(face::isFinishing);
        assertEquals("真人认证已通过", ShadowToast.getTextOfLatestToast());
        JsonObject user = Store.user("13800000101");
        // The backend now marks the user verified, and faceUrl names a file that exists in Qiniu.
        assertEquals("1", user.get("isAuthStatus").getAsString());
        assertNotNull(Qiniu.file(user.get("faceUrl").getAsString()));
        // The same status is mirrored into local preferences.
        assertEquals("1", SpUtils.get(RuntimeEnvironment.getApplication(), "userIsAuthStatus", ""));

        // Pausing and resuming makes the center reload its state; without it the row would keep
        // the old label.
        c.pause().resume();
        TestApp.waitUntil(() -> "已通过".equals(text(center, R.id.tv_real)));
        // A second face attempt is refused with a toast once verification has passed.
        assertNull(tap(center, R.id.ll_one));
        assertEquals("您的真人认证已通过~", ShadowToast.getTextOfLatestToast());
        assertEquals(CertificationActivity.class, opened(tap(center, R.id.ll_two)));
        // The men's center reads the same status and shows it as passed.
        Activity men = Robolectric.buildActivity(CertificationCenterMenActivity.class).setup().get();
        TestApp.waitUntil(() -> "已通过".equals(text(men, R.id.tv_real)));
    }

    @Test
    public void goddessPageShowsStateOpensSamplesAndStarts() throws Exception {
        TestApp.signIn("13800000102", "Zoe", 2);
        // a player that, like real ones, takes only a video link
        ComponentName player = new ComponentName("video.player", "video.player.Play");
        IntentFilter videos = new IntentFilter(Intent.ACTION_VIEW);
        videos.addCategory(Intent.CATEGORY_DEFAULT);
        videos.addDataScheme("http");
        videos.addDataType("video/*");
        // The activity must be registered before a filter can be attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, videos);
        CertificationActivity a = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // Wait until the start button shows its ready label, meaning the goddess state has loaded.
        TestApp.waitUntil(() -> "开始验证".equals(text(a, R.id.start)));
        Intent sample = tap(a, R.id.video_right);
        // tap returns the started intent itself, so its URI and MIME type can be checked directly.
        assertEquals("http://media.example/videos/real/Correct.mp4", sample.getDataString());
        assertEquals("video/mp4", sample.getType());
        assertEquals("http://media.example/videos/real/error-2.mp4", tap(a, R.id.video_wrong_2).getDataString());
        // Start goes through tapLater so a repeat window left by the earlier taps cannot drop this
        // one.
        assertEquals(CertificationVideoActivity.class, opened(tapLater(a, R.id.start)));
    }

    @Test
    public void recordPreviewReRecordAndSubmitVideo() throws Exception {
        TestApp.signIn("13800000103", "Amy", 2);
        ShadowEnvironment.addExternalDir(photos.getRoot().getPath()); // the device's shared storage
        CertificationVideoActivity rec = Robolectric.buildActivity(CertificationVideoActivity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Kept so a later identity check can tell whether a new permission request was made.
        Object asked = shadowOf(rec).getLastRequestedPermission();
        // Setup has already asked for camera and audio with request code 104; the results below
        // are delivered with the same code.
        assertEquals(104, shadowOf(rec).getLastRequestedPermission().requestCode);
        // a plain denial: the system would still show the request
        for (String permission : camera) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // A denial while a rationale would still show leads to an explanation dialog instead of
        // finishing.
        rec.onRequestPermissionsResult(104, camera, denied);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, idling lets the recorder ask again.
        shadowOf(Looper.getMainLooper()).idle();
        // A different request object proves a fresh request was made.
        assertNotSame(asked, shadowOf(rec).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        // Permissions are granted first, so the granted result matches what the system now
        // reports.
        rec.onRequestPermissionsResult(104, camera, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        tap(rec, R.id.record);
        assertEquals("请大声说出“茶颜”两个字", text(rec, R.id.content));
        // Stopping right after starting is ignored: no screen opens.
        assertNull(tap(rec, R.id.stop_record));
        // Four seconds of looper time pass, and the stop label then reads the asserted text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("点击停止 11", text(rec, R.id.stop_record));
        // Once stop is allowed it opens the preview and finishes the recorder.
        Intent preview = tap(rec, R.id.stop_record);
        assertEquals(PreviewVideoActivity.class, opened(preview));
        assertTrue(rec.isFinishing());
        // The path extra must name a non-empty recorded file.
        assertTrue(new File(preview.getStringExtra("path")).length() > 0);

        PreviewVideoActivity p = Robolectric.buildActivity(PreviewVideoActivity.class, preview).setup().get();
        // Re-record reopens the recorder and finishes this preview.
        assertEquals(CertificationVideoActivity.class, opened(tap(p, R.id.re_record)));
        assertTrue(p.isFinishing());
        // The first preview has finished, so a fresh instance is built from the same intent to
        // test submit.
        PreviewVideoActivity again = Robolectric.buildActivity(PreviewVideoActivity.class, preview).setup().get();
        tap(again, R.id.submit);
        // The upload runs off the main thread; finishing marks its completion.
        TestApp.waitUntil(again::isFinishing);
        JsonObject user = Store.user("13800000103");
        assertEquals("1", user.get("goddess").getAsString());
        // The backend marks the goddess flag and stores a video key under videos/real/ that exists
        // in Qiniu.
        assertTrue(user.get("goddessVideo").getAsString().startsWith("videos/real/"));
        assertNotNull(Qiniu.file(user.get("goddessVideo").getAsString()));

        CertificationActivity goddess = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // A new goddess page now shows the in-progress label.
        TestApp.waitUntil(() -> "认证中".equals(text(goddess, R.id.start)));
        assertNull(tapLater(goddess, R.id.start));
        // While in progress, start opens nothing and only toasts.
        assertEquals("认证中或已认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraDeniedForGoodIsNotAskedAgain() throws Exception {
        TestApp.signIn("13800000104", "Ada", 2);
        CertificationVideoActivity rec = Robolectric.buildActivity(CertificationVideoActivity.class).setup().get();
        Object asked = shadowOf(rec).getLastRequestedPermission();
        // "don't ask again": denied with no rationale to show
        rec.onRequestPermissionsResult(104, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The same request object means the recorder did not ask again; it finishes instead.
        assertSame(asked, shadowOf(rec).getLastRequestedPermission());
        assertTrue(rec.isFinishing());
    }
}
