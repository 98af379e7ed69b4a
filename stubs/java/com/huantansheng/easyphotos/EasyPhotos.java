// Stand-in for EasyPhotos (not served): a plain picker returning chosen image files.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    /** Extra of the result Intent: the chosen files as ArrayList<Photo>. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /** No camera here: the "shot" is a file picked from the picker's folder. */
    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, null);
    }

    /**
     * isShowCamera is ignored, unlike EasyPhotos, which adds a camera cell to the album grid.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, imageEngine);
    }
}
