/*
 * Shows the user's coin balances and a grid of recharge options, then starts a WeChat or Alipay
 * payment for the chosen option. Options load once when the screen is built. Balances reload on
 * every resume, so they refresh when the user returns from a payment app. Tapping a grid cell
 * stores that option's money and product id in fields. The pay button requires a product id, posts
 * an order whose endpoint depends on payMode, and hands the reply to the WeChat SDK or to an
 * Alipay PayTask on a background thread. Alipay results come back to the main thread through a
 * weakly held Handler, and the result status decides the message shown and whether the screen
 * closes.
 */
package com.galbeto.youyue.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.galbeto.youyue.R;
import com.galbeto.youyue.adapter.WalletPayAdapter;
import com.galbeto.youyue.base64.PayResult;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.bean.AliPayBean;
import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.bean.PayBean;
import com.galbeto.youyue.bean.WalletMoenyRecordBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.TitleBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity {
    /**
     * The Alipay worker thread puts this value in Message.what; handlePayResult ignores any
     * message with a different value.
     */
    private static final int MSG_PAY_RESULT = 1;

    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.img_ali)
    ImageView imgAli;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Both fields are set together from the tapped option and stay null until a cell is tapped.
     * The pay button refuses to submit while the product id is empty.
     */
    private String selectedProductId;
    private String selectedMoney;
    /**
     * Balances from the user profile, refreshed by loadUserWallet and shown exactly as the server
     * sends them.
     */
    private String rechargeCoin;
    private String currentCoin;
    private WalletPayAdapter payAdapter;
    /**
     * Backing list shared with the grid adapter. It is cleared and refilled in place, and the
     * click listener reads the tapped row from it by position.
     */
    private List<WalletMoenyRecordBean.DataBean> records = new ArrayList();

    /**
     * Created while the activity object is constructed on the main thread, so messages are handled
     * on the main thread.
     */
    private PayHandler payHandler = new PayHandler(this);
    /**
     * A static class holding only a weak reference, so a pending payment result does not keep a
     * closed screen in memory. Results that arrive after the activity is gone or finishing are
     * dropped.
     */
    private static class PayHandler extends Handler {
        WeakReference<WalletActivity> activityRef;
        PayHandler(WalletActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WalletActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                handlePayResult(msg, activity);
            }
        }
    }

    private IWXAPI wxApi ;
    /**
     * Payment channel as a string: "1" is WeChat and the default, "2" is Alipay. The request body,
     * the submitRecharge branch and the check icons all read this value.
     */
    private String payMode = "1";
    private void initView() {
        new TitleBuilder(this).setTitleText("钱包").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightText("明细").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpTo(WalletRecordActivity.class);
            }
        });
        // Lays out the recharge options three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        loadRechargeOptions();
    }

    /**
     * Both icons are reset first and the switch then checks one. Any payMode other than 1 or 2
     * leaves both unchecked.
     */
    private void updatePayModeView() {
        imgWx.setImageResource(R.drawable.choose_uncheck);
        imgAli.setImageResource(R.drawable.choose_uncheck);
        switch (Integer.valueOf(payMode)) {
            case 1:
                imgWx.setImageResource(R.drawable.choose_checked);
                imgAli.setImageResource(R.drawable.choose_uncheck);
                break;
            case 2:
                imgWx.setImageResource(R.drawable.choose_uncheck);
                imgAli.setImageResource(R.drawable.choose_checked);
                break;
        }
    }

    /**
     * Fetches the recharge options. On code 10000 it replaces the list and installs a new adapter
     * and click listener. Other codes are ignored silently, and a failed request shows a network
     * toast.
     */
    private void loadRechargeOptions() {
        ApiClient.getBackEndService().getWalletMoneyRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WalletMoenyRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WalletMoenyRecordBean bean) {
                        LogUtils.d("查询充值金额信息=========", bean.toString());
                        if (bean.getCode() == 10000) {
                            List<WalletMoenyRecordBean.DataBean> resultList = bean.getData();
                            records.clear();
                            records.addAll(resultList);
                            // A new adapter is built for each response, so the item listener below
                            // has to be attached again every time.
                            payAdapter = new WalletPayAdapter(records, WalletActivity.this);
                            mRecyclerView.setAdapter(payAdapter);

                            payAdapter.setOnItemListener(new WalletPayAdapter.OnItemListener() {
                                @Override
                                public void onClick(View v, int position, WalletMoenyRecordBean.DataBean bean) {
                                    // Highlights the tapped cell, then copies its money and
                                    // product id into the fields that submitRecharge reads.
                                    payAdapter.setDefSelect(position);
                                    WalletMoenyRecordBean.DataBean recordBean = records.get(position);
                                    selectedMoney = recordBean.getReMoney();
                                    selectedProductId = recordBean.getProductId();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(BaseApplication.getAppContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds one JSON order body and posts it to the WeChat or Alipay endpoint according to
     * payMode. The selected money fills the payable, actual and product amounts alike. Phone and
     * user id come from SharedPreferences and default to empty strings. If payMode is neither "1"
     * nor "2", nothing is sent.
     */
    public void submitRecharge() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payMode", payMode);//支付方式：1微信 2支付宝
            jsonObject.put("payNo", 1);
            jsonObject.put("payAbleMoney", selectedMoney);
            jsonObject.put("payActualMoney", selectedMoney);
            jsonObject.put("loginNo", SpUtils.get(BaseApplication.getAppContext(), "userPhone", ""));
            jsonObject.put("userId", SpUtils.get(BaseApplication.getAppContext(), "userId", ""));
            jsonObject.put("productId", selectedProductId);
            jsonObject.put("productMoney", selectedMoney);
            jsonObject.put("bodyType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        LogUtils.d("充值id=====", jsonObject.toString());
        if (payMode.equals("1")) {
            ApiClient.getBackEndService().getPayment(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PayBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PayBean payBean) {
                            LogUtils.d("充值=====", payBean.toString());
                            // Only this code leads to the WeChat SDK; any other code shows the
                            // server's message as a toast.
                            if (payBean.getCode() == 100000) {
                                PayBean.DataBean dataBean = payBean.getData();
                                startWxPay(dataBean);
                            } else {
                                ToastUtil2.showToast(WalletActivity.this, payBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil2.showToast(WalletActivity.this, "网络异常，请稍后重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (payMode.equals("2")) {
            ApiClient.getBackEndService().getAliPayment(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AliPayBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(AliPayBean aliPayBean) {
                            LogUtils.d("充值=====", aliPayBean.toString());
                            // On success the data string is passed unchanged to PayTask as the
                            // order info.
                            if (aliPayBean.getCode() == 100000) {
                                startAliPay(aliPayBean.getData());
                            } else {
                                ToastUtil2.showToast(WalletActivity.this, aliPayBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil2.showToast(WalletActivity.this, "网络异常，请稍后重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Reloads both coin balances, keyed by the stored phone number. Codes 10200, 10201 and 10202
     * all open the token dialog, and other codes are ignored. The loading dialog opens on
     * subscribe and is dismissed in every terminal callback, so dismissLoading can run twice when
     * a request succeeds.
     */
    public void loadUserWallet() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginNo", SpUtils.get(BaseApplication.getAppContext(), "userPhone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("个人资料=====", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getBackEndService().loginByUserId(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("数据加载中...");
                    }

                    @Override
                    public void onNext(LoginBean baseBean) {
                        dismissLoading();
                        LogUtils.d("个人资料=========", baseBean.toString());
                        // The code is compared as a string here, unlike the numeric checks on the
                        // option and payment replies.
                        if ("10000".equals(baseBean.getCode())) {
                            currentCoin = baseBean.getData().getCurrentCoin();
                            rechargeCoin = baseBean.getData().getRechargeCoin();
                            tvOne.setText(currentCoin );
                            tvTwo.setText(rechargeCoin );
                        } else if (baseBean.getCode().equals("10200")) {
                            DialogUtils.requestToken(WalletActivity.this);
                        } else if (baseBean.getCode().equals("10201")) {
                            DialogUtils.requestToken(WalletActivity.this);
                        } else if (baseBean.getCode().equals("10202")) {
                            DialogUtils.requestToken(WalletActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtil2.showToast(WalletActivity.this, "网络异常，请稍后重试");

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
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        // One SDK handle is created per activity; startWxPay sends its requests through it.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances load here rather than in onCreate, so they reload each time the screen returns
        // to the foreground, for example after a payment app closes.
        loadUserWallet();
    }

    /**
     * The two channel rows only change payMode and the icons. The pay button checks that a product
     * id has been picked before submitting.
     */
    @OnClick({R.id.re_wx, R.id.re_ali, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_wx:
                payMode = "1";
                updatePayModeView();
                break;
            case R.id.re_ali:
                payMode = "2";
                updatePayModeView();
                break;
            case R.id.pay:
            if (TextUtils.isEmpty(selectedProductId)){
                ToastUtil2.showToast(BaseApplication.getAppContext(),"请先选择会员套餐");
                return;
            }
                submitRecharge();
                break;
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its raw result
     * string is sent back through payHandler because handlePayResult touches the UI.
     */
    public void startAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WalletActivity.this);
                String result = alipay.pay(orderInfo, true);
                LogUtils.d("充值========pay", result.toString());
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A static method that reaches the activity only through the instance the handler has already
     * checked. Status 9000 shows a toast and closes the screen; 8000 shows a pending message and
     * leaves it open. Any other status, including a missing one, shows the cancelled message.
     */
    private static void handlePayResult(Message msg, WalletActivity activity) {
        if (msg.what == MSG_PAY_RESULT) {
            String resultInfo = (String) msg.obj;
            PayResult payResult = new PayResult(resultInfo);
            payResult.parse();

            String status = payResult.getResultStatus();
            if (TextUtils.equals(status, "9000")) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else if (TextUtils.equals(status, "8000")) {
                Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "交易已取消", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the server's prepay fields one-to-one into a PayReq and sends it through wxApi; no
     * outcome is handled here. Only payMode "1" sends a request.
     */
    public void startWxPay(PayBean.DataBean payBean) {
        if (payMode.equals("1")) {
            PayReq payReq = new PayReq();
            payReq.appId = payBean.getAppid();
            payReq.partnerId = payBean.getPartnerid();
            payReq.prepayId = payBean.getPrepayid();
            payReq.packageValue = payBean.getPackageX();
            payReq.nonceStr = payBean.getNoncestr();
            payReq.timeStamp = payBean.getTimestamp();
            payReq.sign = payBean.getSign();
            wxApi.sendReq(payReq);

        } else if (payMode.equals("2")) {
            LogUtils.d("充值========pay", payBean.toString());
        }
    }
}
