/*
 * Lets the user pick a membership top-up package and a payment channel, then places an order with
 * the backend and passes the reply to the WeChat or Alipay SDK. onCreate binds views, registers
 * the WeChat API and loads the packages. Tapping a package fills productId and payMoney, and the
 * channel rows set payMode. The pay button calls requestPay only once productId is set, and
 * requestPay picks the endpoint from payMode. The WeChat branch sends a PayReq, while the Alipay
 * branch runs PayTask on a worker thread and posts its result string through MessageHandler to the
 * main thread, where handlePayResult reports the outcome.
 */
package com.galbeto.youyue.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.galbeto.youyue.R;
import com.galbeto.youyue.adapter.PayAdapter;
import com.galbeto.youyue.base64.PayResult;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.bean.AliPayBean;
import com.galbeto.youyue.bean.PayBean;
import com.galbeto.youyue.bean.VipMoenyRecordBean;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.image.throttle.CallThrottle;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TopupmemberActivity extends AppCompatActivity {

    /**
     * The what code of a message carrying an Alipay result; handlePayResult ignores messages with
     * any other what value.
     */
    private static final int PAY_MESSAGE = 1;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.img_ali)
    ImageView imgAli;
    private PayAdapter payAdapter;
    //支付产品ID
    private String productId;
    //支付金额
    private int payMoney;
    //微信
    private IWXAPI wxApi;
    /**
     * Packages shown in the list, filled by loadVipMoneyList; the adapter gets this same list
     * instance, so click positions index straight into it.
     */
    private List<VipMoenyRecordBean.DataBean> moneyRecords = new ArrayList<>();

    /**
     * The handler holds the activity only through a weak reference, so a pending pay result does
     * not keep a closed activity alive; it is created during field init, so it uses the looper of
     * the thread that builds the activity, the main thread.
     */
    private MessageHandler handler = new MessageHandler(this);
    //支付方式  默认微信 1是微信 2是支付宝
    private String payMode = "1";


    /**
     * Both icons are cleared first, so a payMode other than 1 or 2 leaves neither checked; only
     * "1" and "2" are ever assigned, so Integer.valueOf always gets a number.
     */
    private void updatePayModeView() {
        // Reset all to uncheck
        imgWx.setImageResource(R.drawable.choose_uncheck);
        imgAli.setImageResource(R.drawable.choose_uncheck);

        switch (Integer.valueOf(payMode)) {
            case 1:  // WeChat
                imgWx.setImageResource(R.drawable.choose_checked);
                imgAli.setImageResource(R.drawable.choose_uncheck);
                break;


            case 2:  // Alipay
                imgWx.setImageResource(R.drawable.choose_uncheck);
                imgAli.setImageResource(R.drawable.choose_checked);
                break;
        }
    }

    /**
     * The back action in the title bar finishes the activity, and the package list scrolls
     * horizontally.
     */
    private void initView() {
        new TitleBuilder(this).setTitleText("会员中心").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * 加载充值金额信息
     */
    private void loadVipMoneyList() {
        // The request runs on the IO scheduler and is observed on the main thread, so onNext can
        // touch the list, adapter and fields directly; an error only shows a toast and leaves the
        // list as it was.
        ApiClient.getBackEndService().getVipMoneyRecord()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipMoenyRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipMoenyRecordBean vipMoenyRecordBean) {
                        LogUtils.log("查询充值金额信息=========", vipMoenyRecordBean.toString());
                        // Only code 10000 counts as success; any other code leaves the screen
                        // unchanged and shows no message.
                        if (vipMoenyRecordBean.getCode() == 10000) {
                            vipMoenyRecordBean.getData();
                            if (vipMoenyRecordBean.getData() != null) {
                                // Clearing first makes a reload replace the list instead of
                                // appending duplicates.
                                moneyRecords.clear();
                                for (int i = 0; i < vipMoenyRecordBean.getData().size(); i++) {
                                    // Keeps only entries whose deviceType is 1; all others are
                                    // dropped.
                                    if (vipMoenyRecordBean.getData().get(i).getDeviceType() == 1){
                                        moneyRecords.add(vipMoenyRecordBean.getData().get(i));
                                    }
                                }
                                // Sorts ascending by reMoney, e.g. amounts 30, 6, 12 become 6, 12,
                                // 30; Collections.sort is stable, so equal amounts keep their
                                // server order.
                                Collections.sort(moneyRecords, new Comparator<VipMoenyRecordBean.DataBean>() {
                                    @Override
                                    public int compare(VipMoenyRecordBean.DataBean lhs,
                                                       VipMoenyRecordBean.DataBean rhs) {
                                        int lhsMoney = lhs.getReMoney();
                                        int rhsMoney = rhs.getReMoney();
                                        if (rhsMoney < lhsMoney) {
                                            return 1;
                                        } else if (lhsMoney == rhsMoney) {
                                            return 0;
                                        } else {
                                            return -1;
                                        }
                                    }
                                });
                            }
                            // A new adapter is built even when data was null, in which case it
                            // shows whatever moneyRecords already held (empty on the first load).
                            payAdapter = new PayAdapter(moneyRecords, TopupmemberActivity.this);
                            mRecyclerView.setAdapter(payAdapter);
                            payAdapter.setOnItemListener(new PayAdapter.OnItemListener() {
                                @Override
                                public void onClick(View v, int position, VipMoenyRecordBean.DataBean group) {
                                    payAdapter.setDefSelect(position);
                                    // The position indexes moneyRecords, the list the adapter
                                    // shows, so the price and ID stored here belong to the tapped
                                    // package.
                                    VipMoenyRecordBean.DataBean dataBean = moneyRecords.get(position);
                                    payMoney = dataBean.getReMoney();
                                    productId = dataBean.getProductId();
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
     * 商品下单信息
     */
    public void requestPay() {
        // Builds the JSON order: payMoney fills all three price fields, and the login number and
        // user ID come from stored preferences, defaulting to empty strings. A JSONException is
        // only printed, and the request still goes out with the fields that were put before it.
        JSONObject objectTemp = new JSONObject();
        try {
            objectTemp.put("payMode", payMode);//支付方式
            objectTemp.put("payNo", 1);//支付序号
            objectTemp.put("payAbleMoney", payMoney); //原价
            objectTemp.put("payActualMoney", payMoney);//支付金额
            objectTemp.put("loginNo", SpUtils.get(BaseApplication.getAppContext(), "userPhone", ""));
            objectTemp.put("userId", SpUtils.get(BaseApplication.getAppContext(), "userId", ""));
            objectTemp.put("productId", productId);
            objectTemp.put("productMoney", payMoney);
            objectTemp.put("bodyType", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), objectTemp.toString());
        LogUtils.log("充值id=====", objectTemp.toString());

        // payMode selects the endpoint; a value other than "1" or "2" sends nothing.
        if (payMode.equals("1")) {
            //调用微信支付
            ApiClient.getBackEndService().getPayment(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PayBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PayBean payBean) {
                            LogUtils.log("充值=====", payBean.toString());
                            // An order succeeds on code 100000 here, unlike the 10000 checked for
                            // the package list; any other code toasts the server's message.
                            if (payBean.getCode() == 100000) {
                                payByWechat(payBean.getData());
                            } else {
                                ToastUtil2.showToast(TopupmemberActivity.this, payBean.getMsg());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil2.showToast(TopupmemberActivity.this, "网络异常，请稍后重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (payMode.equals("2")) {
            //调用支付宝支付
            ApiClient.getBackEndService().getAliPayment(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AliPayBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(AliPayBean aliPayBean) {
                    LogUtils.log("充值=====", aliPayBean.toString());
                    // Same success code as the WeChat branch; the data string is handed to PayTask
                    // unchanged.
                    if (aliPayBean.getCode() == 100000) {
                        payByAlipay(aliPayBean.getData());
                    } else {
                        ToastUtil2.showToast(TopupmemberActivity.this, aliPayBean.getMsg());
                    }

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil2.showToast(TopupmemberActivity.this, "网络异常，请稍后重试");
                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView and before any list reply, since both use
        // bound views; the list reply is posted to the main looper, so it arrives after onCreate
        // returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topupmember);
        ButterKnife.bind(this);
        // The API is created without an app ID, and registerApp then supplies one; wxApi must be
        // set before payByWechat can run.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        loadVipMoneyList();
        initView();
    }

    @OnClick({R.id.re_wx, R.id.re_ali, R.id.pay})
    public void onViewClicked(View view) {
        // When CallThrottle reports that this view ID should be throttled, the click has no
        // effect.
        if (CallThrottle.shouldThrottle(view.getId())) {
            return;
        }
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
                // productId stays null until a package is tapped, so paying without a selection
                // only prompts the user to pick a package.
                if (TextUtils.isEmpty(productId)) {
                    ToastUtil2.showToast(BaseApplication.getAppContext(), "请先选择会员套餐");
                    return;
                }
                requestPay();
                break;
        }
    }

    /**
     * 处理支付宝支付结果
     */
    private static void  handlePayResult(Message msg, TopupmemberActivity activity) {
        // Status "9000" toasts success and closes the activity, "8000" says the result is still
        // being confirmed, and every other status, including a null one, is reported as cancelled.
        if (msg.what == PAY_MESSAGE) {
            PayResult payResult = new PayResult((String) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(activity, "交易已取消", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * Being static, the handler keeps no hidden reference to the activity; results that arrive
     * after the activity is gone or finishing are dropped.
     */
    private static class MessageHandler extends Handler {
        WeakReference<TopupmemberActivity> activityRef;

        MessageHandler(TopupmemberActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TopupmemberActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                TopupmemberActivity.handlePayResult(msg, activity);
            }
        }
    }

    /**
     * 微信支付下单信息
     */
    public void payByWechat(PayBean.DataBean data) {
        if (payMode.equals("1")) {
            // Copies the server's prepay fields one-to-one into a PayReq and sends it through
            // wxApi registered in onCreate; with payMode "2" the method only logs the data.
            PayReq payReq = new PayReq();
            payReq.appId = data.getAppid();
            payReq.partnerId = data.getPartnerid();
            payReq.prepayId = data.getPrepayid();
            payReq.packageValue = data.getPackageX();
            payReq.nonceStr = data.getNoncestr();
            payReq.timeStamp = data.getTimestamp();
            payReq.sign = data.getSign();
            wxApi.sendReq(payReq);
        } else if (payMode.equals("2")) {
            LogUtils.log("充值========pay", data.toString());
        }
    }

    /**
     * [调用支付宝支付]
     */
    public void payByAlipay(final String payInfo) {
        // PayTask.pay blocks until the payment flow ends, so it runs on a new thread started for
        // each call, and the result goes through handler back to the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TopupmemberActivity.this);
                //获取支付宝返回支付详情
                String result = alipay.pay(payInfo, true);
                LogUtils.log("充值========pay", result.toString());
                Message msg = new Message();
                msg.what = PAY_MESSAGE;
                msg.obj = result;
                // The handler is bound to the main looper, so handlePayResult runs on the UI
                // thread and can show toasts and finish the activity.
                handler.sendMessage(msg);
            }
        };
        //开启支付线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
