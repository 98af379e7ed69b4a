/*
 * Lets the signed-in user view and edit their profile. On creation it fetches the stored profile
 * by the phone number kept in SpUtils and fills the form. It also loads city choices from the
 * bundled city.json asset and occupation choices from the backend. Pickers, bottom list dialogs
 * and the label screen (answering through an EventBus TaggedItem) write their choices into the
 * text views, while the two photo slots go through EasyPhotos, upload to Qiniu storage and keep
 * the returned storage key in a field. Saving reads every view back into one JSON body, posts it
 * and, on success, copies nickname and avatar into the Tencent IM profile.
 */
package com.galbeto.youyue.activity.settinginfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.galbeto.youyue.common.DateUtil;
import com.galbeto.youyue.common.ImageLoader2;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.TimeUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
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

public class NewSettingInfoManActivity extends BaseActivity {

    @BindView(R.id.iv_user_image)
    ImageView ivUserImage;
    @BindView(R.id.iv_weixin_image)
    ImageView ivWeiXinImage;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_professional)
    TextView tvProfessional;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_Scopedating)
    TextView tvScopedating;
    @BindView(R.id.tv_body)
    TextView tvBody;
    /**
     * Fixed body-type choices for the tv_body list dialog; initView clears the list before filling
     * it, so it never holds duplicates.
     */
    private List<String> bodyOptions = new ArrayList<>();
    /**
     * Top picker column for the city picker, one entry per province, in the order of city.json.
     */
    private List<String> provinceNames = new ArrayList<>();
    /**
     * Second picker column: entry i holds the city names of province i, so its outer size always
     * matches provinceNames.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * Built in step with cityNames, so cityCodes.get(i).get(j) is the code of the city shown at
     * cityNames.get(i).get(j).
     */
    private ArrayList<ArrayList<String>> cityCodes = new ArrayList<>();
    /**
     * Top and second columns of the occupation picker, filled in the same index-aligned way from
     * the occupation response.
     */
    private List<String> workNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> workSubNames = new ArrayList<>();
    /**
     * Shared by both photo slots: position 0 opens the camera, position 1 opens the album.
     */
    private List<String> avatarOptions = new ArrayList<>();
    /**
     * Starts blank, takes the server picture value once the profile loads, then the storage key of
     * each finished avatar upload; saveProfile sends it only when non-blank.
     */
    private String avatarUrl = "";
    /**
     * Same life cycle as avatarUrl, but for the WeChat image and the wechatImg field.
     */
    private String wechatImageUrl = "";
    private String extraImageUrl = "";
    /**
     * Path of the photo last picked for the avatar, before the overlay is applied.
     */
    private String avatarPath;
    /**
     * Null until loadProfile succeeds; saveProfile refuses to run while it is null because the id
     * it posts comes from here.
     */
    private LoginBean.DataBean userData;
    /**
     * City code matching the city last chosen in the city picker, taken from cityCodes at the same
     * two indices as the shown name.
     */
    private String selectedCity;

    /**
     * Runs once from onCreate after the views are bound; the network calls it starts answer later
     * on the main thread and fill the form then.
     */
    private void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("编辑资料").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nickname and age are the two required fields; with either blank the back arrow
                // shows a notice instead of closing. onKeyDown applies the same rule to the back
                // key.
                if (TextUtils.isEmpty(etNickname.getText().toString().trim()) || TextUtils.isEmpty(etAge.getText().toString().trim())) {
                    new MyDialog(NewSettingInfoManActivity.this).setTitle("温馨提示").setMessage("您尚未完善资料,请完善后进行保存")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).setCancelable(false).builder().show();
                } else {
                    finish();
                }

            }
        });
        // Cleared before adding so the two choices appear once even if this runs again.
        avatarOptions.clear();
        avatarOptions.add("相机拍摄");
        avatarOptions.add("相册上传");

        // Started before the option lists are built; its answer arrives asynchronously, so the
        // form fields are filled after initView returns.
        loadProfile();
        bodyOptions.clear();
        bodyOptions.add("大长腿");
        bodyOptions.add("A4腰");
        bodyOptions.add("丰满");
        bodyOptions.add("锁骨");
        bodyOptions.add("微胖");
        bodyOptions.add("170");
        // Reads a local asset on the calling thread, so city options exist before any picker can
        // open; occupation options arrive only after the network call answers.
        loadCityData();
        loadWorkData();
    }

    /**
     * Turns city.json into the province list plus the two index-aligned city lists. An IOException
     * only prints the trace and leaves the lists empty or partial. Each call appends, so it must
     * run only once.
     */
    private void loadCityData() {
        String cityData = null;
        try {
            InputStream inputStream = getAssets().open("city.json");
            // Line breaks are dropped while reading, which the JSON parser ignores as whitespace.
            cityData = readStreamToString(inputStream);
            CityBean cityBean = new Gson().fromJson(cityData, CityBean.class);
            if (cityBean != null) {
                List<CityBean.ResultBean.ListBeanBean> listBeanBeans = cityBean.getResult().getListBean();
                // For every province, the names and codes of its cities go into two new lists at
                // the same index. For example, a province with two cities adds one entry to
                // provinceNames and a two-element list to both cityNames and cityCodes.
                for (int i = 0; i < listBeanBeans.size(); i++) {
                    provinceNames.add(listBeanBeans.get(i).getProvinceName());
                    ArrayList<String> cityNamesOfProvince = new ArrayList<>();
                    ArrayList<String> cityCodesOfProvince = new ArrayList<>();
                    for (int j = 0; j < listBeanBeans.get(i).getCities().size(); j++) {
                        cityNamesOfProvince.add(listBeanBeans.get(i).getCities().get(j).getCityName());
                        cityCodesOfProvince.add(listBeanBeans.get(i).getCities().get(j).getCityCode());
                    }
                    cityNames.add(cityNamesOfProvince);
                    cityCodes.add(cityCodesOfProvince);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadWorkData() {

        // Runs on the io scheduler and reports on the main thread, so the lists are filled where
        // the picker reads them. Until this answers, the occupation picker opens with empty
        // columns.
        ApiClient.getBackEndService().getOccupations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WorkBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WorkBean bean) {
                dismissLoading();
                LogUtils.debug("获取职业===", bean.toString());
                // This response type has a numeric code, compared with 10000 as an int; the other
                // responses in this class compare the string "10000".
                if (bean.getCode() == 10000) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // Each occupation adds its name to workNames and a list of its
                        // sub-occupation names to workSubNames, keeping the two columns aligned by
                        // index.
                        List<WorkBean.DataBean> dataBeans = bean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            workNames.add(dataBeans.get(i).getName());
                            List<WorkBean.DataBean.SonDataBean> sonDataBeans = dataBeans.get(i).getSonData();
                            ArrayList<String> workNamess = new ArrayList<>();
                            for (int j = 0; j < sonDataBeans.size(); j++) {
                                workNamess.add(sonDataBeans.get(j).getName());
                            }
                            workSubNames.add(workNamess);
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

    private void saveProfile() throws JSONException {
        // Without the loaded profile the save would blank the fields the screen never received.
        if (userData == null) {
            showToast("资料加载失败，请稍后重试");
            return;
        }
        // Every text field is sent even when blank; only the two image fields below are left out
        // when empty.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", userData.getId());
        jsonObject.put("nickName", etNickname.getText().toString().trim());
        // The age goes out as a JSON number, so the field must hold digits; Integer.valueOf throws
        // NumberFormatException otherwise, and only JSONException is caught by the caller.
        jsonObject.put("age", Integer.valueOf(etAge.getText().toString().trim()));
        jsonObject.put("work", tvProfessional.getText().toString().trim());
        jsonObject.put("height", etHeight.getText().toString().trim());
        jsonObject.put("weight", etWeight.getText().toString().trim());
        jsonObject.put("body", tvBody.getText().toString().trim());
        jsonObject.put("wechat", etWechat.getText().toString().trim());
        jsonObject.put("makeFriends", tvScopedating.getText().toString().trim());
        jsonObject.put("personalLabel", tvLabel.getText().toString().trim());
        jsonObject.put("autograph", etSignature.getText().toString().trim());
        // Left out when blank, so an empty value never overwrites the stored picture.
        if (avatarUrl != null && !avatarUrl.trim().equals("")) {

            jsonObject.put("picture", avatarUrl);
        }
        if (wechatImageUrl != null && !wechatImageUrl.trim().equals("")) {
            jsonObject.put("wechatImg", wechatImageUrl);
        }
        LogUtils.debug("编辑资料======", jsonObject.toString());
        // Sent as raw JSON through OkHttp instead of form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().updateUserInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading indicator is shown on subscribe and hidden by whichever of onNext,
                // onError or onComplete runs first.
                showLoading("发布中...");
            }

            @Override
            public void onNext(BaseBean bean) {
                dismissLoading();
                LogUtils.debug("编辑资料===", bean.toString());
                // On success the IM profile is updated with the nickname as typed, not trimmed,
                // and the current avatar value before the screen closes.
                if ("10000".equals(bean.getCode())) {

                    // The Tencent IM copy is skipped when avatarUrl is null, which happens only
                    // when the loaded profile had no picture and no avatar upload finished.
                    if (avatarUrl != null) {
                        updateImInfo(etNickname.getText().toString(), avatarUrl);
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
     * Asks the backend for the full profile of the phone number saved at login and fills every
     * form field from it. It also sets userData, avatarUrl and wechatImageUrl, which saveProfile
     * depends on.
     */
    public void loadProfile() {
        JSONObject jsonObject = new JSONObject();
        try {
            // An empty string is sent when no phone number is stored.
            jsonObject.put("loginNo", SpUtils.get(this, "userPhone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debug("个人资料=====", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        ApiClient.getBackEndService().loginByUserId(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("数据加载中...");
            }

            @Override
            public void onNext(LoginBean bean) {
                dismissLoading();
                LogUtils.debug("个人资料=========", bean.toString());
                // On any other code nothing is filled, userData stays null and later saves are
                // refused.
                if ("10000".equals(bean.getCode())) {
                    // Taken from the server even when null or empty; saveProfile and the success
                    // handler both check for those cases.
                    avatarUrl = bean.getData().getPicture();
                    wechatImageUrl = bean.getData().getWechatImg();
                    userData = bean.getData();
                    // Images load only for non-empty values, so an absent picture keeps the
                    // layout's placeholder.
                    if (bean.getData().getPicture() != null && !bean.getData().getPicture().equals("")) {
                        ImageLoader2.loadAvatarSized(NewSettingInfoManActivity.this, bean.getData().getPicture(), ivUserImage, 150, 150);
                    }
                    if (bean.getData().getWechatImg() != null && !bean.getData().getWechatImg().equals("")) {
                        ImageLoader2.loadAvatarSized(NewSettingInfoManActivity.this, bean.getData().getWechatImg(), ivWeiXinImage, 150, 150);
                    }

                    etNickname.setText(bean.getData().getNickName());
                    // The age is passed straight to setText, which takes it as text only if getAge
                    // returns a CharSequence.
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
                    ToastUtil2.showToast(NewSettingInfoManActivity.this, bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil2.showToast(NewSettingInfoManActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    //隐藏键盘
    protected void hideKeyboard() {
        // peekDecorView returns null when the window has no decor view yet, and then nothing is
        // hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (null != view) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 401 and 402 are the request codes given to EasyPhotos in onViewClicked, for the avatar
        // and the WeChat image. The result code is not checked, so only a null data intent stops
        // the handling.
        if (requestCode == 401) {
            if (data != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                avatarPath = photos.get(0).path;
                // The avatar is decoded with sampling, overlaid by BitmapUtils.addMaskOverlay,
                // then written to a file, and that processed file is what gets uploaded. The
                // preview shows the same processed bitmap.
                Bitmap bitmap = BitmapUtils.addMaskOverlay(this, BitmapUtils.decodeSampledFile(photos.get(0).path));
                uploadAvatar(BitmapUtils.saveBitmapToFile(bitmap));
                Glide.with(this).load(bitmap).into(ivUserImage);

            }
        } else if (requestCode == 402) {
            if (data != null) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                // Unlike the avatar, the WeChat image is uploaded from the picked path unchanged
                // and previewed from that path.
                uploadWeChatImage(photos.get(0).path);
                Glide.with(this).load(photos.get(0).path).into(ivWeiXinImage);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_setting_info_man);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, hence the check; registration
        // must happen before the label screen can post its TaggedItem.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the finished activity no longer receives
        // label events.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is examined; returning true consumes it so the
        // activity stays open while a required field is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty(etNickname.getText().toString().trim()) || TextUtils.isEmpty(etAge.getText().toString().trim())) {
                new MyDialog(this).setTitle("温馨提示").setMessage("您尚未完善资料,请完善后进行保存")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).setCancelable(false).builder().show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onMessageEvent(TaggedItem taggedItem) {
        // Only events tagged "Label" are handled, and the tags are joined with commas; tags a and
        // b show as "a,b", which saveProfile later sends as personalLabel.
        if ("Label".equals(taggedItem.getText())) {
            String result = String.join(",", taggedItem.getTags());
            LogUtils.debug("获取标签======", result);
            tvLabel.setText(result);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.iv_user_image, R.id.iv_weixin_image, R.id.tv_Scopedating, R.id.tv_body, R.id.tv_professional, R.id.tv_save, R.id.tv_label})
    public void onViewClicked(View view) {
        // When CallThrottle.shouldThrottle returns true for this view id, the click is dropped
        // before the keyboard is hidden or any dialog opens.
        if (CallThrottle.shouldThrottle(view.getId())) {
            return;
        }
        hideKeyboard();
        switch (view.getId()) {
            case R.id.iv_user_image:
                new MyDialog(this, "BOTTOM").setCancelable(false).setListView(avatarOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if (position == 0) {
                            // The camera path needs the FileProvider authority for the captured
                            // file; both choices return through onActivityResult with code 401.
                            EasyPhotos.createCamera(NewSettingInfoManActivity.this).setFileProviderAuthority("com.galbeto.youyue.fileprovider").start(401);
                        } else if (position == 1) {
                            EasyPhotos.createAlbum(NewSettingInfoManActivity.this, false, AlbumUtils.getImageEngine()).start(401);
                        }
                    }
                }).setBottomNegativeButton("取 消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).builder().show();
                break;
            case R.id.iv_weixin_image:
                new MyDialog(this, "BOTTOM").setCancelable(false).setListView(avatarOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if (position == 0) {
                            // Same dialog as the avatar, but request code 402 sends the result to
                            // the WeChat image branch.
                            EasyPhotos.createCamera(NewSettingInfoManActivity.this).setFileProviderAuthority("com.galbeto.youyue.fileprovider").start(402);
                        } else if (position == 1) {
                            EasyPhotos.createAlbum(NewSettingInfoManActivity.this, false, AlbumUtils.getImageEngine()).start(402);
                        }
                    }
                }).setBottomNegativeButton("取 消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).builder().show();
                break;
            case R.id.tv_label:
                Intent intent = new Intent(NewSettingInfoManActivity.this, LabelActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_Scopedating:
                // The city picker reads provinceNames and cityNames, which are already filled by
                // the time clicks arrive because loadCityData runs synchronously.
                showPickerDialog("City", "请选择常驻城市", provinceNames, cityNames);
                break;
            case R.id.tv_body:
                new MyDialog(this, "BOTTOM").setCancelable(false).setListView(bodyOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The list shows bodyOptions in order, so the clicked position indexes
                        // straight into it.
                        tvBody.setText(bodyOptions.get(position));
                    }
                }).setBottomNegativeButton("取 消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).builder().show();
                break;
            case R.id.tv_professional:
                // Opens with whatever loadWorkData has filled so far; before the response arrives
                // both columns are empty.
                showPickerDialog("Work", "请选择职业", workNames, workSubNames);
                break;
            case R.id.tv_save:
                // The same two required fields as the back checks; the save stops with a toast
                // when either is blank.
                if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请输入您的昵称");
                    return;
                }
                if (TextUtils.isEmpty(etAge.getText().toString().trim())) {
                    ToastUtil2.showToast(this, "请填写年龄");
                    return;
                }
                try {
                    saveProfile();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            default:
        }
    }

    /**
     * Uploads the file at filepath to Qiniu under a date-based key and, on success, stores that
     * key in wechatImageUrl for the next save. UploadManager.put returns at once and the
     * completion handler runs later.
     */
    public void uploadWeChatImage(String filepath) {
        // The key is "images/avatar/", a date string, "/", a formatted timestamp and ".jpg", the
        // same scheme uploadAvatar uses.
        String avatarFileKey = "images/avatar/" + DateUtil.currentTimeString() + "/" + TimeUtils.formatTimestamp(DateUtil.currentDateTimeString()) + ".jpg";
        // The upload token is built for this one bucket and key, so every upload makes a fresh
        // token.
        String upToken = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY).uploadToken(QiniuBucketConfig.BUCKET, avatarFileKey);
        LogUtils.debug("mira=====", "upload token created");
        UploadManager uploadManager = new UploadManager(QiniuBucketConfig.CONFIG);
        uploadManager.put(filepath, avatarFileKey, upToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        LogUtils.debug("qiniu======", key + ",\r\n " + info + ",\r\n " + res);
                        if (info.isOK()) {
                            // Only the storage key is kept, not a full URL; that key is what
                            // saveProfile posts as wechatImg.
                            wechatImageUrl = key;
                        } else {
                            ToastUtil2.showToast(NewSettingInfoManActivity.this, "上传微信二维码失败，请重新上传，请不要上传含有色情元素的图片");
                        }

                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {

                            }
                        }, null));
        // put has not finished at this point, so this logs the value held before the completion
        // handler runs.
        LogUtils.debug("mWeiXinPhoto============", wechatImageUrl + "");
    }

    private void updateImInfo(String nickname, String imAvatar) {
        // The Tencent IM profile is changed only while the IM SDK reports a logged-in state;
        // otherwise the call does nothing.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            final V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.setNickname(nickname);
            info.setFaceUrl(imAvatar);
            // setSelfInfo works asynchronously and reports through the callback; failures are only
            // logged.
            V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    ToastUtil2.showToast(NewSettingInfoManActivity.this, "编辑成功");
                    // The success path also toasts and finishes the activity.
                    finish();
                    LogUtils.debug("腾讯云======", "腾讯云修改用户信息====成功 " + info.getFaceUrl());
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    LogUtils.debug("腾讯云======", "腾讯云修改用户信息==== " + errorCode + "======" + errorMsg);
                }
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showPickerDialog(String type, String title, List<String> options1Items, ArrayList<ArrayList<String>> options2Items) {
        // One picker serves both cities and occupations; type "City" selects the city branch and
        // any other value is treated as occupation. The third column index is ignored because only
        // two columns are set.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if ("City".equals(type)) {
                    // Both indices point into the lists passed in; for example options1 = 2 and
                    // options2 = 0 shows the first city of the third province and stores its code
                    // from cityCodes at the same indices.
                    tvScopedating.setText(options2Items.get(options1).get(options2));
                    selectedCity = cityCodes.get(options1).get(options2);
                } else {
                    tvProfessional.setText(options2Items.get(options1).get(options2));
                }
            }
        }).setLineSpacingMultiplier(2.0f).setTitleText(title).setTitleColor(getResources().getColor(R.color.colorWhite)).setTextColorCenter(getResources().getColor(R.color.colorWhite)).setTitleSize(14).setTitleBgColor(getResources().getColor(R.color.black)).setBgColor(getResources().getColor(R.color.black)).setDividerColor(getResources().getColor(R.color.color_accent_coffee)).setTextColorCenter(getResources().getColor(R.color.color_accent_pink)).setDividerColor(getResources().getColor(R.color.color_accent_pink)).setContentTextSize(15).build();
        // getDialog may return null, so the full-width layout, slide animation and bottom gravity
        // are applied only when a dialog is present.
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            // Fills the dialog width with no side margins, anchored to the bottom.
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
        // The second column list must hold one entry per first-column item, as the loaders build
        // them.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * Joins all lines of the stream with the line breaks removed and closes the stream. A read
     * failure only prints the trace and returns the text read so far.
     */
    private String readStreamToString(InputStream in) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Uploads the processed avatar file to Qiniu using the same key and token scheme as
     * uploadWeChatImage and, on success, keeps the key in avatarUrl. A save made before this
     * completes sends the previous value.
     */
    public void uploadAvatar(File file) {
        String avatarFileKey = "images/avatar/" + DateUtil.currentTimeString() + "/" + TimeUtils.formatTimestamp(DateUtil.currentDateTimeString()) + ".jpg";
        String upToken = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY).uploadToken(QiniuBucketConfig.BUCKET, avatarFileKey);
        LogUtils.debug("mira=====", "upload token created");
        UploadManager uploadManager = new UploadManager(QiniuBucketConfig.CONFIG);
        uploadManager.put(file, avatarFileKey, upToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        LogUtils.debug("qiniu======", key + ",\r\n " + info + ",\r\n " + res);
                        if (info.isOK()) {
                            avatarUrl = key;
                        } else {
                            // A failed upload leaves avatarUrl at its earlier value even though
                            // the preview already shows the new image.
                            ToastUtil2.showToast(NewSettingInfoManActivity.this, "上传头像失败，请重新上传，请不要上传含有色情元素的图片");
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {

                            }
                        }, null));
        // Logged before the asynchronous upload completes, so this shows the value from before
        // this upload.
        LogUtils.debug("mPhotoPathUp============", avatarUrl + "");
    }

}
