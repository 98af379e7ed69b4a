/*
 * Saves images to shared storage in two ways. saveImage keeps its context and URL in static
 * fields, shows a progress dialog and starts a thread. That thread downloads the picture, encodes
 * it as JPEG into DCIM/Camera, then signals a Handler that closes the dialog and shows the result
 * as a toast. cacheImage instead copies a URL's bytes into a webViewCache folder on an AsyncTask
 * and reports the local path through ImageCallback.
 */
package com.galbeto.youyue.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

/**
 * 图片保存的文件夹工具
 */

public class ImageSaver{
    private static Context context;
    private static String imageUrl;
    /**
     * When imageUrl is empty, the runnable saves whatever bitmap this field still holds from an
     * earlier download.
     */
    private static Bitmap bitmap;
    private static ProgressDialog progressDialog;
    /**
     * Result text written by the worker thread and read by the handler after the message is sent.
     */
    private static String message;
    private static Runnable saveRunnable = new Runnable(){
        @Override
        public void run() {
            try{
                //网络图片
                if(!TextUtils.isEmpty(imageUrl)){
                   InputStream input = new URL(imageUrl).openStream();
                   bitmap = BitmapFactory.decodeStream(input);
                   input.close();
                }
                saveBitmapToGallery(bitmap);
                message = "图片保存成功！";
            }catch (IOException e) {
                message = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                // 如图片无法解码（bitmap 为 null）
                message = "图片保存失败！";
                e.printStackTrace();
            }
            // Sent after success or failure, so the progress dialog is closed either way.
            handler.sendMessage(handler.obtainMessage());
        }
    };

    /**
     * 保存图片到相册
     */
    public static void saveBitmapToGallery(final Bitmap icon) throws IOException {
        //创建文件夹
        File appDir = new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A random UUID name means repeated saves of the same image create separate files rather
        // than overwriting one.
        String fileName = UUID.randomUUID().toString()+".jpg";
        File file = new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"+fileName);
        //保存文件
        FileOutputStream fos = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        // Encoded as JPEG at quality 80, whatever the source format was.
        icon.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();

        //更新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        // The media-scanner broadcast makes the new file appear in the gallery. It uses the
        // context stored by saveImage, so saveImage must run first.
        context.sendBroadcast(intent);
    }


    /**
     * 下载WebView中的图片【有缓存】
     *
     * @param imageUrl 目标Url
     * @param listener 成功回调
     */
    public static void cacheImage(final String imageUrl, final ImageCallback listener) {
        String dirName = "webViewCache";
        //创建文件夹
        File appDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + dirName);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The folder is created on the calling thread, and the download then runs off it.
        downloadFile(appDir.getPath(), imageUrl, listener);
    }

    /**
     * 下载文件
     *
     * @param dir      目标保存文件夹
     * @param fileUrl  目标Url
     * @param listener 成功回调
     */
    private static void downloadFile(final String dir, final String fileUrl, final ImageCallback listener) {
        LogUtils.debug("下载图片的url", fileUrl);
        LogUtils.debug("下载图片的url", dir);

        new AsyncTask<Void, Void, String>() {

            String fileName;
            InputStream input;
            OutputStream output;

            @Override
            protected String doInBackground(Void... params) {
                String[] split = fileUrl.split("/");
                fileName = split[split.length - 1];
                // 取Url最后一段的末尾部分作为缓存文件名
                fileName = fileName.substring(Math.max(0, fileName.length() - 20));
                // For a last segment "abcdefghijklmnopqrstuvwxyz.jpg" (30 chars), the name keeps
                // "klmnopqrstuvwxyz.jpg" and the file becomes klmnopqrstuvwxyz.jpg.png. Segments
                // of 20 chars or fewer are kept whole.
                final File file = new File(dir + File.separator + fileName + ".png");
                // An existing file is treated as a cache hit and returned without any network
                // access.
                if (file.exists()) return file.getPath();
                try {
                    URL url = new URL(fileUrl);
                    input = url.openStream();
                    if (input == null) {
                        return null;
                    }
                    output = new FileOutputStream(file);
                    // Copies raw bytes in 1 KB chunks, so the file holds whatever the server sent
                    // despite the .png suffix.
                    byte[] buffer = new byte[1024];
                    int b;
                    while ((b = input.read(buffer)) != -1) {
                        output.write(buffer, 0, b);
                    }
                    LogUtils.debug("OK??", "----------");
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // 下载失败：删除不完整的文件，不回调
                    file.delete();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                    return null;
                }
                return file.getPath();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Runs on the main thread. A null result from a failed download skips the
                // callback, so callers get no error notice.
                if (result != null) listener.onResult(result);
            }
        }.execute();
    }

    /**
     * The static context and URL set here are read later by both the worker thread and the
     * handler.
     */
    public static void saveImage(Context mContext, String url) {
        context = mContext;
        imageUrl = url;
        progressDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        new Thread(saveRunnable).start();
    }


    /**
     * 实现此接口获得成功通知
     */

    public interface ImageCallback {

        /**
         * listener
         *
         * @param filePath 本地文件路径
         */
        void onResult(String filePath);
    }

    /**
     * Created with no Looper argument, so messages are handled on the looper of the thread that
     * initialised this class.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            Log.d("图片保存====",message);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    };
}
