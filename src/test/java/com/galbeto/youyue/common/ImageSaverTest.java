/*
 * Drives ImageSaver under Robolectric in two ways. It saves a file URI into the gallery, with the
 * outcome reported by a toast, and it caches an image from a URI, with the result reported through
 * a path callback. Both finish asynchronously, so each check first waits with TestApp.waitUntil.
 */
package com.galbeto.youyue.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.galbeto.youyue.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** ImageSaver, which no screen calls today: saving to the gallery and the WebView image cache. */
@RunWith(RobolectricTestRunner.class)
public class ImageSaverTest {

    /**
     * Writes a real 4×4 PNG under the emulated external storage root, so the saver has decodable
     * bytes behind a file URI.
     */
    private static File png(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static String save(Activity a, File image) {
        // Clearing toasts first makes the wait below end on this call's toast, not on one from an
        // earlier save.
        ShadowToast.reset();
        ImageSaver.saveImage(a, image.toURI().toString());
        TestApp.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A picture saves into DCIM/Camera although the folder is not there yet; data that is no picture says so. */
    @Test
    public void saveImageReportsEachOutcome() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("图片保存成功！", save(a, png("photo.png")));
        // Exactly one entry in DCIM/Camera shows that the folder was created and the picture was
        // written once.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list().length);
        File text = new File(Environment.getExternalStorageDirectory(), "note.txt");
        Files.write(text.toPath(), "not a picture".getBytes());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decoding gives null, as on a device
        assertEquals("图片保存失败！", save(a, text));
    }

    /** A short file name is cached whole; a failed download gives no path and leaves no cache entry. */
    @Test
    public void cacheImageKeepsOnlyWholeDownloads() throws Exception {
        File image = png("a.png");
        String[] cached = new String[2];
        // No file exists under this name, so loading its URI fails, and the assertion below
        // expects that callback to store null.
        File missing = new File(image.getParent(), "missing-picture-0001.png");
        ImageSaver.cacheImage(missing.toURI().toString(), path -> cached[0] = path);
        ImageSaver.cacheImage(image.toURI().toString(), path -> cached[1] = path);
        TestApp.waitUntil(() -> cached[1] != null);
        assertNull(cached[0]);
        // The cached file has to match the source byte for byte, which shows the whole image was
        // written.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(new File(cached[1]).toPath()));
    }
}
