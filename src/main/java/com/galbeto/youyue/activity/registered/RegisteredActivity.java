/*
 * Collects the first page of sign-up data (avatar, nickname, age, sex and an optional invitation
 * code) and hands it to RegisteredSecondActivity through Intent extras. Tapping the avatar checks
 * the camera permission, then opens a bottom dialog that starts either the EasyPhotos camera or
 * the album, both with request code 401. onActivityResult decodes the chosen photo, overlays a
 * mask, shows it and starts an asynchronous Qiniu upload whose completion stores the key in
 * avatarUrl. Sex is held in the isMale/isFemale pair and age in tvAge's text, and the next button
 * reads these only after all three checks pass.
 */
package com.galbeto.youyue.activity.registered;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.common.AlbumUtils;
import com.galbeto.youyue.common.BitmapUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.TimeUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
import com.galbeto.youyue.utils.qiniu.QiniuAuth;
import com.galbeto.youyue.utils.qiniu.QiniuBucketConfig;
import com.galbeto.youyue.utils.qiniu.QiniuKeys;
import com.galbeto.youyue.widgets.RoundImageView;
import com.galbeto.youyue.widgets.TitleBuilder;
import com.galbeto.youyue.widgets.dialog.MyDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.galbeto.youyue.common.DateUtil;

public class RegisteredActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    /**
     * Only the camera permission is checked before the picker opens, so the album option sits
     * behind the same check.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[]{ Manifest.permission.CAMERA} ;

    @BindView(R.id.iv_user_image)
    RoundImageView ivUserImage;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_invitationCode)
    EditText etInvitationCode;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_sex_girl)
    LinearLayout llSexGirl;
    @BindView(R.id.ll_sex_boys)
    LinearLayout llSexBoys;

    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.tv_boys)
    TextView tvBoys;

    /**
     * Order matters here: index 0 launches the camera and index 1 the album in showAvatarPicker.
     */
    private List<String> photoOptions = new ArrayList<>();
    /**
     * Filled once in initView; the age dialog copies the string at the tapped position into tvAge,
     * so position 0 gives "18".
     */
    private List<String> ageOptions= new ArrayList<>();

    /**
     * isMale and isFemale are kept mutually exclusive by the sex branches; both false means no sex
     * was chosen, which blocks the next button.
     */
    private boolean isMale;
    private boolean isFemale;
    /**
     * Holds the Qiniu object key of the uploaded avatar, not a full URL. It stays empty until an
     * upload completes with info.isOK(), so moving on before that passes an empty string.
     */
    private String avatarUrl = "";
    /**
     * Path of the unmasked photo from the picker, passed on as the JiGuanImg extra; it is null
     * until a photo is chosen.
     */
    private String originalImagePath;
    /**
     * Set only in the next-button branch: "1" when isMale, otherwise "2".
     */
    private String sex;

    private void initView() {
        new TitleBuilder(this).setTitleText("个人信息")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Clearing first keeps the two picker entries from doubling if initView runs again;
        // ageOptions is not cleared the same way.
        photoOptions.clear();
        photoOptions.add("相机拍摄");
        photoOptions.add("相册上传");

        // Ages 18 to 60
        int age = 18;
        // Each age is stored as text so it can feed the list dialog and be copied straight into
        // tvAge.
        for (int i = 0; i < 43; i++) {
            ageOptions.add(age+"");
            age++;
        }
    }

    private void showAvatarPicker() {
        // Without the permission no dialog opens. The request below runs instead, and the result
        // callbacks only log, so the user must tap the avatar again after granting.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS)) {
            MyDialog myDialog=  new MyDialog(this, "BOTTOM").setCancelable(false).setListView(photoOptions, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Both sources use request code 401, so onActivityResult handles camera and
                    // album results the same way.
                    if (position == 0){
                        EasyPhotos.createCamera(RegisteredActivity.this)
                                .setFileProviderAuthority("com.galbeto.youyue.fileprovider")
                                .start(401);
                    }else if (position == 1){
                        EasyPhotos.createAlbum(RegisteredActivity.this, false, AlbumUtils.getImageEngine())
                                .start(401);
                    }

                }
            }).setBottomNegativeButton("取 消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            myDialog.builder().show();

        } else {
            // 104 is the permission request code; EasyPermissions reports the outcome through
            // onRequestPermissionsResult to the two callbacks below.
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "请允许开启相机权限，以便上传头像",104, CAMERA_PERMISSIONS);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("HomeActivity",  "获取成功的权限" + perms);
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e("HomeActivity", "获取失败的权限" + perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled, and results with null data are ignored.
        if (requestCode == 401) {
            if (data !=null){
                ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

                // Only the first returned photo is used; it is decoded with sampling through
                // BitmapUtils.
                Bitmap bitmap = BitmapUtils.decodeSampledFile(photos.get(0).path);

                // The masked bitmap, not the original, is what gets saved, uploaded and shown in
                // ivUserImage; the unmasked path is kept separately in originalImagePath.
                Bitmap maskedBitmap = BitmapUtils.addMaskOverlay(BaseApplication.getAppContext(), bitmap);
                File maskedFile = BitmapUtils.saveBitmapToFile(maskedBitmap);

                originalImagePath = photos.get(0).path;
                // The upload runs asynchronously, so the preview below appears at once while
                // avatarUrl is set later by the completion handler.
                uploadAvatar(maskedFile);
                Glide.with(this).load(maskedBitmap).into(ivUserImage);

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must happen before initView and before any click, so that the @BindView fields
        // are non-null.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied on this
        // activity.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.tv_next, R.id.ll_sex_boys, R.id.ll_sex_girl, R.id.iv_user_image, R.id.tv_age})
    public void onViewClicked(View view) {
        // Throttling is keyed by view id, so repeated taps on the same control are dropped before
        // any branch runs.
        if (CallThrottle.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_next:

                // Checks run in the order nickname, age, sex, and the first failure shows a toast
                // and stops; avatar and invitation code are not required.
                if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    ToastUtil2.showToast(this,"请填写昵称");
                    return;
                }
                // tvAge gets text only from the age dialog, so empty text means no age was picked.
                if (TextUtils.isEmpty(tvAge.getText().toString().trim())) {
                    ToastUtil2.showToast(this,"请选择年龄");
                    return;
                }
                if (!isMale && !isFemale){
                    ToastUtil2.showToast(this,"请选择性别");
                    return;
                }

                if (isMale) {

                    sex = "1";

                } else {
                     sex = "2";
                }
                // Extra keys must match what RegisteredSecondActivity reads in onCreate; the
                // invitation code may be an empty string.
                Intent intent = new Intent(RegisteredActivity.this, RegisteredSecondActivity.class);
                intent.putExtra("JiGuanImg", originalImagePath);
                intent.putExtra("mPhotoPath", avatarUrl);
                intent.putExtra("nickname", etNickname.getText().toString().trim());
                intent.putExtra("age", tvAge.getText().toString().trim());
                intent.putExtra("invitationCode", etInvitationCode.getText().toString().trim());
                intent.putExtra("sex", sex);
                startActivity(intent);
                // Finishing removes this page from the back stack, so going back from the next
                // page does not return here.
                finish();
                break;
            case R.id.ll_sex_boys:
                // Both flags are set together to keep them exclusive. The highlight then gives the
                // boys option white text on the purple background and the girl option coffee text
                // on black.
                isFemale = false;
                isMale = true;
                if (isMale) {

                    tvBoys.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.colorWhite));
                    tvGirl.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.color_accent_coffee));
                    llSexGirl.setBackground(BaseApplication.getAppContext().getDrawable(R.drawable.bg_black_20));
                    llSexBoys.setBackground(BaseApplication.getAppContext().getDrawable(R.drawable.bg_circle_purple_20));

                } else {
                    tvBoys.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.color_accent_coffee));
                    tvGirl.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.colorWhite));
                    llSexGirl.setBackground(BaseApplication.getAppContext().getDrawable(R.drawable.bg_circle_purple_20));
                    llSexBoys.setBackground(BaseApplication.getAppContext().getDrawable(R.drawable.bg_black_20));
                }
                break;
            case R.id.ll_sex_girl:

                // Mirror of the boys branch: the girl option gets white text on purple and the
                // boys option coffee text on black.
                isFemale = true;
                isMale = false;
                if (isFemale) {

                    tvGirl.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.colorWhite));
                    tvBoys.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.color_accent_coffee));
                    llSexGirl.setBackground(BaseApplication.getAppContext().getDrawable(R.drawable.bg_circle_purple_20));
                    llSexBoys.setBackground(BaseApplication.getAppContext().getDrawable(R.drawable.bg_black_20));

                } else {
                    tvGirl.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.color_accent_coffee));
                    tvBoys.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.colorWhite));
                    llSexGirl.setBackground(BaseApplication.getAppContext().getDrawable(R.drawable.bg_black_20));
                    llSexBoys.setBackground(BaseApplication.getAppContext().getDrawable(R.drawable.bg_circle_purple_20));
                }
                break;
            case R.id.iv_user_image:
                showAvatarPicker();
                break;
            case R.id.tv_age:
                // The dialog only writes tvAge, and ageOptions is indexed by the clicked position,
                // so the list must keep the order it is shown in.
                MyDialog myDialog=  new MyDialog(this, "BOTTOM")
                        .setBottomTitle("请选择年龄")
                        .setCancelable(false).setListView(ageOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        tvAge.setText(ageOptions.get(position));
                    }
                }).setBottomNegativeButton("取 消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                myDialog.builder().show();
                break;
        }
    }

    /**
     * Builds an object key from two time-based strings, creates an upload token for that key in
     * QiniuBucketConfig.BUCKET and uploads the file; each call makes a new UploadManager.
     */
    public void uploadAvatar(File imageFile) {
        String path = "images/avatar/" + DateUtil.currentTimeString() + "/" + TimeUtils.formatTimestamp(DateUtil.currentDateTimeString()) + ".jpg";
        // The token is scoped to this exact key, so put must receive the same path string.
        String token = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY).uploadToken(QiniuBucketConfig.BUCKET, path);
        UploadManager uploadManager = new UploadManager(QiniuBucketConfig.CONFIG);
        uploadManager.put(imageFile, path, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        LogUtils.log("qiniu======", key + ",\r\n " + info + ",\r\n " + response);
                        // On success the returned key becomes avatarUrl; on failure avatarUrl
                        // keeps its previous value and a toast asks for another upload.
                        if (info.isOK()) {
                            avatarUrl = key;
                        } else {
                            ToastUtil2.showToast(RegisteredActivity.this, "上传头像失败，请重新上传，请不要上传含有色情元素的图片");
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            // Progress callbacks are ignored, so no upload progress is shown.
                            @Override
                            public void progress(String key, double percent) {

                            }
                        }, null));
    }
}
