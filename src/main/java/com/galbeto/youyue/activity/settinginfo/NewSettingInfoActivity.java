/*
 * Edit-profile screen that loads the signed-in user's profile, lets them change it, and saves it
 * back to the backend. On create it binds the views, registers for EventBus, sets up the title bar
 * and fixed option lists, and requests three things: the current profile, the province/city tree
 * from a bundled asset, and the occupation tree from the backend. Images picked through EasyPhotos
 * come back to onActivityResult, with request code 401 for the avatar and 402 for the WeChat QR
 * image. They are uploaded to Qiniu, and the returned keys are stored in pictureUrl and
 * wechatImgUrl. Labels return as a TaggedItem event. Saving validates the fields in a fixed order,
 * posts JSON, syncs nickname and avatar to the IM SDK, and finishes. Leaving by back or the title
 * button is blocked until the required fields are filled.
 */
package com.galbeto.youyue.activity.settinginfo;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.CityBean;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.bean.WorkBean;
import com.galbeto.youyue.common.AlbumUtils;
import com.galbeto.youyue.common.BitmapUtils;
import com.galbeto.youyue.common.ClickUtils;
import com.galbeto.youyue.common.DateUtil;
import com.galbeto.youyue.common.ImageLoader2;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.TimeUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.utils.qiniu.QiniuAuth;
import com.galbeto.youyue.utils.qiniu.QiniuBucketConfig;
import com.galbeto.youyue.utils.qiniu.QiniuKeys;
import com.galbeto.youyue.widgets.TitleBuilder;
import com.galbeto.youyue.widgets.dialog.MyDialog;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is shared between the async callbacks and the click handlers, all on the main thread.
 * Network and IM results arrive through RxJava observeOn(mainThread) or SDK callbacks and write
 * the fields that save and the back gate later read.
 */
public class NewSettingInfoActivity extends BaseActivity {

    private String photoPath;

    /**
     * Holds the city code for the name shown in tvScopedating. It is looked up in cityCodes with
     * the same two picker indices used for the displayed name.
     */
    private String selectedCity;


    private List<String> bodyTypes = new ArrayList<>();//体型数据
    private List<String> provinceNames = new ArrayList<>();//省份数据
    /**
     * cityNames and cityCodes are filled in the same loop, so [i][j] in both refers to the same
     * city of provinceNames[i]. The picker relies on this alignment.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();//市数据
    private ArrayList<ArrayList<String>> cityCodes = new ArrayList<>();//城市数据数组

    private List<String> workNames = new ArrayList<>();//职业数据
    /**
     * subWorkNames.get(i) holds the sub-occupations of workNames.get(i). The two-level picker
     * needs this index alignment.
     */
    private ArrayList<ArrayList<String>> subWorkNames = new ArrayList<>();//职业数据数组

    private List<String> photoOptions = new ArrayList<>();//相机相册数据

    /**
     * Starts empty. It is replaced by the server's picture on load, or by the Qiniu key after a
     * successful avatar upload. Save stops with a toast while it is empty.
     */
    private String pictureUrl = "";
    /**
     * Same lifecycle as pictureUrl, but for the WeChat QR image. The back and title-bar gates
     * compare it against the empty string.
     */
    private String wechatImgUrl = "";
    private String extraUrl = "";

    /**
     * Assigned only when the profile request returns code "10000". saveProfile needs it for the
     * record id and returns early while it is null.
     */
    private LoginBean.DataBean userData;

    @BindView(R.id.iv_user_image)
    ImageView ivUserImage;
    @BindView(R.id.iv_weixin_image)
    ImageView ivWeiXinImage;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_professional)
    TextView tvProfessional;
    @BindView(R.id.tv_Scopedating)
    TextView tvScopedating;
    @BindView(R.id.tv_body)
    TextView tvBody;
    @BindView(R.id.tv_label)
    TextView tvLabel;

    /**
     * The order matters only for the bound views, which must exist before any callback writes
     * them. loadPersonalInfo and loadWorkData return at once and fill state later, while
     * loadCityData reads the asset synchronously on the main thread.
     */
    private void initView() {
        new TitleBuilder(this).setTitleText("编辑资料").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes only when all eight checks pass: a non-empty QR key, plus non-blank
                // city, occupation, label, WeChat id, height, weight and body. Nickname, age and
                // avatar are not checked here, unlike on save.
                if (!"".equals(wechatImgUrl) && !TextUtils.isEmpty(tvScopedating.getText().toString().trim()) && !TextUtils.isEmpty(tvProfessional.getText().toString().trim()) && !TextUtils.isEmpty(tvLabel.getText().toString().trim()) && !TextUtils.isEmpty(etWechat.getText().toString().trim()) && !TextUtils.isEmpty(etHeight.getText().toString().trim()) && !TextUtils.isEmpty(etWeight.getText().toString().trim()) && !TextUtils.isEmpty(tvBody.getText().toString().trim())) {
                    finish();
                } else {
                    // The dialog cannot be cancelled and its button handler is empty, so
                    // dismissing it simply leaves the user on this screen.
                    new MyDialog(NewSettingInfoActivity.this).setTitle("温馨提示")
                            .setMessage("您尚未完善资料,请完善后进行保存")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).setCancelable(false).builder().show();
                }
            }
        });
        // Clearing before adding keeps the list at exactly two entries. Position 0 (camera) and
        // position 1 (album) are what the image dialogs branch on.
        photoOptions.clear();
        photoOptions.add("相机拍摄");
        photoOptions.add("相册上传");
        loadPersonalInfo();
        // The tapped list position indexes straight into this list to get the text written to
        // tvBody.
        bodyTypes.clear();
        bodyTypes.add("大长腿");
        bodyTypes.add("A4腰");
        bodyTypes.add("丰满");
        bodyTypes.add("锁骨");
        bodyTypes.add("微胖");
        bodyTypes.add("170");
        loadCityData();
        loadWorkData();
    }


    /**
     * 加载城市数据
     */
    private void loadCityData() {
        // Reads the whole asset as one string, parses it with Gson into CityBean, and flattens it
        // into three parallel lists. Only an IOException from opening the asset reaches this
        // catch, because readStream handles its own read errors.
        try {
            //获取assets资源管理器
            AssetManager assetManager = getAssets();
            //通过管理器打开文件并读取
            InputStream is = assetManager.open("city.json");
            String text = readStream(is);
            Gson gson = new Gson();
            CityBean bean = gson.fromJson(text, CityBean.class);

            // Gson returns null for empty input, so an empty asset leaves all three city lists
            // empty and the city picker shows nothing.
            if (bean != null) {
                List<CityBean.ResultBean.ListBeanBean> city = bean.getResult().getListBean();
                for (int i = 0; i < city.size(); i++) {
                    provinceNames.add(city.get(i).getProvinceName());

                    // A fresh pair of lists per province keeps names and codes aligned. For
                    // example, province 0 with two cities gives cityNames[0] = [name0, name1] and
                    // cityCodes[0] = [code0, code1].
                    ArrayList<String> cities = new ArrayList<>();
                    ArrayList<String> cityCodesOfProvince = new ArrayList<>();
                    for (int j = 0; j < city.get(i).getCities().size(); j++) {
                        cities.add(city.get(i).getCities().get(j).getCityName());
                        cityCodesOfProvince.add(city.get(i).getCities().get(j).getCityCode());
                    }
                    cityNames.add(cities);
                    cityCodes.add(cityCodesOfProvince);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the occupation tree on the io scheduler and handles it on the main thread. Until
     * onNext runs, workNames and subWorkNames are empty, and opening the occupation picker shows
     * an empty wheel.
     */
    private void loadWorkData() {
        ApiClient.getBackEndService().getOccupations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WorkBean bean) {
                        dismissLoading();
                        LogUtils.log("获取职业===", bean.toString());
                        // Here the response code is compared as an int, while the profile and
                        // update responses compare it as the string "10000". Only that value takes
                        // the fill path; any other value shows the server's message.
                        if (bean.getCode() == 10000) {

                            if (bean.getData() != null && bean.getData().size() > 0) {
                                List<WorkBean.DataBean> data = bean.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    workNames.add(data.get(i).getName());
                                    List<WorkBean.DataBean.SonDataBean> sonData = data.get(i).getSonData();
                                    // One sublist is built per parent occupation in the same pass,
                                    // so the parent at index i always pairs with
                                    // subWorkNames.get(i).
                                    ArrayList<String> sub_work_names = new ArrayList<>();
                                    for (int j = 0; j < sonData.size(); j++) {
                                        sub_work_names.add(sonData.get(j).getName());
                                    }
                                    subWorkNames.add(sub_work_names);
                                }
                            }
                        } else {
                            showToast(bean.getMsg());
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


    /**
     * Builds the update body from what the views show right now, not from userData, so every
     * edited field is sent. Only the id comes from the loaded profile.
     */
    private void saveProfile() throws JSONException {
        // Without the loaded profile the save would blank the fields the screen never received.
        if (userData == null) {
            showToast("资料加载失败，请稍后重试");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", userData.getId());
        jsonObject.put("nickName", etNickname.getText().toString().trim());
        // Integer.valueOf throws NumberFormatException for text that is not a whole number. The
        // save handler checks only that age is non-empty and catches only JSONException.
        jsonObject.put("age", Integer.valueOf(etAge.getText().toString().trim()));
        jsonObject.put("work", tvProfessional.getText().toString().trim());
        jsonObject.put("height", etHeight.getText().toString().trim());
        jsonObject.put("weight", etWeight.getText().toString().trim());
        jsonObject.put("body", tvBody.getText().toString().trim());
        jsonObject.put("wechat", etWechat.getText().toString().trim());
        jsonObject.put("makeFriends", tvScopedating.getText().toString().trim());
        jsonObject.put("personalLabel", tvLabel.getText().toString().trim());
        jsonObject.put("autograph", etSignature.getText().toString().trim());
        // The image keys are added only when non-blank, so an unset image is left out of the body
        // instead of being sent as an empty string.
        if (pictureUrl != null && !pictureUrl.trim().equals("")) {
            jsonObject.put("picture", pictureUrl);
        }
        if (wechatImgUrl != null && !wechatImgUrl.trim().equals("")) {
            jsonObject.put("wechatImg", wechatImgUrl);
        }
        LogUtils.log("编辑资料======", jsonObject.toString());
        // Uses okhttp3's create(MediaType, String) to send the JSON text as the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().updateUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is shown at subscription, before the request runs,
                        // and onNext, onError and onComplete each dismiss it.
                        showLoading("发布中...");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        dismissLoading();
                        LogUtils.log("编辑资料===", bean.toString());
                        // The IM update is asynchronous, so finish() here runs without waiting for
                        // it. The IM success callback shows its own toast and calls finish() again
                        // later.
                        if ("10000".equals(bean.getCode())) {
                            if (pictureUrl != null) {
                                updateImUserInfo(etNickname.getText().toString(), pictureUrl);
                            }
                            showTips(R.drawable.tips_success, "编辑成功");
                            finish();
                        } else {
                            showTips(R.drawable.tips_warning, bean.getMsg());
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


    /**
     * Identifies the user by the "userPhone" value saved in SharedPreferences, defaulting to an
     * empty string, and sends it as loginNo. On success it fills every field and image from the
     * returned data.
     */
    public void loadPersonalInfo() {
        JSONObject json = new JSONObject();
        try {
            // put only throws JSONException for invalid names or values, so the catch merely logs
            // it and the request still goes out.
            json.put("loginNo", SpUtils.get(this, "userPhone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("个人资料=====", json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        ApiClient.getBackEndService().loginByUserId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        dismissLoading();
                        LogUtils.log("个人资料=========", bean.toString());
                        if ("10000".equals(bean.getCode())) {
                            // Taking both image URLs from the server lets the user save without
                            // uploading again. The avatar and QR checks on save then pass as long
                            // as the server returned non-empty values.
                            pictureUrl = bean.getData().getPicture();
                            wechatImgUrl = bean.getData().getWechatImg();
                            userData = bean.getData();
                            // An image is loaded only for a non-empty URL, so an unset picture
                            // keeps the layout's default image at the 150×150 request size.
                            if (bean.getData().getPicture() != null && !bean.getData().getPicture().equals("")) {
                                ImageLoader2.loadAvatarSized(NewSettingInfoActivity.this, bean.getData().getPicture(), ivUserImage, 150, 150);
                            }
                            if (bean.getData().getWechatImg() != null && !bean.getData().getWechatImg().equals("")) {
                                ImageLoader2.loadAvatarSized(NewSettingInfoActivity.this, bean.getData().getWechatImg(), ivWeiXinImage, 150, 150);
                            }
                            etNickname.setText(bean.getData().getNickName());
                            etAge.setText(bean.getData().getAge());
                            tvProfessional.setText(bean.getData().getWork());
                            etHeight.setText(bean.getData().getHeight());
                            etWeight.setText(bean.getData().getWeight());
                            tvBody.setText(bean.getData().getBody());
                            tvScopedating.setText(bean.getData().getMakeFriends());
                            etWechat.setText(bean.getData().getWechat());
                            etSignature.setText(bean.getData().getAutograph());
                            tvLabel.setText(bean.getData().getPersonalLabel());
                        } else {
                            ToastUtil2.showToast(NewSettingInfoActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(NewSettingInfoActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists. In that case nothing is
        // hidden and no exception is thrown.
        InputMethodManager imm = (InputMethodManager) getSystemService(NewSettingInfoActivity.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 401 comes from the avatar dialog. Only the first returned photo is used. It
        // is decoded at a sampled size, overlaid with a mask, written to a file, and that file is
        // uploaded, while the processed bitmap is shown at once.
        if (requestCode == 401) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                photoPath = resultPhotos.get(0).path;

                Bitmap bitmap = BitmapUtils.addMaskOverlay(NewSettingInfoActivity.this, BitmapUtils.decodeSampledFile(resultPhotos.get(0).path));

                File file = BitmapUtils.saveBitmapToFile(bitmap);
                uploadAvatar(file);
                Glide.with(NewSettingInfoActivity.this).load(bitmap).into(ivUserImage);
            }
        } else if (requestCode == 402) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                uploadWechatImage(resultPhotos.get(0).path);
                Glide.with(NewSettingInfoActivity.this).load(resultPhotos.get(0).path).into(ivWeiXinImage);
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because the title listener and async
        // callbacks use the bound views. The isRegistered guard matters because EventBus throws if
        // the same subscriber registers twice.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_setting_info);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops label events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Every other key, and back with a non-down action,
        // falls through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // This is the exact negation of the title-bar check, so back and the title
                    // button block on the same eight conditions.
                    if ("".equals(wechatImgUrl) || TextUtils.isEmpty(tvScopedating.getText().toString().trim()) || TextUtils.isEmpty(tvProfessional.getText().toString().trim()) || TextUtils.isEmpty(tvLabel.getText().toString().trim()) || TextUtils.isEmpty(etWechat.getText().toString().trim()) || TextUtils.isEmpty(etHeight.getText().toString().trim()) || TextUtils.isEmpty(etWeight.getText().toString().trim()) || TextUtils.isEmpty(tvBody.getText().toString().trim())) {
                        new MyDialog(NewSettingInfoActivity.this).setTitle("温馨提示")
                                .setMessage("您尚未完善资料,请完善后进行保存")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).setCancelable(false).builder().show();
                        // Returning true consumes the back press, so the activity stays open
                        // behind the dialog.
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    //接受事件的执行函数
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onMessageEvent(TaggedItem event) {
        // Delivered on the main thread, so tvLabel can be set directly. String.join needs API 26,
        // which is why the method requires O.
        LogUtils.log("获取标签======", event.getText());
        LogUtils.log("获取标签======", event.getTags().toString());
        // Only events whose text is "Label" change the screen. Their tags are joined with commas,
        // for example tags [a, b] become "a,b" in tvLabel.
        if ("Label".equals(event.getText())) {
            String join = String.join(",", event.getTags());
            LogUtils.log("获取标签======", join);
            tvLabel.setText(join);
        }
    }

    /**
     * Requires API M because it calls showPicker, which carries that annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.iv_user_image, R.id.iv_weixin_image, R.id.tv_professional, R.id.tv_Scopedating, R.id.tv_body, R.id.tv_label, R.id.tv_save})
    public void onViewClicked(View view) {
        // When ClickUtils.shouldThrottle reports this view id as clicked too recently, the click
        // is dropped before any dialog or picker opens.
        if (ClickUtils.shouldThrottle(view.getId())) {
            return;
        }
        // The keyboard is hidden first so it does not cover the bottom dialog or picker that opens
        // next.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.iv_user_image: //上传头像
                new MyDialog(NewSettingInfoActivity.this, "BOTTOM")
                        .setCancelable(false)
                        .setListView(photoOptions,
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            // The camera needs the FileProvider authority to share
                                            // its output file. Both camera and album report back
                                            // with 401, which onActivityResult routes to the
                                            // avatar path.
                                            EasyPhotos.createCamera(NewSettingInfoActivity.this).setFileProviderAuthority("com.galbeto.youyue.fileprovider").start(401);
                                        } else if (position == 1) {
                                            EasyPhotos.createAlbum(NewSettingInfoActivity.this, false, AlbumUtils.getImageEngine()).start(401);
                                        }
                                    }
                                })
                        .setBottomNegativeButton("取 消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .builder().show();
                break;
            case R.id.iv_weixin_image: //上传微信二维码
                new MyDialog(NewSettingInfoActivity.this, "BOTTOM")
                        .setCancelable(false)
                        .setListView(photoOptions,
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            // Same as the avatar dialog but with request code 402,
                                            // so the result is handled as the WeChat QR image.
                                            EasyPhotos.createCamera(NewSettingInfoActivity.this).setFileProviderAuthority("com.galbeto.youyue.fileprovider").start(402);
                                        } else if (position == 1) {
                                            EasyPhotos.createAlbum(NewSettingInfoActivity.this, false, AlbumUtils.getImageEngine()).start(402);
                                        }
                                    }
                                })
                        .setBottomNegativeButton("取 消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .builder().show();
                break;
            case R.id.tv_professional:
                // "Work" selects the branch in showPicker that writes only tvProfessional. The
                // second-level name is shown and the parent name is discarded.
                showPicker("Work", "请选择职业", workNames, subWorkNames);
                break;
            case R.id.tv_Scopedating:
                // "City" makes the picker also look up the matching code in cityCodes, using the
                // two selected indices.
                showPicker("City", "请选择常驻城市", provinceNames, cityNames);
                break;
            case R.id.tv_body: //选择身型
                new MyDialog(NewSettingInfoActivity.this, "BOTTOM")
                        .setCancelable(false)
                        .setListView(bodyTypes,
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        tvBody.setText(bodyTypes.get(position));
                                    }
                                })
                        .setBottomNegativeButton("取 消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .builder().show();
                break;
            case R.id.tv_label: //选择标签
                // Launched as a plain startActivity, not for a result. The chosen labels come back
                // through onMessageEvent.
                startActivity(new Intent(this, LabelActivity.class));
                break;
            case R.id.tv_save: //保存
                LogUtils.log("mPhotoPathUp============", pictureUrl + "");
                LogUtils.log("mWeiXinPhoto============", wechatImgUrl + "");
                // Checks run in this order: avatar, nickname, city, age, occupation, label, WeChat
                // id, QR image, height, weight, body. The first missing one shows its toast and
                // stops. The signature is optional.
                if (TextUtils.isEmpty(pictureUrl)) {
                    ToastUtil2.showToast(this, "请上传您的头像");
                    return;
                }
                if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请输入您的昵称");
                    return;
                }
                if (TextUtils.isEmpty(tvScopedating.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请选择常驻城市");
                    return;
                }
                if (TextUtils.isEmpty(etAge.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请填写年龄");
                    return;
                }
                if (TextUtils.isEmpty(tvProfessional.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请选择职业");
                    return;
                }
                if (TextUtils.isEmpty(tvLabel.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请选择个性标签");
                    return;
                }
                if (TextUtils.isEmpty(etWechat.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请输入您的微信号");
                    return;
                }
                if (TextUtils.isEmpty(wechatImgUrl)) {
                    ToastUtil2.showToast(this, "请上传您的微信二维码");
                    return;
                }
                if (TextUtils.isEmpty(etHeight.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请输入您的身高");
                    return;
                }
                if (TextUtils.isEmpty(etWeight.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请输入您的体重");
                    return;
                }
                if (TextUtils.isEmpty(tvBody.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请选择您的身型");
                    return;
                }
                // Only JSONException is caught. saveProfile sends no request when userData is
                // null.
                try {
                    saveProfile();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void uploadWechatImage(String picPath) {
        // The object key combines the current time strings under the same images/avatar/ prefix
        // that uploadAvatar uses. It is built fresh on every call.
        String key = "images/avatar/" + DateUtil.currentTimeString() + "/" + TimeUtils.formatTimestamp(DateUtil.currentDateTimeString()) + ".jpg";
        UploadManager uploadManager = new UploadManager(QiniuBucketConfig.CONFIG);
        // A new upload token is signed for this bucket and key on every call. It is passed to put
        // together with the file path.
        String upToken = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY).uploadToken(QiniuBucketConfig.BUCKET, key);
        // put returns before the upload finishes. wechatImgUrl changes only inside complete, and
        // only when info.isOK(). A failed upload leaves the earlier key, while the ImageView
        // already shows the new picture.
        uploadManager.put(picPath, key, upToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        LogUtils.log("qiniu======", key + ",\r\n " + info + ",\r\n " + response);
                        if (info.isOK()) {
                            wechatImgUrl = key;
                        } else {
                            ToastUtil2.showToast(NewSettingInfoActivity.this, "上传微信二维码失败，请重新上传，请不要上传含有色情元素的图片");
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                            }
                        }, null));
        // This runs right after put returns, so it logs the key as it stood before this upload
        // completed.
        LogUtils.log("mWeiXinPhoto============", wechatImgUrl + "");
    }

    /**
     * 同步腾讯云IM用户昵称和头像
     */
    private void updateImUserInfo(String nickName, String faceUrl) {
        // The IM profile is updated only while the SDK reports V2TIM_STATUS_LOGINED. In any other
        // state this method does nothing and reports nothing.
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
            userInfo.setNickname(nickName);
            userInfo.setFaceUrl(faceUrl);
            V2TIMManager.getInstance().setSelfInfo(userInfo, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // The success callback also shows a toast and calls finish(), in addition to
                    // what saveProfile did after queuing this call. A failure is only logged.
                    ToastUtil2.showToast(NewSettingInfoActivity.this, "编辑成功");
                    finish();
                    LogUtils.log("腾讯云======", "腾讯云修改用户信息====成功 " + userInfo.getFaceUrl());
                    LogUtils.log("腾讯云======", "腾讯云修改用户信息====成功 " + faceUrl);

                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.log("腾讯云======", "腾讯云修改用户信息==== " + code + "======" + desc);
                }
            });
        }
    }


    //上传头像
    public void uploadAvatar(File file) {
        // Builds the key and token the same way as uploadWechatImage, but uploads the processed
        // File rather than a path.
        String key = "images/avatar/" + DateUtil.currentTimeString() + "/" + TimeUtils.formatTimestamp(DateUtil.currentDateTimeString()) + ".jpg";
        UploadManager uploadManager = new UploadManager(QiniuBucketConfig.CONFIG);
        String upToken = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY).uploadToken(QiniuBucketConfig.BUCKET, key);
        uploadManager.put(file, key, upToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        LogUtils.log("qiniu======", key + ",\r\n " + info + ",\r\n " + response);
                        if (info.isOK()) {
                            // pictureUrl receives the object key, not the local path. That key is
                            // what saveProfile sends as picture and what the IM update uses as
                            // faceUrl.
                            pictureUrl = key;
                        } else {
                            ToastUtil2.showToast(NewSettingInfoActivity.this, "上传头像失败，请重新上传，请不要上传含有色情元素的图片");
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                            }
                        }, null));
        // Logged right after put returns, before complete runs, so it shows the previous
        // pictureUrl.
        LogUtils.log("mPhotoPathUp============", pictureUrl + "");
    }

    /**
     * 公共地址选择器和职业选择器
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showPicker(final String type, String title, List<String> options1Items, final ArrayList<ArrayList<String>> options2Items) {
        // The selection listener receives indices into the two lists given to setPicker. For a
        // city it reads the name from options2Items and the code from cityCodes at the same
        // [options1][options2].
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if ("City".equals(type)) {
                    tvScopedating.setText(options2Items.get(options1).get(options2));
                    selectedCity = cityCodes.get(options1).get(options2);
                } else {
                    tvProfessional.setText(options2Items.get(options1).get(options2));
                }
            }
        }).setLineSpacingMultiplier(2f).setTitleText(title)//标题
                .setTitleColor(getResources().getColor(R.color.colorWhite))
                .setTextColorCenter(getResources().getColor(R.color.colorWhite))
                .setTitleSize(14)
                .setTitleBgColor(getResources().getColor(R.color.black))
                .setBgColor(getResources().getColor(R.color.black))
                .setDividerColor(getResources().getColor(R.color.color_accent_coffee))
                .setTextColorCenter(getResources().getColor(R.color.color_accent_pink))
                .setDividerColor(getResources().getColor(R.color.color_accent_pink))
                .setContentTextSize(15)
                .build();

        // When the picker has a dialog, its container is stretched to full width and bottom
        // gravity, and its window is given a slide animation and bottom placement.
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        // setPicker takes the two levels after build. options2Items must have one sublist per
        // entry of options1Items, or the index lookups in the listener fail.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * Appends every line without separators. For the city JSON this is harmless, because line
     * breaks there are only whitespace between tokens.
     */
    private String readStream(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        String line;
        // A read error is printed and the text read so far is returned. This partial text may then
        // fail Gson parsing in loadCityData.
        try {
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Both streams are closed in finally, so the asset is released whether or not
                // reading succeeded.
                is.close();
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }
}
