// Stand-in for EasyPhotos' album builder (not served): opens PickerActivity for a result.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class AlbumBuilder {
    private final Activity activity;
    private final ImageEngine imageEngine;
    String fileProviderAuthority;
    private int count = 1;

    AlbumBuilder(Activity activity, ImageEngine imageEngine) {
        this.activity = activity;
        this.imageEngine = imageEngine;
    }

    /**
     * Stored but never read here, unlike EasyPhotos, which uses it to give camera shots a
     * FileProvider URI.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(int requestCode) {
        PickerActivity.imageEngine = imageEngine;
        activity.startActivityForResult(new Intent(activity, PickerActivity.class).putExtra("count", count), requestCode);
    }
}
