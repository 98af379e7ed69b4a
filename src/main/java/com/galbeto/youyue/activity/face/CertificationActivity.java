/*
 * Shows a verification screen with three sample clips and a start button. Each clip is previewed
 * by a still frame and opens in an external player when tapped. Each time the screen resumes,
 * loadCertificationStatus posts the stored phone number to the backend, and the reply sets
 * verifyState and the start label on the main thread. A tap on start either opens
 * CertificationVideoActivity or only shows a toast, depending on verifyState.
 */
package com.galbeto.youyue.activity.face;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.common.ClickUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TitleBuilder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationActivity extends BaseActivity {

    // appended to a video URL to fetch a still frame of it as preview image
    private static final String frameSnapshotSuffix = "?vframe/jpg/offset/1";
    /**
     * Each URL is used twice: with frameSnapshotSuffix appended for its preview in initView, and
     * bare for playback in onViewClicked, so changing a URL changes both the preview and the clip
     * played.
     */
    private static final String correctVideoUrl = "http://media.example/videos/real/Correct.mp4";
    private static final String error1VideoUrl = "http://media.example/videos/real/error-1.mp4";
    private static final String error2VideoUrl = "http://media.example/videos/real/error-2.mp4";
 
    @BindView(R.id.preview_right)
    ImageView preview_right;
    @BindView(R.id.preview_wrong_1)
    ImageView preview_wrong_1;
    @BindView(R.id.preview_wrong_2)
    ImageView preview_wrong_2;

    @BindView(R.id.start)
    TextView start;


    /**
     * Starts at 0 and changes only on a successful status reply, so until that reply arrives a tap
     * on start acts as in the unverified case.
     */
    private int verifyState;/* 0: 未认证, 1：认证中， 2：已认证， 3: 认证失败*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // Binding must come before initView, which loads images into the preview fields the
        // binding fills.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("女神认证")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // If the frame image fails to load, Glide puts broken_picture in the view instead of
        // leaving it empty.
        Glide.with(CertificationActivity.this)
                .load(correctVideoUrl + frameSnapshotSuffix)
                .error(R.drawable.broken_picture)
                .into(preview_right);
        Glide.with(CertificationActivity.this)
                .load(error1VideoUrl + frameSnapshotSuffix)
                .error(R.drawable.broken_picture)
                .into(preview_wrong_1);
        Glide.with(CertificationActivity.this)
                .load(error2VideoUrl + frameSnapshotSuffix)
                .error(R.drawable.broken_picture)
                .into(preview_wrong_2);

    }

    private void openVideo(String videoUrl) {
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        Log.e("VideoPlayer", "openVideo => video = " + videoUrl);
        // For a URL ending in Correct.mp4 the extension is mp4, which the platform MIME table maps
        // to a video type; an extension with no mapping gives a null type.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(videoUrl);
        String type = singleton.getMimeTypeFromExtension(fileExtension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Data and type are set before the handler lookup, so it finds a player for the video. If
        // no handler is found the tap has no visible effect; a failed launch shows a toast.
        Uri uri = Uri.parse(videoUrl);
        intent.setDataAndType(uri, type);
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {
                showToast("无法播放视频");
            }
        }
    }

    @OnClick({R.id.start, R.id.video_right, R.id.video_wrong_1, R.id.video_wrong_2})
    public void onViewClicked(View view) {
        // Runs before the switch, so every bound view, start included, goes through this check on
        // top of the binding's debouncing listeners.
        if (ClickUtils.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.video_right:
                openVideo(correctVideoUrl);
                break;
            case R.id.video_wrong_1:
                openVideo(error1VideoUrl);
                break;
            case R.id.video_wrong_2:
                openVideo(error2VideoUrl);
                break;
            case R.id.start:
                startVerification();
                break;
            default:
                break;
        }
    }

    private void startVerification() {
        // Only states 1 and 2 block the flow; 0, 3 and any other value open
        // CertificationVideoActivity, so a failed verification can be tried again.
        if (verifyState == 1 || verifyState == 2) {
            showToast("认证中或已认证");
        } else {
            Intent intent = new Intent(this, CertificationVideoActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 加载认证状态
     */
    public void loadCertificationStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginNo", SpUtils.get(this, "userPhone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("个人资料=====", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The request runs on the io scheduler and its callbacks on the main thread, so the
        // observer can update views directly.
        ApiClient.getBackEndService().loginByUserId(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("数据加载中...");
            }

            @Override
            public void onNext(LoginBean bean) {
                // dismissLoading is called in onNext, onError and onComplete, so the indicator
                // shown in onSubscribe is hidden on whichever path ends the call.
                dismissLoading();
                LogUtils.log("个人资料=========", bean.toString());
                if ("10000".equals(bean.getCode())) {

                    // verifyState is set before the label, and the label branches cover only 0 to
                    // 3. For example, a reply of "2" sets verifyState to 2 and the text to 已认证,
                    // after which start only shows a toast; any other number updates verifyState
                    // but leaves the old text.
                    verifyState = Integer.parseInt(bean.getData().getGoddess());
                    if ("1".equals(bean.getData().getGoddess())) {
                        start.setText("认证中");
                    } else if ("2".equals(bean.getData().getGoddess())) {
                        start.setText("已认证");
                    } else if ("3".equals(bean.getData().getGoddess())) {
                        start.setText("认证失败");
                    } else if ("0".equals(bean.getData().getGoddess())) {
                        start.setText("开始验证");
                    }

                } else {
                    // A code other than 10000 leaves verifyState and the label as they were and
                    // shows the server's message.
                    ToastUtil2.showToast(CertificationActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil2.showToast(CertificationActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the state each time the user comes
        // back, for example after leaving CertificationVideoActivity.
        loadCertificationStatus();
    }
}
