// Stand-in for EasyPhotos' ImageEngine (not served): how the picker loads a thumbnail.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Declares only loadPhoto, while EasyPhotos' interface also declares GIF and bitmap loading.
 */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
