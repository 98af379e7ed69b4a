/*
 * Plays back a recorded video whose file path arrives in the "path" extra, and lets the user
 * either record again or submit it. Submitting first uploads the file to Qiniu cloud storage under
 * a generated key. Only after a successful upload does it send that key, with the user's stored
 * phone and id, to the backend. The backend's reply decides whether the screen closes with a
 * success tip or stays open showing the server's message.
 */
package com.galbeto.youyue.activity.face;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.RegisteredBean;
import com.galbeto.youyue.common.DateUtil;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.TimeUtils;
import com.galbeto.youyue.common.ClickUtils;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.utils.qiniu.QiniuAuth;
import com.galbeto.youyue.utils.qiniu.QiniuBucketConfig;
import com.galbeto.youyue.utils.qiniu.QiniuKeys;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewVideoActivity extends BaseActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.re_record)
    TextView recordView;
    @BindView(R.id.submit)
    TextView commitView;

    /**
     * Absolute path of the video file as put by CertificationVideoActivity; used both for playback
     * and for upload.
     */
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        ButterKnife.bind(this);
        videoPath = getIntent().getStringExtra("path");
        initView();
    }

    private void initView() {
        // Playback starts as soon as the screen opens.
        Uri uri = Uri.parse(videoPath);
        videoView.setVideoURI(uri);
        videoView.start();
    }

    public void uploadVideo(String videoPath){
        // The object key is videos/real/, then a folder from DateUtil.currentTimeString, then a
        // name from the formatted current date-time plus .mp4. The same key is later sent to the
        // backend.
        String key = "videos/real/" + DateUtil.currentTimeString() + "/" +  TimeUtils.formatTimestamp(DateUtil.currentDateTimeString()) + ".mp4";
        // The upload token is signed on the device and is valid only for this bucket and key.
        String token = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY)
                .uploadToken(QiniuBucketConfig.BUCKET, key);
        // UploadOptions passes no extra params and no MIME type, turns the CRC check off, ignores
        // progress and gives no cancellation signal.
        new UploadManager(QiniuBucketConfig.CONFIG)
                .put(videoPath, key, token, (s, info, response) -> {
                        LogUtils.v("qiniu", s + ",\r\n " + info + ",\r\n " + response);
                        // Only a successful upload reaches the backend; any failure shows a toast
                        // and the user can submit again.
                        if(info.isOK()){
                            submitVerification(key);
                        }else {
                            showToast("认证失败，请重新提交认证");
                        }
                    }, new UploadOptions(null, null, false, (key1, percent) -> {

                    }, null)
                );
    }
    @OnClick({R.id.re_record, R.id.submit})
    public void onViewClicked(View view) {
        // Repeated taps on the same button, as judged per view id by ClickUtils, are ignored so
        // that one submit does not upload twice.
        if (ClickUtils.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.re_record:
                // Opens a fresh recorder and closes this preview, so back does not return to the
                // old video.
                startActivity(new Intent(PreviewVideoActivity.this,CertificationVideoActivity.class));
                finish();
                break;
            case R.id.submit:
                uploadVideo(videoPath);
                break;
        }
    }

    private void submitVerification(String key){
        JSONObject jsonObject = new JSONObject();
        try {
            // loginNo and imgName both carry the stored phone, and imgUrl carries the storage key
            // rather than a full URL. Missing preferences fall back to empty strings.
            jsonObject.put("loginNo", SpUtils.get(PreviewVideoActivity.this,"userPhone", ""));
            jsonObject.put("userinfoId",SpUtils.get(PreviewVideoActivity.this,"userId",""));
            jsonObject.put("imgName", SpUtils.get(PreviewVideoActivity.this,"userPhone", ""));
            jsonObject.put("imgUrl",key);
        }catch (JSONException e){
            e.printStackTrace();
        }
        LogUtils.i("女神认证========",jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
               jsonObject.toString());
        // The request runs on the IO scheduler; the callbacks run on the main thread so they can
        // update the UI.
        ApiClient.getBackEndService().uploadGoddessFile(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<RegisteredBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                            showLoading("发布中...");
                    }

                    @Override
                    public void onNext(BaseBean<RegisteredBean> bean) {
                        dismissLoading();
                        LogUtils.i("女神认证===",bean.toString());
                        // Code "10000" is the only success. Any other code keeps the screen open
                        // and shows the server's message.
                        if("10000".equals(bean.getCode())){
                            showTips(R.drawable.tips_success, "上传成功");
                            finish();
                        } else {
                            showTips(R.drawable.tips_warning, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is dismissed on every ending path: onNext, onError
                        // and onComplete.
                        dismissLoading();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }
}
