/*
 * Collects a report reason and rejects it if blank. It then posts the reason to insertReport as
 * JSON, together with the reporter's stored userId and phone and the reported user's number and
 * name from the extras. The request runs on the IO scheduler and its reply is handled on the main
 * thread. A loading dialog shown on subscribe is dismissed on either reply or error. A success
 * code closes the screen; any other code shows the server's message.
 */
package com.galbeto.youyue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.common.SpUtils;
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

/**
 * 举报: reports the user in extras coverReportLoginNo / coverReportName with the reason typed.
 */
public class CustomerComplaintsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_complaints);
        new TitleBuilder(this).setTitleText("举报").setLeftOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_report_name)).setText(getIntent().getStringExtra("coverReportName"));
        EditText content = findViewById(R.id.et_report_content);
        findViewById(R.id.tv_report_submit).setOnClickListener(v -> {
            // The check uses trimmed text, so a reason of only spaces counts as empty; the same
            // trimmed text is what gets sent.
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                showToast("请描述举报原因");
            } else {
                submitReport(content.getText().toString().trim());
            }
        });
    }

    private void submitReport(String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userinfoId", SpUtils.getString(this, "userId", ""));
            jsonObject.put("loginNo", SpUtils.getString(this, "userPhone", ""));
            // If an extra is absent, put with a null value leaves that key out of the body instead
            // of sending a null.
            jsonObject.put("coverReportLoginNo", getIntent().getStringExtra("coverReportLoginNo"));
            jsonObject.put("coverReportName", getIntent().getStringExtra("coverReportName"));
            jsonObject.put("reportContext", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // RequestBody.create with a String encodes it as UTF-8 when the media type names no
        // charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().insertReport(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog goes up before the request leaves; onNext and onError both
                        // dismiss it, and onComplete adds nothing.
                        showLoading("提交中...");
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        dismissLoading();
                        // Success is the string code "10000"; any other code, a null one included,
                        // shows msg and keeps the screen open for another try.
                        if ("10000".equals(result.getCode())) {
                            showTips(R.drawable.tips_success, "举报成功");
                            finish();
                        } else {
                            showTips(R.drawable.tips_warning, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Transport and parsing failures arrive here instead of in onNext, so only
                        // a generic network message can be shown.
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
