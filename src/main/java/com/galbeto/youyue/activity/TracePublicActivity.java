/*
 * Lets the user write a post of text plus one to nine photos and publish it. Photos come from the
 * camera or the album through EasyPhotos with request code 104; onActivityResult decodes each one,
 * passes it through BitmapUtils.addMaskOverlay and appends it to selectedBitmaps, which the grid
 * adapter shows. Pressing the right title button writes each bitmap to a file and uploads each
 * file to a Qiniu bucket. Once every upload callback has counted a success, submitTrace posts a
 * JSON body that carries the stored keys. Of the two switches, only the value behind visible
 * reaches the request.
 */
package com.galbeto.youyue.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.adapter.GridViewAdapter;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.RegisteredBean;
import com.galbeto.youyue.common.AlbumUtils;
import com.galbeto.youyue.common.BitmapUtils;
import com.galbeto.youyue.common.DateUtil;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.TimeUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.common.ClickUtils;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.utils.qiniu.QiniuAuth;
import com.galbeto.youyue.utils.qiniu.QiniuBucketConfig;
import com.galbeto.youyue.utils.qiniu.QiniuKeys;
import com.galbeto.youyue.widgets.MyGridView;
import com.galbeto.youyue.widgets.SwitchButton;
import com.galbeto.youyue.widgets.TitleBuilder;
import com.galbeto.youyue.widgets.dialog.MyDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.HashSet;

/**
 * 发布动态
 */
public class TracePublicActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.icon_choose)
    ImageView iconChoose;
    @BindView(R.id.content_text)
    EditText mContent;
    @BindView(R.id.noScrollgridview)
    MyGridView mGridView;
    @BindView(R.id.switch_one)
    SwitchButton switchOne;
    @BindView(R.id.switch_two)
    SwitchButton switchTwo;

    /**
     * Rebuilt on every publish press from selectedBitmaps, so file i always comes from bitmap i.
     */
    private List<File> imageFiles = new ArrayList<>();
    private List<String> menuItems = new ArrayList<>();
    /**
     * The list handed to gridAdapter; every change here is followed by notifyDataSetChanged so the
     * grid redraws.
     */
    private List<Bitmap> selectedBitmaps = new ArrayList<>();
    private GridViewAdapter gridAdapter;
    /**
     * Requested with code 104, the same number the photo picker uses, but permission results and
     * picker results arrive through different callbacks.
     */
    private static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    private boolean locationEnabled;
    private boolean visible;
    /**
     * Files whose upload succeeded; it is never cleared, so it persists across publish attempts
     * for the life of the activity.
     */
    private Set<File> uploadedPhotos = new HashSet<>();

    @OnClick({R.id.icon_choose, R.id.right})
    public void onViewClicked(View view) {
        // Repeated clicks on the same view id are dropped here, before any dialog or upload
        // starts.
        if (ClickUtils.shouldThrottle(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.icon_choose:
                // Position 0 of menuItems is the camera and any other position is the album,
                // matching the order in which initView fills the list.
                new MyDialog(this, "BOTTOM").setCancelable(false)
                        .setListView(menuItems, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {
                                    EasyPhotos.createCamera(TracePublicActivity.this)
                                            .setFileProviderAuthority("com.galbeto.youyue.fileprovider") //参数2 清单文件中provider的authorities属性
                                            .start(104);
                                } else {
                                    // The count keeps the total at nine or fewer; for example,
                                    // with 4 photos already chosen, the album allows 5 more.
                                    EasyPhotos.createAlbum(TracePublicActivity.this, true, AlbumUtils.getImageEngine())
                                            .setFileProviderAuthority("com.galbeto.youyue.fileprovider") //参数2 清单文件中provider的authorities属性
                                            .setCount(9 - selectedBitmaps.size())
                                            .start(104);
                                }
                            }
                        })
                        .setBottomNegativeButton("取 消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .builder()
                        .show();
                break;
            case R.id.right:
                // Clearing first stops files saved for an earlier press from being uploaded again.
                imageFiles.clear();
                String content = mContent.getText().toString();
                // At least one photo is required; the text may be empty.
                if (selectedBitmaps.size() < 1) {
                    showToast("请至少上传一张图片");
                    return;
                }
                //首先，将所有的bitmap转为file
                for (int i = 0; i < selectedBitmaps.size(); i++) {
                    // Each bitmap is saved to a file in list order, and the upload key's index
                    // follows that order.
                    File file = BitmapUtils.saveBitmapToFile(selectedBitmaps.get(i));
                    imageFiles.add(file);
                }
                //然后将此file上传至七牛云指定文件夹
                uploadImages(imageFiles,content,visible);
                break;
        }
    }

    /**
     * Runs once from onCreate after ButterKnife.bind, because it uses the bound views.
     */
    private void initView() {
        // Permission is asked for as the screen opens, before the user can pick the camera.
        requestCameraPermission();
        new TitleBuilder(this).setTitleText("发布动态").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This switch only sets locationEnabled; the request body does not read it.
        switchOne.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    locationEnabled =true;
                } else {
                    locationEnabled=false;
                }
            }
        });

        // The value stored in visible becomes the forbid field in submitTrace.
        switchTwo.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    visible =true;
                } else {
                    visible=false;
                }
            }
        });

        gridAdapter = new GridViewAdapter(this, selectedBitmaps);
        mGridView.setAdapter(gridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击加号的时候，打开本地相册许可选取照片
                if (position == parent.getChildCount() - 1) {
                    // Nine photos is the cap, the same one the album counts enforce.
                    if (selectedBitmaps.size() >= 9) {
                        ToastUtil2.showToast(TracePublicActivity.this, "最多只能添加6张照片");
                    } else {
                        EasyPhotos.createAlbum(TracePublicActivity.this, true, AlbumUtils.getImageEngine())
                                .setFileProviderAuthority("com.galbeto.youyue.fileprovider") //参数2 清单文件中provider的authorities属性
                                .setCount(9 - selectedBitmaps.size())
                                .start(104);
                    }
                }
            }
        });

        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The trailing add tile has no photo to remove.
                if (position < selectedBitmaps.size()) {
                    // Removing an item shifts the later photos down by one, and the notify call
                    // redraws the grid to match.
                    selectedBitmaps.remove(position);
                    gridAdapter.notifyDataSetChanged();
                }
                // Returning true consumes the long press, so the same touch does not also fire the
                // item click listener.
                return true;
            }
        });

        // Both lists are cleared before filling, so menuItems always holds exactly the two dialog
        // entries.
        selectedBitmaps.clear();
        menuItems.clear();
        menuItems.add("相机拍摄");
        menuItems.add("相册上传");
    }

    //请求摄像头权限
    private void requestCameraPermission() {
        // 这个权限是访问摄相机的许可
        if (!EasyPermissions.hasPermissions(this, cameraPermissions)) {
            // EasyPermissions shows this rationale, and the answer comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "为了运行App所必须，我们将向您申请几个权限，请允许", 104, cameraPermissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with code 104 is processed; any other OK result is ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == 104) {
                if (data != null) {
                    // The picker returns its chosen photos as a Photo list under this extra.
                    ArrayList<Photo> resultData = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    for (int i = 0; i < resultData.size(); i++) {
                        // Each photo is decoded at a reduced sample size from its path, overlaid,
                        // then appended in the order it was picked.
                        Bitmap bitmap = BitmapUtils.addMaskOverlay(this, BitmapUtils.decodeSampledFile(resultData.get(i).path));
                        selectedBitmaps.add(bitmap);
                    }
                }
                // The placeholder icon is swapped for the grid whenever a result arrives, even one
                // without data.
                iconChoose.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
                gridAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "cancel", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_public);
        ButterKnife.bind(this);
       initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e("HomeActivity", "获取失败的权限" + perms);
        // "Don't ask again" denies every new request at once, so it is not asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showToast("请在系统设置中开启相机权限");
            return;
        }
        // Otherwise the request repeats after every plain denial until the user grants it or picks
        // never ask again.
        EasyPermissions.requestPermissions(this, "为了运行App所必须，我们将向您申请几个权限，请允许", 104, cameraPermissions);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("HomeActivity", "获取成功的权限" + perms);
    }

    /**
     * Fields are read from SharedPreferences through SpUtils, with an empty string as the default
     * when a key is missing.
     */
    private void submitTrace(String content, List<String> list, boolean visible) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginNo", SpUtils.get(TracePublicActivity.this, "userPhone", ""));
            jsonObject.put("lng", SpUtils.get(TracePublicActivity.this, "longitude", ""));
            jsonObject.put("lat", SpUtils.get(TracePublicActivity.this, "latitude", ""));
            jsonObject.put("context", content);
            jsonObject.put("city", SpUtils.get(TracePublicActivity.this, "city", ""));
            // forbid is 0 when visible is true and 1 when it is false.
            if (visible) {
                jsonObject.put("forbid", 0);
            } else {
                jsonObject.put("forbid", 1);
            }

            // The album array is added only for a non-empty list; each entry repeats the user's
            // identifiers and carries one Qiniu key from uploadImages as imgUrl.
            if (list!=null&&list.size()>0) {
                JSONArray jsonArray=new JSONArray();
                for (String imgUrl :list) {
                    JSONObject albumItem=new JSONObject();
                    albumItem.put("loginNo", SpUtils.get(TracePublicActivity.this, "userPhone", ""));
                    albumItem.put("userinfoId", SpUtils.get(TracePublicActivity.this, "userId", ""));
                    albumItem.put("imgName", SpUtils.get(TracePublicActivity.this, "userPhone", ""));
                    albumItem.put("imgUrl", imgUrl);
                    jsonArray.put(albumItem);
                }
                jsonObject.put("album",jsonArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.log("发布动态========",jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The request runs on the io scheduler, and its callbacks run on the main thread so they
        // can touch the UI.
        ApiClient.getBackEndService().releaseDynamic(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<RegisteredBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("发布中...");
            }
            @Override
            public void onNext(BaseBean<RegisteredBean> response) {
                dismissLoading();
                LogUtils.log("发布动态===", response.toString());
                // The screen treats the code "10000" as success and closes itself; any other code
                // shows the server's message.
                if ("10000".equals(response.getCode())) {
                    showTips(R.drawable.tips_success, "发布成功");
                    finish();
                } else {
                    showTips(R.drawable.tips_warning, response.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showToast("网络异常，请稍后重试");
            }
            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    //上传图片至七牛云
    private void uploadImages(List<File> files, String content, boolean visible) {
        showLoading("发布中");
        //处理图片上传七牛云
        UploadManager uploadManager = new UploadManager(QiniuBucketConfig.CONFIG);
        List<String> paths = new ArrayList<>();
        // The counter sits in a one-element array so the upload lambda can change it; only
        // successful uploads increase it.
        final int[] count = {0};
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            if (uploadedPhotos != null && uploadedPhotos.size() > 0) {
                // The loop stops at the first file already uploaded, so that file and every file
                // after it are skipped in this call.
                if (uploadedPhotos.contains(file)) {
                    // 若包含，则表示已经上传过了，中断循环
                    break;
                }
            }
            // Keys are grouped in a folder named by the current time string, and each name ends
            // with _i, so files in one batch never share a key.
            String imgPath = "images/trace/" + DateUtil.currentTimeString() + "/" + TimeUtils.formatTimestamp(DateUtil.currentDateTimeString()) + "_" + i + ".png";
            // A separate upload token is made for each key, scoped to that bucket and key.
            String token = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY).uploadToken(QiniuBucketConfig.BUCKET, imgPath);
            uploadManager.put(file, imgPath, token, (key, info, response) -> {
                LogUtils.log("qiniu", key + ",\r\n " + info + ",\r\n ");
                // This runs on every callback, so the first upload to finish hides the loading
                // indicator.
                dismissLoading();
                // A failed upload does not increase the count, so the check below never reaches
                // files.size() for this batch and nothing is submitted.
                if (!info.isOK()) {
                    showToast("发布失败");
                    return;
                }
                uploadedPhotos.add(file);
                LogUtils.log("动态发布图片=====uploadedPhotos",uploadedPhotos.toString());
                // 图片成功上传至七牛云，则存儲url地址，等待提交动态
                count[0]++;
                // Keys are added in the order the uploads finish, which may differ from the file
                // order.
                paths.add(imgPath);
                LogUtils.log("动态发布图片=====paths",paths.toString());
                // Only the callback that completes the set submits; for example, with 3 files the
                // third success calls submitTrace.
                if (count[0] == files.size()) {
                    submitTrace(content, paths, visible);
                }
            }, null);
        }
    }
}
