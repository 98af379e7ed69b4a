/*
 * Supplies the photo picker with one shared image engine that loads each thumbnail Uri into its
 * ImageView through Glide.
 */
package com.galbeto.youyue.common;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine the photo picker draws its thumbnails with: Glide.
 */
public class AlbumUtils {

    /**
     * Built once as a static. Glide.with(context) ties each load to that context's lifecycle, so
     * loads stop when the screen does.
     */
    private static final ImageEngine engine = new ImageEngine() {
        @Override
        public void loadPhoto(Context context, Uri uri, ImageView imageView) {
            Glide.with(context).load(uri).into(imageView);
        }
    };

    public static ImageEngine getImageEngine() {
        return engine;
    }
}
