/*
 * A Glide transformation that shrinks the image and blurs the small copy. Glide keys its cache on
 * radius and sampling through equals, hashCode and updateDiskCacheKey.
 */
package com.galbeto.youyue.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 用于磨砂: shrinks the image by sampling, then box-blurs it with the given radius (in pixels of
 * the shrunk image). The result stays small; the ImageView scales it up.
 */
public class BlurTransformations extends BitmapTransformation {

    /**
     * Part of every cache key, so changing it invalidates results cached under the old key.
     */
    private static final String ID = "com.galbeto.youyue.widgets.BlurTransformations";

    private final int radius;
    private final int sampling;

    public BlurTransformations(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division, floored at 1 pixel. Example: 1080×720 with sampling 4 gives 270×180,
        // and an image narrower than sampling still gets one column.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The filter flag scales down with bilinear filtering instead of dropping pixels.
        new Canvas(bitmap).drawBitmap(toTransform, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A horizontal pass followed by a vertical pass averages a square of (2·radius+1)² pixels.
        // Two passes cost 2·(2·radius+1) reads per pixel instead of that square.
        pixels = boxBlur(boxBlur(pixels, width, height, true), width, height, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages every pixel with its neighbours up to radius away along rows (or columns), channel
     * by channel. Neighbours outside the image are left out of the average.
     */
    private int[] boxBlur(int[] in, int width, int height, boolean rows) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Offset 0 always lies inside the image, so n is never 0. A radius of 0 copies the
                // pixels unchanged.
                for (int k = -radius; k <= radius; k++) {
                    int xx = rows ? x + k : x;
                    int yy = rows ? y : y + k;
                    if (xx < 0 || xx >= width || yy < 0 || yy >= height) {
                        continue;
                    }
                    // Example with radius 1: red values 30, 60 and 90 in a row average to 60,
                    // while at the left edge only 30 and 60 count, giving 45.
                    int c = in[yy * width + xx];
                    // The unsigned shift keeps alpha in the range 0 to 255.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same radius and sampling are equal, so they share cached results.
        return o instanceof BlurTransformations && ((BlurTransformations) o).radius == radius
                && ((BlurTransformations) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(CHARSET));
    }
}
