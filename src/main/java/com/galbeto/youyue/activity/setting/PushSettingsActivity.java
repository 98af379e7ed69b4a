/*
 * Lets the user turn nine push-notification categories on or off, with each switch tied to one
 * server key. initView hooks each switch so that a change posts its key through updatePushSetting,
 * with value 0 when checked and 1 when unchecked. It then calls loadPushSettings, which fetches
 * the saved states and checks each switch whose value is 0. Both requests send the user id stored
 * under "userId", run on the IO scheduler and deliver on the main thread. They show a loading
 * dialog while pending and a toast on a code other than "10000" or on a network error.
 */
package com.galbeto.youyue.activity.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.PushTypeBean;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.SwitchButton;
import com.galbeto.youyue.widgets.TitleBuilder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送设置
 */
public class PushSettingsActivity extends BaseActivity {
    /**
     * Switches one to nine map in order to the keys system, examine, profit, fabulous, evaluate,
     * apply, likes, program and social, both in the listeners and in loadPushSettings.
     */
    @BindView(R.id.switchbutton_one)
    SwitchButton switchbuttonOne;
    @BindView(R.id.switchbutton_two)
    SwitchButton switchbuttonTwo;
    @BindView(R.id.switchbutton_three)
    SwitchButton switchbuttonThree;
    @BindView(R.id.switchbutton_four)
    SwitchButton switchbuttonFour;
    @BindView(R.id.switchbutton_five)
    SwitchButton switchbuttonFive;
    @BindView(R.id.switchbutton_six)
    SwitchButton switchbuttonSix;
    @BindView(R.id.switchbutton_seven)
    SwitchButton switchbuttonSeven;
    @BindView(R.id.switchbutton_eight)
    SwitchButton switchbuttonEight;
    @BindView(R.id.switchbutton_nine)
    SwitchButton switchbuttonNine;


    /**
     * The title back button finishes the activity. All nine listeners are attached before
     * loadPushSettings sets the switch states.
     */
    private void initView() {
        new TitleBuilder(this).setTitleText("推送设置").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushSettingsActivity.this.finish();
            }
        });


        // Checked is sent as 0 and unchecked as 1. The same pattern repeats for the other eight
        // switches, each with its own key.
        switchbuttonOne.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    updatePushSetting("system", 0);
                } else {
                    updatePushSetting("system", 1);
                }
            }
        });
        switchbuttonTwo.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    updatePushSetting("examine", 0);
                } else {
                    updatePushSetting("examine", 1);
                }
            }
        });
        switchbuttonThree.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    updatePushSetting("profit", 0);
                } else {
                    updatePushSetting("profit", 1);
                }
            }
        });
        switchbuttonFour.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    updatePushSetting("fabulous", 0);
                } else {
                    updatePushSetting("fabulous", 1);
                }
            }
        });
        switchbuttonFive.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    updatePushSetting("evaluate", 0);
                } else {
                    updatePushSetting("evaluate", 1);
                }
            }
        });
        switchbuttonSix.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    updatePushSetting("apply", 0);
                } else {
                    updatePushSetting("apply", 1);
                }
            }
        });
        switchbuttonSeven.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    updatePushSetting("likes", 0);
                } else {
                    updatePushSetting("likes", 1);
                }
            }
        });
        switchbuttonEight.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    updatePushSetting("program", 0);
                } else {
                    updatePushSetting("program", 1);
                }
            }
        });
        switchbuttonNine.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    updatePushSetting("social", 0);
                } else {
                    updatePushSetting("social", 1);
                }
            }
        });

        loadPushSettings();
    }

    /*
    *
    * 推送状态设置，value：0为开启，1为关闭
    * */
    public void updatePushSetting(String key, int value) {
        // The body keys are id, key and value; the user id goes under "id" here but under "userid"
        // in loadPushSettings. A JSONException only prints its stack trace.
        JSONObject object = new JSONObject();
        try {
            object.put("id", SpUtils.get(BaseApplication.getAppContext(), "userId", ""));
            object.put("key", key);
            object.put("value",value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debug("推送状态设置=====", object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // Each toggle sends its own request. Nothing in the handlers changes a switch, so the
        // switch keeps the position the user set whatever the response.
        ApiClient.getBackEndService().updateNoticeSetting(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("数据加载中...");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                dismissLoading();
                LogUtils.debug("推送状态设置=========", baseBean.toString());
                // Success shows nothing; any other code shows the server's message.
                if ("10000".equals(baseBean.getCode())) {


                } else {
                    ToastUtil2.showToast(PushSettingsActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures show a fixed toast after closing the dialog.
                dismissLoading();
                ToastUtil2.showToast(PushSettingsActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                // Dismisses the dialog again when the stream completes after onNext.
                dismissLoading();
            }
        });
    }

    /***
     * 加载推送状态
     */
    public void loadPushSettings() {
        JSONObject object = new JSONObject();
        try {
            // Requests the saved states for the stored user id under "userid".
            object.put("userid", SpUtils.get(BaseApplication.getAppContext(), "userId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debug(className, object.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        ApiClient.getBackEndService().getNoticeSetting(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PushTypeBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                showLoading("数据加载中...");
            }

            @Override
            public void onNext(PushTypeBean userPushStatusBaseBean) {
                dismissLoading();
                LogUtils.debug("推送界面=========", userPushStatusBaseBean.toString());
                // Switches are updated only when the code is "10000" and data is non-null;
                // otherwise every switch keeps its current state.
                if ("10000".equals(userPushStatusBaseBean.getCode())) {

                    if (userPushStatusBaseBean.getData() != null) {

                        // A category value of 0 checks its switch and any other value unchecks it.
                        // Example: system 0 and examine 1 check switch one and uncheck switch two.
                        if (userPushStatusBaseBean.getData().getSystem() == 0) {
                            switchbuttonOne.setChecked(true);
                        } else {
                            switchbuttonOne.setChecked(false);
                        }
                        if (userPushStatusBaseBean.getData().getExamine() == 0) {
                            switchbuttonTwo.setChecked(true);
                        } else {
                            switchbuttonTwo.setChecked(false);
                        }
                        if (userPushStatusBaseBean.getData().getProfit() == 0) {
                            switchbuttonThree.setChecked(true);
                        } else {
                            switchbuttonThree.setChecked(false);
                        }
                        if (userPushStatusBaseBean.getData().getFabulous() == 0) {
                            switchbuttonFour.setChecked(true);
                        } else {
                            switchbuttonFour.setChecked(false);
                        }
                        if (userPushStatusBaseBean.getData().getEvaluate() == 0) {
                            switchbuttonFive.setChecked(true);
                        } else {
                            switchbuttonFive.setChecked(false);
                        }
                        if (userPushStatusBaseBean.getData().getApply() == 0) {
                            switchbuttonSix.setChecked(true);
                        } else {
                            switchbuttonSix.setChecked(false);
                        }
                        if (userPushStatusBaseBean.getData().getLikes() == 0) {
                            switchbuttonSeven.setChecked(true);
                        } else {
                            switchbuttonSeven.setChecked(false);
                        }
                        if (userPushStatusBaseBean.getData().getProgram() == 0) {
                            switchbuttonEight.setChecked(true);
                        } else {
                            switchbuttonEight.setChecked(false);
                        }
                        if (userPushStatusBaseBean.getData().getSocial() == 0) {
                            switchbuttonNine.setChecked(true);
                        } else {
                            switchbuttonNine.setChecked(false);
                        }
                    }


                } else {
                    // Shows the server's message for any code other than "10000".
                    ToastUtil2.showToast(PushSettingsActivity.this, userPushStatusBaseBean.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil2.showToast(PushSettingsActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the switch ids can be found.
        setContentView(R.layout.activity_push_settings);
        ButterKnife.bind(this);
        // initView uses the bound switches, so it runs after binding.
        initView();

    }
}
