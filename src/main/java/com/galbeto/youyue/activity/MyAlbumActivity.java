/*
 * Keeps two parallel lists, imageUrls and imageIds, which loadAlbum refills from the profile reply
 * and which GridViewTwoAdapter and the pager intent share. Adding a photo runs as a chain.
 * onViewClicked opens the picker with the remaining quota, and onActivityResult uploads each
 * picked file under its own key. Each successful upload calls addToAlbum, and each successful add
 * reloads the lists. Every server call goes through call, which subscribes on the IO scheduler and
 * delivers on the main thread.
 */
package com.galbeto.youyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.photobag.ImagePagerActivity;
import com.galbeto.youyue.adapter.GridViewTwoAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.bean.RegisteredBean;
import com.galbeto.youyue.common.AlbumUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.utils.qiniu.QiniuAuth;
import com.galbeto.youyue.utils.qiniu.QiniuBucketConfig;
import com.galbeto.youyue.utils.qiniu.QiniuKeys;
import com.galbeto.youyue.widgets.MyGridView;
import com.galbeto.youyue.widgets.TitleBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的相册: the grid of my album photos (at most 9). icon_choose adds photos: EasyPhotos picks them,
 * each goes to Qiniu and then to the album through uploadAlbumFile. A photo opens ImagePagerActivity,
 * where it can be deleted; the grid reloads on every resume.
 */
public class MyAlbumActivity extends BaseActivity {
    ImageView iconChoose;
    MyGridView mGridView;

    /**
     * Index i of imageUrls and imageIds is the same photo. Both are cleared and refilled together,
     * and the adapter gets these lists in onCreate and is afterwards only told to refresh.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();
    private final ArrayList<String> imageIds = new ArrayList<>();
    private GridViewTwoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        ButterKnife.bind(this);
        new TitleBuilder(this).setTitleText("我的相册").setLeftOnClickListener(v -> finish());
        adapter = new GridViewTwoAdapter(this, imageUrls, imageIds);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            // A position at or past the photo count is not a photo, so the tap is handled as an
            // add request.
            if (position >= imageUrls.size()) {
                onViewClicked(view);
                return;
            }
            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putExtra(ImagePagerActivity.IMAGE_INDEX, position);
            // The lists are copied into the intent, so the pager works on the photos as they were
            // at this tap.
            intent.putStringArrayListExtra(ImagePagerActivity.IMAGE_URLS, new ArrayList<>(imageUrls));
            intent.putStringArrayListExtra(ImagePagerActivity.IMAGE_ID, new ArrayList<>(imageIds));
            intent.putExtra(ImagePagerActivity.TAG, "0");
            intent.putExtra(ImagePagerActivity.IMAGE_TITLE, "查看照片");
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the pager resumes this screen, so this reload is how a deletion made
        // there reaches the grid.
        loadAlbum();
    }

    public void onViewClicked(View view) {
        // Nine is the cap, and the picker's count below is the room left; for example, 6 photos
        // allow 3 more.
        if (imageUrls.size() >= 9) {
            showToast("最多只能添加9张照片");
            return;
        }
        // The true argument adds a camera entry to the picker, and the file provider authority
        // lets captured photos be shared back.
        EasyPhotos.createAlbum(this, true, AlbumUtils.getImageEngine())
                .setFileProviderAuthority("com.galbeto.youyue.fileprovider")
                .setCount(9 - imageUrls.size())
                .start(101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK and data is handled; a cancelled pick changes nothing.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        // One UploadManager serves the whole batch. The loop only starts the uploads, and each
        // result arrives later through its own handler.
        UploadManager uploadManager = new UploadManager(QiniuBucketConfig.CONFIG);
        String phone = SpUtils.getString(this, "userPhone", "");
        for (int i = 0; i < photos.size(); i++) {
            // Keys combine the phone, the current millis and the loop index, for example
            // images/album/<phone>/<millis>_2.png; the index keeps keys distinct when photos in
            // one pass read the same millisecond.
            String key = "images/album/" + phone + "/" + System.currentTimeMillis() + "_" + i + ".png";
            String token = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY).uploadToken(QiniuBucketConfig.BUCKET, key);
            // Uploads finish independently and in any order, so each success triggers its own
            // addToAlbum and reload; a failure shows a toast for that file only.
            uploadManager.put(photos.get(i).path, key, token, (k, info, response) -> {
                if (info.isOK()) {
                    addToAlbum(k);
                } else {
                    showToast("上传失败");
                }
            }, null);
        }
    }

    /** Adds the uploaded key to my album, then reloads the grid. */
    private void addToAlbum(String key) {
        JSONObject json = new JSONObject();
        try {
            json.put("loginNo", SpUtils.getString(this, "userPhone", ""));
            json.put("userinfoId", SpUtils.getString(this, "userId", ""));
            json.put("imgName", SpUtils.getString(this, "userPhone", ""));
            json.put("imgUrl", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The album entry stores only the storage key. A code other than "10000" shows the server
        // message and skips the reload.
        call(ApiClient.getBackEndService().uploadAlbumFile(body(json)), (BaseBean<RegisteredBean> bean) -> {
            if ("10000".equals(bean.getCode())) {
                loadAlbum();
            } else {
                showToast(bean.getMsg());
            }
        });
    }

    /** My own profile (loginByUserId) carries the album. */
    private void loadAlbum() {
        JSONObject json = new JSONObject();
        try {
            json.put("loginNo", SpUtils.getString(this, "userPhone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On any code but "10000" the lists are left as they were, so the grid keeps showing the
        // last album it loaded.
        call(ApiClient.getBackEndService().loginByUserId(body(json)), (LoginBean bean) -> {
            if (!"10000".equals(bean.getCode())) {
                showToast(bean.getMsg());
                return;
            }
            // Clearing first makes each reload replace the album rather than append to it, so
            // repeated resumes never duplicate photos.
            imageUrls.clear();
            imageIds.clear();
            for (LoginBean.DataBean.AlbumUrlBean photo : bean.getData().getAlbumUrl()) {
                imageUrls.add(photo.getImgUrl());
                imageIds.add(photo.getId());
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Serves both requests: the JSON text as an application/json body.
     */
    private static RequestBody body(JSONObject json) {
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

    /**
     * Generic, so each request keeps its own reply type in onReply; any error, network or parsing,
     * never reaches onReply and ends in the same toast.
     */
    private <T> void call(Observable<T> request, Consumer<T> onReply) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onReply, e -> showToast("网络异常，请稍后重试"));
    }
}
