/*
 * Verification runs in two steps. The camera result sets photoPath and shows a preview; submitting
 * uploads that file to Qiniu and then passes its key to updateAuthStatus. photoPath is the only
 * state shared by the steps, so submit is refused until a photo exists. The loading dialog opened
 * before the upload stays up through both steps. It is dismissed on upload failure, on the
 * server's reply, or on an error. On success the returned status is saved to preferences and the
 * screen closes.
 */
package com.galbeto.youyue.activity.face;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.RegisteredBean;
import com.galbeto.youyue.common.DateUtil;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.TimeUtils;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.utils.qiniu.QiniuAuth;
import com.galbeto.youyue.utils.qiniu.QiniuBucketConfig;
import com.galbeto.youyue.utils.qiniu.QiniuKeys;
import com.galbeto.youyue.widgets.TitleBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Real-person verification: iv_test takes a photo of the user's face, tv_submit uploads it and
 * marks the user as verified.
 */
public class FaceActivity extends BaseActivity {
    private static final int REQUEST_PHOTO = 501;

    TextView tvSubmit;
    ImageView ivTest;

    /**
     * Null until a photo is taken; a later shot replaces it, so only the latest photo is ever
     * submitted.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        ButterKnife.bind(this);
        new TitleBuilder(this).setTitleText("真人认证").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onClick(View view) {
        // An id other than the two handled falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.iv_test:
                EasyPhotos.createCamera(this).setFileProviderAuthority("com.galbeto.youyue.fileprovider").start(REQUEST_PHOTO);
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(photoPath)) {
                    showToast("请先拍摄本人正脸照片");
                    return;
                }
                uploadPhoto();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request is handled, and only when it came back with data.
        if (requestCode == REQUEST_PHOTO && data != null) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            // Only the first returned photo is used.
            photoPath = photos.get(0).path;
            Glide.with(this).load(photoPath).into(ivTest);
        }
    }

    private void uploadPhoto() {
        // The key is images/face/, then the current time string as a folder, then TimeUtils' form
        // of the current date-time as the file name, with .jpg.
        String key = "images/face/" + DateUtil.currentTimeString() + "/" + TimeUtils.formatTimestamp(DateUtil.currentDateTimeString()) + ".jpg";
        String token = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY).uploadToken(QiniuBucketConfig.BUCKET, key);
        // Shown before the upload starts and, on success, left up until updateAuthStatus gets its
        // reply.
        showLoading("认证中...");
        new UploadManager(QiniuBucketConfig.CONFIG).put(photoPath, key, token, (s, info, response) -> {
            // Logs the key, the response info and the body under the tag qiniu, whatever the
            // outcome.
            LogUtils.v("qiniu", s + ",\r\n " + info + ",\r\n " + response);
            if (info.isOK()) {
                // Only the storage key is sent to the server, not a full URL.
                updateAuthStatus(key);
            } else {
                dismissLoading();
                showToast("认证失败，请重新提交认证");
            }
        }, null);
    }

    private void updateAuthStatus(String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginNo", SpUtils.get(this, "userPhone", ""));
            jsonObject.put("imgUrl", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().updateAuthStatus(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<RegisteredBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<RegisteredBean> bean) {
                        dismissLoading();
                        if ("10000".equals(bean.getCode())) {
                            // The saved status is taken from the reply's data rather than set to a
                            // fixed value, and it is written under userIsAuthStatus.
                            SpUtils.put(BaseApplication.getAppContext(), "userIsAuthStatus", bean.getData().getIsAuthStatus());
                            showToast("真人认证已通过");
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here also close the dialog. photoPath is kept, so submit can be
                        // tapped again without a new photo.
                        dismissLoading();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
