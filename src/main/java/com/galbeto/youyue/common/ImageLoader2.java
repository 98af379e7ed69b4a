/*
 * Wraps Glide so a screen loads an image into an ImageView with one static call, and keeps a
 * helper that writes image bytes to external storage. Each loader starts with Glide.with(context),
 * which ties the request to that context's lifecycle. Each ends with into(imageView), which
 * fetches and decodes off the main thread. Avatar variants and loadUriImage prepend
 * Constants.BASE_URL, while the rest load the given url, Uri or resource as is. Variants differ
 * only in drawables, crop, a fixed 1024x1024 decode size and caching, and share no state.
 */
package com.galbeto.youyue.common;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;

import java.io.File;
import java.io.FileOutputStream;

public class ImageLoader2 {
    //加载普通图片
    public static void loadImage(Context context, String url, ImageView imageView) {
        // placeholder shows while loading and error shows on failure. DiskCacheStrategy.ALL stores
        // both the fetched bytes and the cropped result on disk, centerCrop fills the view and
        // trims the overflow, and dontAnimate drops the default crossfade.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.broken_picture)
                .error(R.drawable.broken_picture)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    //加载用户头像
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // The path is appended as is, so "a.jpg" loads Constants.BASE_URL + "a.jpg", and a null
        // url becomes the text "null" after the base. With no crop call, the ImageView's scale
        // type decides the fit.
        Glide.with(context)
                .load(Constants.BASE_URL + url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.touxiang)
                .error(R.drawable.touxiang)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImageWithError(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.broken_picture)
                .error(R.drawable.broken_picture)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImageResized(Context context, String url, ImageView imageView, int originalWidth, int originalHeight) {
        // override(1024, 1024) makes Glide decode to a fixed 1024x1024 target instead of the
        // view's measured size, and centerCrop then crops to that square, so every view gets the
        // same bitmap.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.broken_picture)
                .error(R.drawable.broken_picture)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(1024, 1024)
                .dontAnimate()
                .into(imageView);
    }

    //加载用户头像
    public static void loadAvatarResized(Context context, String url, ImageView imageView, int originalWidth, int originalHeight) {
        // There is no diskCacheStrategy call here, so Glide's default disk caching applies rather
        // than loadAvatar's ALL.
        Glide.with(context)
                .load(Constants.BASE_URL + url)
                .centerCrop()
                .override(1024, 1024)
                .placeholder(R.drawable.touxiang)
                .error(R.drawable.touxiang)
                .dontAnimate()
                .into(imageView);
    }

    //加载uri格式图片
    public static void loadUriAvatar(Context context, Uri url, ImageView imageView) {
        // Loads the Uri itself, such as a content or file Uri, with no base prefix, and shows
        // broken_picture rather than the avatar drawable.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.broken_picture)
                .error(R.drawable.broken_picture)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    //加载图片，宽高参数未使用，固定为1024
    public static void loadImageSized(Context context, String url, ImageView imageView, int originalWidth, int originalHeight) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.broken_picture)
                .error(R.drawable.broken_picture)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(1024, 1024)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImageSizedWithError(Context context, String url, ImageView imageView, int originalWidth, int originalHeight) {
        Uri.parse(url);
        // skipMemoryCache(true) bypasses Glide's memory cache while the disk cache still keeps
        // ALL, so a repeated load is read back from disk instead of memory.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(1024, 1024)
                .placeholder(R.drawable.broken_picture)
                .error(R.drawable.broken_picture)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadAvatarWithError(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(Constants.BASE_URL + url)
                .centerCrop()
                .placeholder(R.drawable.touxiang)
                .error(R.drawable.touxiang)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadAvatarSized(Context context, String url, ImageView imageView, int originalWidth, int originalHeight) {
        Uri.parse(url);
        // Uses the same caching and 1024x1024 crop as loadImageSizedWithError, on the prefixed
        // path, with broken_picture as its drawable.
        Glide.with(context)
                .load(Constants.BASE_URL + url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(1024, 1024)
                .placeholder(R.drawable.broken_picture)
                .error(R.drawable.broken_picture)
                .dontAnimate()
                .into(imageView);
    }

    //加载应用中的图片
    public static void loadResourceImage(Context context, int source, ImageView imageView) {
        // source is a resource id, and no placeholder, error drawable or disk strategy is set.
        Glide.with(context)
                .load(source)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    public static void loadUriImage(Context context,android.net.Uri uri, ImageView imageView) {
        // Concatenation calls the Uri's toString, so its full text follows Constants.BASE_URL.
        // With the memory cache skipped and DiskCacheStrategy.NONE, nothing is cached and every
        // call fetches again.
        Glide.with(context)
                .load(Constants.BASE_URL + uri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .placeholder(R.drawable.touxiang)
                .error(R.drawable.touxiang)
                .dontAnimate()
                .into(imageView);
    }

    //加载用户头像
    public static void loadAvatarFixed(Context context, String url, ImageView imageView, int rePlaceHolder) {
        // rePlaceHolder is a drawable id that the caller picks, shown both while loading and on
        // failure.
        Glide.with(context)
                .load(Constants.BASE_URL + url)
                .centerCrop()
                .placeholder(rePlaceHolder)
                .error(rePlaceHolder)
                .dontAnimate()
                .into(imageView);
    }


    /**
     * Writes bytes to name inside the directory file, creating the directory first. An existing file
     * with that name is overwritten.
     */
    private static void saveImage(FragmentActivity activity, File file, String name, byte[] bytes) throws Exception {
        // When storage is not MEDIA_MOUNTED, nothing is written. Only the second toast shows, and
        // the method returns normally.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //文件保存的路径和名称
            String filePath = file.getPath();
            // FileOutputStream does not create directories, so missing parents are made first.
            if (!file.exists()) {
                file.mkdirs();
            }
            // For example, directory /sdcard/pics and name a.png give /sdcard/pics/a.png.
            String fileRealPath = filePath + "/" + name;
            // An IOException from opening or writing propagates through the throws clause, and
            // then no toast is shown.
            FileOutputStream fileOutputStream = new FileOutputStream(fileRealPath);
            fileOutputStream.write(bytes);
            fileOutputStream.close();
            Toast.makeText(activity, "图片已成功保存到" + filePath, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }

}
