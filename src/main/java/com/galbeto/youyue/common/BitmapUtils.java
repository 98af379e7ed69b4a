/*
 * Shrinks picked photos before upload. Each decode first reads only the image bounds, then decodes
 * with a power-of-two sample size that fits 1080 x 1920. A path goes through resolveSource and
 * loadBitmap, which reads through the ContentResolver, so both files and content Uris work.
 * addMaskOverlay returns a watermarked copy, and saveBitmapToFile writes it as a JPEG at quality
 * 90 into a temp file in the cache folder.
 */
package com.galbeto.youyue.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picked photos are decoded at most about 1080 x 1920, then saved as JPEG files in the cache for
 * upload.
 */
public class BitmapUtils {
    private static final int MAX_WIDTH = 1080;
    private static final int MAX_HEIGHT = 1920;

    public static Bitmap decodeSampledFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; sampleSize
        // needs those two values.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options);
        // Must be reset, or the second decode would also return only bounds and a null bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    // Halves the size until it fits, so e.g. 4000 x 3000 is read at 1000 x 750
    private static int sampleSize(BitmapFactory.Options options) {
        int sampleSize = 1;
        // When the bounds decode fails, outWidth and outHeight are -1, so the loop never runs and
        // the size stays 1. Portrait 3000 x 4000 also ends at 4 (750 x 1000).
        while (options.outWidth / sampleSize > MAX_WIDTH || options.outHeight / sampleSize > MAX_HEIGHT) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * A plain path becomes a file Uri; a string that already has a scheme (content://) is kept.
     */
    public static Uri resolveSource(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    /**
     * Returns null when the source cannot be read.
     */
    public static Bitmap loadBitmap(Context context, Uri source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            // Each pass opens its own stream because the first decode consumes it and the stream
            // cannot be rewound.
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                // decodeStream returns null for data that is not an image. A missing source throws
                // FileNotFoundException, an IOException, and also yields null.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a copy with the app's name written in the lower right corner as a watermark.
     */
    public static Bitmap addMaskOverlay(Context context, Bitmap bitmap) {
        // Copied as mutable because Canvas needs a mutable bitmap. The input is left untouched and
        // still belongs to the caller.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 160 of 255 makes the text white at about 63% opacity.
        paint.setColor(Color.argb(160, 255, 255, 255));
        // One twentieth of the width with a floor of 12 px. A 1000 x 750 image gets 50 px text and
        // a 25 px margin, so the text ends at x 975 on baseline y 725.
        paint.setTextSize(Math.max(12, result.getWidth() / 20f));
        // With RIGHT alignment, x marks where the text ends, and y is its baseline.
        paint.setTextAlign(Paint.Align.RIGHT);
        float margin = paint.getTextSize() / 2;
        canvas.drawText(context.getString(R.string.app_name), result.getWidth() - margin, result.getHeight() - margin, paint);
        return result;
    }

    /**
     * Saves to a new file in the cache folder; returns null when it cannot be written.
     */
    public static File saveBitmapToFile(Bitmap bitmap) {
        try {
            // createTempFile adds a unique part to every name, so repeated saves never overwrite
            // one another. The files stay until CacheManager.clearCache empties the cache folder.
            File file = File.createTempFile("upload_", ".jpg", BaseApplication.getAppContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
