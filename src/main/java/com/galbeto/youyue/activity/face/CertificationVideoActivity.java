/*
 * Records a short front-camera video with CameraX and passes the saved file to
 * PreviewVideoActivity for review. Control flows from onCreate to a permission check. Once camera
 * and microphone are allowed, startCamera is posted to run after layout and binds a preview and a
 * VideoCapture use case to this activity. The record button creates a file and startRecording runs
 * a 15-second timer alongside the capture; the stop button or the timer's end calls stopRecording.
 * The save or error callback restores the idle layout through MessageHandler, and the shared
 * recording flag tells onDestroy whether anything is still running.
 */
package com.galbeto.youyue.activity.face;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraX;
import androidx.camera.core.Preview;
import androidx.camera.core.PreviewConfig;
import androidx.camera.core.VideoCapture;
import androidx.camera.core.VideoCaptureConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.widgets.TitleBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class CertificationVideoActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    private static final int recordLimit = 10;
    private CountDownTimer countDownTimer;
    /**
     * Seconds left in the current recording. startRecording resets it to 15 and every timer tick
     * lowers it by one; the stop button reads it to refuse early stops.
     */
    private int countdown = 15;
    /**
     * Set only by startCamera, which startRecording and stopRecording rely on, so the camera must
     * be bound before the record button is clicked.
     */
    private VideoCapture videoCapture;
    private File outputFile;
    /**
     * CAMERA feeds the preview and the video; RECORD_AUDIO feeds the stereo sound track configured
     * in startCamera.
     */
    private static final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * True between showRecordingUi and showIdleUi; onDestroy checks it to decide whether a
     * recording and its timer still need stopping.
     */
    private boolean recording = false;
    /**
     * Created with the activity on the main thread, so its messages are handled there even when
     * capture callbacks arrive on another thread.
     */
    private MessageHandler handler = new MessageHandler(this);

    /**
     * Maps message codes to UI states: 1 gives the idle layout, 2 the recording layout, and any
     * other code is ignored. It is static so MessageHandler can call it without holding a strong
     * reference to the activity.
     */
    private static void handleUiMessage(Message msg, CertificationVideoActivity activity) {
        switch (msg.what) {
            case 1:
                activity.showIdleUi();
                break;
            case 2:
                activity.showRecordingUi();
                break;
        }

    }

    @BindView(R.id.view_finder)
    TextureView viewFinder;
    @BindView(R.id.content)
    TextView contentText;
    @BindView(R.id.record)
    TextView recordButton;
    @BindView(R.id.stop_record)
    TextView stopButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_video);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        new TitleBuilder(this)
                .setTitleText("女神认证")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        checkPermissionsAndStart();
    }

    private void checkPermissionsAndStart() {
        // Posting to viewFinder defers startCamera until the view has been laid out, so its
        // measured width and height are known.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, permissions)) {
            viewFinder.post(this::startCamera);
        } else {
            // The answer comes back through onRequestPermissionsResult under request code 104.
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "请允许开启录像权限，以便上传女神视频",
                    104, permissions);
        }
    }

    private void showRecordingUi() {
        recording = true;
        recordButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        contentText.setText(Html.fromHtml("<font color = '#5C4247'>请大声说出“</font>" +
                "<font color = '#FF5B7D'>茶颜</font><font color = '#5C4247'>”两个字</font>"));
    }

    private void showIdleUi() {
        recordButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        contentText.setText("请保持正脸对准屏幕");
        recording = false;
    }

    /**
     * Counter-rotates the preview around the view's center by the display rotation. For example,
     * with the display at ROTATION_90 the content is turned by -90 degrees; any other value leaves
     * the rotation at 0.
     */
    private void applyPreviewTransform() {
        Matrix matrix = new Matrix();
        float centerX = viewFinder.getWidth() / 2f;
        float centerY = viewFinder.getHeight() / 2f;

        float rotationDegrees = 0;
        switch (viewFinder.getDisplay().getRotation()) {
            case Surface.ROTATION_0:
                rotationDegrees = 0;
                break;
            case Surface.ROTATION_90:
                rotationDegrees = 90;
                break;
            case Surface.ROTATION_180:
                rotationDegrees = 180;
                break;
            case Surface.ROTATION_270:
                rotationDegrees = 270;
                break;
        }
        matrix.postRotate(-rotationDegrees, centerX, centerY);

        viewFinder.setTransform(matrix);
    }

    @SuppressLint("RestrictedApi")
    public void startCamera() {
        // 1. CameraX 预览 - CameraX Preview
        int widthPixels = viewFinder.getMeasuredWidth();
        int heightPixels = viewFinder.getMeasuredHeight();
        Size screenSize = new Size(widthPixels, heightPixels);
        Rational screenAspectRatio = new Rational(widthPixels, heightPixels);
        Log.d("nora","Metrics: metrics.widthPixels "+widthPixels+ "x metrics.heightPixels " + heightPixels);

        PreviewConfig previewConfig = new PreviewConfig.Builder().setTargetAspectRatio(screenAspectRatio).setTargetResolution(screenSize).setLensFacing(CameraX.LensFacing.FRONT).build();
        Preview preview = new Preview(previewConfig);
        preview.setOnPreviewOutputUpdateListener(
                output -> {
                    // 将该输出流放置 Preview
                    ViewGroup parent = (ViewGroup) viewFinder.getParent();
                    // Re-adding the view at index 0 keeps the view finder first among its parent's
                    // children, so siblings such as the buttons draw above the preview.
                    parent.removeView(viewFinder);
                    parent.addView(viewFinder, 0);
                    viewFinder.setSurfaceTexture(output.getSurfaceTexture());
                    applyPreviewTransform();
                });

        // 2. 相机录制 - CameraX Record
        VideoCaptureConfig videoCaptureConfig = new VideoCaptureConfig.Builder()
                .setMaxResolution(new Size(960, 480))
                .setBitRate(1_200_000)
                .setAudioSampleRate(48_000)
                .setAudioChannelCount(2)
                .setLensFacing(CameraX.LensFacing.FRONT).build();
        // Recording is capped at 960x480, 1.2 Mbit/s video and 48 kHz stereo audio from the front
        // camera. Binding both use cases to this activity ties the camera to its lifecycle.
        videoCapture = new VideoCapture(videoCaptureConfig);

        // 3. 绑定 CameraX 时传递配置信息
        CameraX.bindToLifecycle(this, preview, videoCapture);
    }



    @Override
    protected void onDestroy() {
        // Left during a recording: the countdown and the recording stop with the screen.
        if (recording) {
            stopRecording();
        }
        super.onDestroy();
    }

    @OnClick({R.id.record, R.id.stop_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record:
                // Each recording gets a new file named by the current time in milliseconds plus
                // .mp4, placed in the first external media directory.
                outputFile = new File(getExternalMediaDirs()[0], System.currentTimeMillis() + ".mp4");
                startRecording(outputFile);
                break;
            case R.id.stop_record:
                // Stops are refused until three ticks have lowered countdown from 15 to 12, so a
                // recording runs for at least about three seconds.
                if(countdown>12){
                    return;
                }
                stopRecording();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        Log.e("HomeActivity", "获取成功的权限" + list);
        // Same deferral as in checkPermissionsAndStart, because the view may not be measured yet.
        viewFinder.post(this::startCamera);
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        Log.e("HomeActivity", "获取失败的权限" + list);
        // "Don't ask again" denies every new request at once, so asking again would loop; the
        // screen cannot record without the camera and closes.
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            showToast("请在系统设置中开启相机和录音权限");
            finish();
            return;
        }
        // Otherwise the request repeats with the same rationale until the user grants it or denies
        // it permanently.
        pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "请允许开启录像权限，以便上传女神视频",
                104, permissions);
    }

    @SuppressLint("RestrictedApi")
    public void stopRecording() {
        // startRecording must have run first, since it creates countDownTimer. Cancelling the
        // timer first keeps onFinish from calling this a second time; the save or error callback
        // then restores the idle UI.
        countDownTimer.cancel();
        videoCapture.stopRecording();
    }

    @SuppressLint("RestrictedApi")
    public void startRecording(File file) {
        // Sets a 15-second limit: the timer runs countdown * 1000 = 15000 ms, ticks once per
        // second, and its onFinish stops the recording automatically.
        countdown = 15;
        showRecordingUi();
        countDownTimer = new CountDownTimer(countdown * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d("nora_getcode", "[millisUntilFinished] is " + millisUntilFinished);
                countdown--;
                // The label shows one more than countdown, so after the first tick lowers it to 14
                // the label reads 15.
                stopButton.setText("点击停止 "+(countdown+1));
            }

            @Override
            public void onFinish() {
                LogUtils.d("nora_getcode", "[] is ");
                stopRecording();
            }
        };
        countDownTimer.start();
        videoCapture.startRecording(file, new VideoCapture.OnVideoSavedListener() {
            @Override
            public void onVideoSaved(@NonNull File file) {
                // Goes through the handler rather than calling showIdleUi directly, so the UI
                // change runs on the main thread.
                handler.sendMessage(handler.obtainMessage(1));
                // Left with back while recording: onDestroy stopped the recording, and no preview
                // opens after the user has gone.
                if (isFinishing()) {
                    return;
                }
                // Only the saved file's absolute path is passed on. This screen finishes so that
                // back from the preview does not return here.
                Intent intent = new Intent(CertificationVideoActivity.this,PreviewVideoActivity.class);
                intent.putExtra("path",file.getAbsolutePath());
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(@NonNull VideoCapture.VideoCaptureError videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                // As on success, the idle layout comes back through the handler so the user can
                // record again.
                handler.sendMessage(handler.obtainMessage(1));
                // The failed recording's countdown must not run on into the next recording.
                countDownTimer.cancel();
                runOnUiThread(() -> showToast("视频录制失败，请重试"));
            }
        });
    }

    private static class MessageHandler extends Handler {

        /**
         * Weak, so a pending message never keeps a destroyed activity in memory; handleMessage
         * drops messages once the activity is gone or finishing.
         */
        WeakReference<CertificationVideoActivity> activityRef;

        MessageHandler(CertificationVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CertificationVideoActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            handleUiMessage(msg, activity);
        }
    }
}
