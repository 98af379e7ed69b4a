/*
 * Lets the user choose a programme theme and an expected audience from lists loaded from the
 * server, attach photos, and publish them as a post. At startup two lookup requests fill
 * themeNames and expectNames. Tapping tv_one or tv_two shows the matching list in a bottom dialog,
 * or requests it again if it is still empty. Picked photos come back through onActivityResult as
 * bitmaps in selectedBitmaps, a list the grid adapter shares. The right view writes each bitmap to
 * a file and uploads the files to Qiniu storage; only when every upload in the batch succeeds does
 * publishTrend send the text, the uploaded keys and the forbid flag.
 */
package com.galbeto.youyue.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.galbeto.youyue.bean.TypeBean;
import com.galbeto.youyue.common.AlbumUtils;
import com.galbeto.youyue.common.BitmapUtils;
import com.galbeto.youyue.common.DateUtil;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.TimeUtils;
import com.galbeto.youyue.common.ToastUtil2;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//节目展示-动态主题
public class ShowThemeActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * Requested once from initView and again after each denial that is not permanent. The
     * permission request and the photo picker both use request code 104.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;

    @BindView(R.id.icon_choose)
    ImageView iconChoose;
    @BindView(R.id.noScrollgridview)
    MyGridView mGridView;
    @BindView(R.id.switch_two)
    SwitchButton switchTwo;

    /**
     * Rebuilt from selectedBitmaps on every publish tap, so at that moment it holds one file per
     * bitmap, in the same order.
     */
    private List<File> selectedFiles = new ArrayList<>();
    //动态主题类型
    private List<String> themeNames = new ArrayList<>();
    //期望对象
    private List<String> expectNames = new ArrayList<>();

    /**
     * Built over the same selectedBitmaps list object, so changes to that list show up only after
     * notifyDataSetChanged.
     */
    private GridViewAdapter gridAdapter;

    /**
     * Position 0 opens the camera and any other position opens the album; the icon_choose handler
     * matches these entries by index.
     */
    private List<String> dialogOptions = new ArrayList<>();
    /**
     * Changed in place and never reassigned, because the adapter keeps a reference to this exact
     * list.
     */
    private List<Bitmap> selectedBitmaps = new ArrayList<>();
    /**
     * Holds the files whose upload succeeded and keeps them across publish attempts for the life
     * of the activity.
     */
    private Set<File> uploadedPhotos = new androidx.collection.ArraySet<>();
    /**
     * Mirrors switchTwo. publishTrend sends forbid 0 when this is true and 1 when it is false.
     */
    private boolean forbidEnabled;

    /**
     * Posts {"typeColumn": n} as JSON and, on a success response, replaces themeNames with the
     * returned names. The call is asynchronous, so themeNames stays empty until the response
     * arrives. A failure keeps the old contents and shows a toast.
     */
    private void loadThemeTypes(int typeColumn) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeColumn", typeColumn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("获取动态主题=========", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Runs on the IO scheduler and delivers results on the main thread, so the list and the
        // toast are only touched from the UI thread.
        ApiClient.getBackEndService()
                .getTabsByType(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<TypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(ShowThemeActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseBean<List<TypeBean>> baseBean) {
                        LogUtils.log("获取动态主题=========", baseBean.toString());
                        // Any other code, or null data, leaves themeNames unchanged; the next
                        // tv_one tap then starts another load.
                        if ("10000".equals(baseBean.getCode()) && null != baseBean.getData()) {
                            // Clearing first means repeated loads replace the entries and do not
                            // append duplicates.
                            themeNames.clear();
                            for (int i = 0; i < baseBean.getData().size(); i++) {
                                themeNames.add(baseBean.getData().get(i).getName());
                            }
                        }
                    }
                });
    }

    /**
     * Works like loadThemeTypes but fills expectNames. Both lookups use the same getTabsByType
     * endpoint and differ only in typeColumn.
     */
    private void loadExpectTypes(int typeColumn) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeColumn", typeColumn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("获取期望对象=========", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService()
                .getTabsByType(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<TypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(ShowThemeActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseBean<List<TypeBean>> baseBean) {
                        LogUtils.log("获取期望对象=========", baseBean.toString());
                        if ("10000".equals(baseBean.getCode()) && null != baseBean.getData()) {
                            // Cleared only on a success response, so a failed reload keeps any
                            // names already shown in the dialog.
                            expectNames.clear();
                            for (int i = 0; i < baseBean.getData().size(); i++) {
                                expectNames.add(baseBean.getData().get(i).getName());
                            }
                        }
                    }
                });
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void initView() {
        requestCameraPermission();
        new TitleBuilder(this).setTitleText("节目主题")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // Only records the state; nothing is sent until publishTrend reads forbidEnabled.
        switchTwo.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    forbidEnabled = true;
                } else {
                    forbidEnabled = false;
                }
            }
        });
        gridAdapter = new GridViewAdapter(this, selectedBitmaps);
        mGridView.setAdapter(gridAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last laid-out child, the trailing add tile, reacts to a tap; tapping a
                // photo tile does nothing.
                if (position == parent.getChildCount() - 1) {
                    // The album is opened with a limit of 9 minus the current count, so one pick
                    // cannot go past nine; for example, with 4 photos chosen the album allows 5
                    // more.
                    if (selectedBitmaps.size() >= 9) {
                        ToastUtil2.showToast(ShowThemeActivity.this, "最多只能添加6张照片");
                    } else {
                        EasyPhotos.createAlbum(ShowThemeActivity.this, true, AlbumUtils.getImageEngine())     //参数说明：上下文，是否显示相机按钮，图片加载引擎
                                .setFileProviderAuthority("com.galbeto.youyue.fileprovider")                             //参数说明：隐式意图分享文件时的Authority
                                .setCount(9-selectedBitmaps.size())                                                                   //参数说明：最大可选图片数
                                .start(104);                                        //参数说明：请求码
                    }
                }
            }
        });

        // Returning true consumes the long press, so no item click follows it.
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The trailing add tile has no photo to remove.
                if (position < selectedBitmaps.size()) {
                    selectedBitmaps.remove(position);
                    gridAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });

        // The list starts empty, so the first grid draw shows only the add tile.
        selectedBitmaps.clear();

        dialogOptions.clear();
        dialogOptions.add("相机拍摄");
        dialogOptions.add("相册上传");

        // Both requests run at the same time and may finish in either order; each one writes only
        // its own list.
        loadThemeTypes(6);
        loadExpectTypes(7);

    }

    /**
     * Asks only when the camera permission is missing. The answer comes back through
     * onRequestPermissionsResult, which EasyPermissions turns into onPermissionsGranted or
     * onPermissionsDenied.
     */
    private void requestCameraPermission() {
        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS)) {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "为了运行App所必须，我们将向您申请几个权限，请允许", 104, CAMERA_PERMISSIONS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because bind looks up views in the window's decor
        // view.
        setContentView(R.layout.activity_show_theme);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions never calls onPermissionsGranted or
        // onPermissionsDenied.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Code 104 covers both the camera and the album, and both return a photo list. Each photo path
     * is decoded into a bitmap and appended, so new picks add to the earlier ones instead of
     * replacing them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {

            if (requestCode == 104) {
                if (data != null) {
                    // Reads the list of chosen photos that the picker returns under this extra
                    // key.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    for (int i = 0; i < resultPhotos.size(); i++) {

                        Bitmap bitmap = BitmapUtils.loadBitmap(ShowThemeActivity.this,
                                BitmapUtils.resolveSource(resultPhotos.get(i).path));
                        selectedBitmaps.add(bitmap);

                    }
                }
                // Runs whenever the result is OK, even when data is null, so the grid replaces the
                // placeholder icon from the first successful pick onward.
                iconChoose.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
                gridAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Any result code other than OK or CANCELED is ignored without a message.
            Toast.makeText(this, "cancel", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.tv_one, R.id.tv_two, R.id.icon_choose, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                // An empty list starts a reload instead of opening an empty dialog, so the user
                // has to tap again once the names arrive.
                if (null != themeNames && themeNames.size() > 0) {
                    MyDialog myDialog = new MyDialog(this, "BOTTOM");
                    myDialog.setCancelable(false)
                            .setListView(themeNames, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The chosen name becomes part of the published content, which
                                    // is built from this text view's text.
                                    tvOne.setText(themeNames.get(position));
                                }
                            })
                            .setBottomNegativeButton("取 消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .builder()
                            .show();
                } else {
                    loadThemeTypes(6);
                }
                break;
            case R.id.tv_two:
                // Same fallback as tv_one: an empty expectNames starts a reload instead of opening
                // the dialog.
                if (null != expectNames && expectNames.size() > 0) {
                    MyDialog myDialog = new MyDialog(this, "BOTTOM");
                    myDialog.setCancelable(false)
                            .setListView(expectNames, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    tvTwo.setText(expectNames.get(position));
                                }
                            })
                            .setBottomNegativeButton("取 消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .builder()
                            .show();
                } else {
                    loadExpectTypes(7);
                }
                break;
            case R.id.icon_choose:
                // Offers the two dialogOptions entries. The album branch applies the same
                // 9-minus-count limit as a tap on the grid's add tile.
                new MyDialog(ShowThemeActivity.this, "BOTTOM")
                        .setCancelable(false)
                        .setListView(dialogOptions, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {
                                    EasyPhotos.createCamera(ShowThemeActivity.this)
                                            .setFileProviderAuthority("com.galbeto.youyue.fileprovider")                             //参数说明：隐式意图分享文件时的Authority
                                            .start(104);                                        //参数说明：请求码
                                } else {
                                    EasyPhotos.createAlbum(ShowThemeActivity.this, true, AlbumUtils.getImageEngine())     //参数说明：上下文，是否显示相机按钮，图片加载引擎
                                            .setFileProviderAuthority("com.galbeto.youyue.fileprovider")                             //参数说明：隐式意图分享文件时的Authority
                                            .setCount(9-selectedBitmaps.size())                                                                   //参数说明：最大可选图片数
                                            .start(104);                                        //参数说明：请求码
                                }
                            }
                        }).setBottomNegativeButton("取 消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).builder().show();
                break;
            case R.id.right:
                // Cleared first so that files from an earlier tap are not sent again.
                selectedFiles.clear();
                String theme = tvOne.getText().toString();
                String expect = tvTwo.getText().toString();
                // Stops before any files are written or uploads start when no photo is chosen.
                if (selectedBitmaps.size() < 1) {
                    showToast("请至少上传一张图片");
                    return;
                }

                // Writes every bitmap to a new file on each tap, including bitmaps that were
                // already written on an earlier tap.
                for (int j = 0; j < selectedBitmaps.size(); j++) {
                    File file = BitmapUtils.saveBitmapToFile(selectedBitmaps.get(j));
                    selectedFiles.add(file);
                }

                // For example, theme A and audience B give "节目主题：#A\n期望对象：#B". If nothing was
                // chosen, the text views' current text is used.
                String content = "节目主题：#" + theme + "\n期望对象：#" + expect;

                uploadPhotos(selectedFiles, content);
                break;
        }
    }


    //权限授予回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; the camera and album flows are started by the user later, not from here.
        Log.e("HomeActivity", "获取成功的权限" + perms);
    }

    // 图片上传
    private void uploadPhotos(List<File> files, final String content) {
        // Uploads each file under its own key and collects the keys of the uploads that succeed.
        // Once the number of successes equals the size of the list, it calls publishTrend with
        // those keys.
        showLoading("发布中");
        UploadManager uploadManager = new UploadManager(QiniuBucketConfig.CONFIG);
        final List<String> paths = new ArrayList<>();
        // A one-element array because the lambda can only capture effectively final locals; it
        // counts successful uploads.
        final int[] count = {0};
        for (int i = 0; i < files.size(); i++) {
            final File file = files.get(i);
            // Leaves the loop at the first file already recorded in uploadedPhotos, so later files
            // in the list are not sent in this call.
            if (uploadedPhotos != null && uploadedPhotos.size() > 0 && uploadedPhotos.contains(file)) {
                break;
            }
            // The key has the form images/trace/<date>/<timestamp>_<i>.png, and the index i keeps
            // names distinct within one batch; for example, the third file ends in "_2.png".
            final String fileName = "images/trace/" + DateUtil.currentTimeString() + "/" + TimeUtils.formatTimestamp(DateUtil.currentDateTimeString()) + "_" + i + ".png";
            // Each token is issued for the bucket and this exact key.
            String uploadToken = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY).uploadToken(QiniuBucketConfig.BUCKET, fileName);
            // Callbacks arrive asynchronously and in completion order, so paths lists keys in the
            // order the uploads finish, not in file order.
            uploadManager.put(file, fileName, uploadToken, (key, info, response) -> {
                LogUtils.log("qiniu", key + ",\r\n " + info + ",\r\n ");
                dismissLoading();
                if (info.isOK()) {
                    uploadedPhotos.add(file);
                    LogUtils.log("动态发布图片=====uploadedPhotos", uploadedPhotos.toString());
                    count[0]++;
                    paths.add(fileName);
                    LogUtils.log("动态发布图片=====paths", paths.toString());
                    // Reached only when every file in the list has succeeded. One failure keeps
                    // count below the size, so publishTrend is not called for that batch.
                    if (count[0] == files.size()){
                        publishTrend(content, paths);
                    }
                } else {
                    showToast("发布失败");
                }
            }, null);
        }
    }

    /**
     * Builds the post body from stored user and location preferences, using "" for any that are
     * missing, and adds an album entry for every uploaded key.
     */
    private void publishTrend(String content, List<String> paths) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginNo", SpUtils.get(this, "userPhone", ""));
            jsonObject.put("lng", SpUtils.get(this, "longitude", ""));  //经度
            jsonObject.put("lat", SpUtils.get(this, "latitude", ""));   //纬度
            jsonObject.put("context", content);  //发布内容
            jsonObject.put("city", SpUtils.get(this, "city", "")); //城市名称
            if (forbidEnabled){
                jsonObject.put("forbid", 0); //0是开启不许客户端下载
            }else {
                jsonObject.put("forbid", 1); //1是不开启可以下载
            }

            // The album field is added only when there are keys, and each entry repeats the user's
            // identifiers next to its key.
            if (paths != null && paths.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (String imgPath : paths) {
                    JSONObject obj = new JSONObject();
                    obj.put("loginNo", SpUtils.get(this, "userPhone", ""));
                    obj.put("userinfoId", SpUtils.get(this, "userId", ""));
                    obj.put("imgName", SpUtils.get(this, "userPhone", ""));
                    obj.put("imgUrl", imgPath);
                    jsonArray.put(obj);
                }
                jsonObject.put("album", jsonArray);
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        LogUtils.log("发布动态========", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Sends the post to releaseDynamic with the same scheduling as the lookup requests.
        ApiClient.getBackEndService()
                .releaseDynamic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<RegisteredBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the loading indicator again for the publish request, and every
                        // terminal callback below dismisses it.
                        showLoading("发布中...");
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

                    @Override
                    public void onNext(BaseBean<RegisteredBean> baseBean) {
                        dismissLoading();
                        LogUtils.log("发布动态===", baseBean.toString());
                        // On success the activity closes. Any other code shows the server's
                        // message and leaves the screen open for another try.
                        if ("10000".equals(baseBean.getCode())) {
                            showTips(R.drawable.tips_success, "发布成功");
                            finish();
                        } else {
                            showTips(R.drawable.tips_warning, baseBean.getMsg());
                        }
                    }
                });
    }

    //权限被拒回调，重新申请
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e("HomeActivity", "获取失败的权限" + perms);
        // "Don't ask again" denies every new request at once, so it is not asked again.
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showToast("请在系统设置中开启相机权限");
            return;
        }
        // Asks again right away, so every ordinary denial brings the prompt back until it is
        // granted or permanently denied.
        pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "为了运行App所必须，我们将向您申请几个权限，请允许", 104, CAMERA_PERMISSIONS);
    }


}
