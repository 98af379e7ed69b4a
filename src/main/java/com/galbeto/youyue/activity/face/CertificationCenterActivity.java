/*
 * Shows a certification center with two entries whose access depends on whether real-person
 * authentication has passed. Each resume posts the stored phone number to the backend, and a
 * successful reply sets certified and the tv_real label. The first entry opens FaceActivity only
 * while certified is false, and the second opens CertificationActivity only once it is true, so at
 * any moment only one of the two entries starts a screen.
 */
package com.galbeto.youyue.activity.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.bean.LoginBean;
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

public class CertificationCenterActivity extends BaseActivity {
    @BindView(R.id.tv_real)
    TextView tvReal;

    /**
     * Defaults to false and changes only on a successful reply; until then the first entry opens
     * FaceActivity and the second shows a toast.
     */
    private boolean certified;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_center);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("认证中心")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * 加载真人认证状态
     */
    public void loadAuthStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginNo", SpUtils.get(this, "userPhone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("个人资料=====", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Work runs on the io scheduler and callbacks on the main thread, and each of onNext,
        // onError and onComplete hides the loading indicator shown in onSubscribe.
        ApiClient.getBackEndService().loginByUserId(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("数据加载中...");
            }

            @Override
            public void onNext(LoginBean bean) {
                dismissLoading();
                LogUtils.log("个人资料=========", bean.toString());
                if ("10000".equals(bean.getCode())) {

                    // The literal comes first in equals, so a null auth status counts as not
                    // certified; any value other than "1", such as "0", shows 去认证.
                    if ("1".equals(bean.getData().getIsAuthStatus())) {
                        certified = true;
                        tvReal.setText("已通过");
                    } else {
                        certified = false;
                        tvReal.setText("去认证");
                    }

                } else {
                    // Other reply codes leave certified as it was and show the server message
                    // instead.
                    ToastUtil2.showToast(CertificationCenterActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil2.showToast(CertificationCenterActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }



    @OnClick({R.id.ll_one, R.id.ll_two})
    public void onClick(View view) {
        // There is no default branch because the binding wires only ll_one and ll_two to this
        // method.
        switch (view.getId()) {
            case R.id.ll_one:
                if (!certified) {
                    startActivity(new Intent(this, FaceActivity.class));
                } else {
                    ToastUtil2.showToast(this, "您的真人认证已通过~");
                }
                break;
            case R.id.ll_two:
                if (certified) {
                    startActivity(new Intent(this, CertificationActivity.class));
                } else {
                    ToastUtil2.showToast(this, "请先进行真人认证~");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume updates the gate after the user returns from FaceActivity, so the
        // second entry opens once authentication has passed, without reopening this screen.
        loadAuthStatus();
    }
}
