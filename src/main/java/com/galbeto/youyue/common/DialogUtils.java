/*
 * Shows app dialogs and runs a token request. One static Dialog field holds the dialog created
 * last, either the loading spinner or the membership prompt, and dismissLoading and the prompt's
 * buttons all act on that shared reference. requestToken fetches a token on an IO thread and
 * handles the reply on the main thread, storing the decrypted token and posting an event.
 */
package com.galbeto.youyue.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.TopupmemberActivity;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.TokenBean;
import com.galbeto.youyue.bean.TokenEndBean;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.BlurTransformations;
import com.galbeto.youyue.widgets.RoundImageView;
import com.galbeto.youyue.widgets.dialog.MyDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DialogUtils {
    /**
     * Each new dialog overwrites this field, so only the most recent one can be dismissed through
     * it.
     */
    private static Dialog dialog;

    public static void showLoading(final Context mContext, String tipTextStr) {
        // Returns early while any dialog in the shared field is showing, including the membership
        // prompt, so repeated calls do not stack spinners.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_tips_loading, null);// 得到加载view
        RelativeLayout layout = view.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = view.findViewById(R.id.img);
        TextView tipTextView = view.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.progress_round);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(tipTextStr);// 设置加载信息

        dialog = new Dialog(mContext, R.style.loading_dialog);// 创建自定义样式dialog
        dialog.setCancelable(true);// 可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));// 设置布局
        dialog.show();
    }


    /**
     * 会员
     */
    public static void showCertificationDialog(final Context activity, String source) {
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_certification_pop, null);
        LinearLayout lLayoutBg = dialogView.findViewById(R.id.lLayout_bg);
        RoundImageView RoundImageView = dialogView.findViewById(R.id.RoundImageView);
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        TextView me_code = dialogView.findViewById(R.id.me_code);
        ImageView tv_delete = dialogView.findViewById(R.id.tv_delete);
        tv_name.setText("会员可免费查看女神");
        // Blurs the image loaded from the base image URL plus source. The placeholder drawable
        // shows until loading finishes.
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformations(activity,14,5));
        Glide.with(activity).load(Constants.BASE_IMAGE_URL + source).apply(options).placeholder(R.drawable.jiazai).into(RoundImageView);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        me_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
               activity.startActivity(new Intent(activity, TopupmemberActivity.class));
            }
        });
        // The click listeners above read the shared field only when clicked. They dismiss this
        // dialog unless another show call has replaced the field in the meantime.
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        // The card is 85% of the screen width, e.g. 918 px on a 1080 px display, and its height
        // wraps its content.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }




    public static void dismissLoading() {
        // Dismisses whatever the shared field holds, so it also closes an open membership prompt.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 友好的弹窗
     */
    public static void showMessageDialog(Context context, String title, String message) {
        // Builds a cancelable dialog with one confirm button whose click handler does nothing of
        // its own.
        new MyDialog(context).setTitle(title).setMessage(message).setCancelable(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).builder().show();
    }

    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GridSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //按每行两列计算间距
            outRect.left=outRect.bottom=spacing;
            // Every item gets left and bottom spacing. Items at even positions (0, 2, 4, ...) are
            // taken as the first column and lose the left spacing. With spacing 10, position 1
            // gets left 10 and bottom 10, while position 0 gets left 0 and bottom 10.
            int column = parent.getChildLayoutPosition(view)%2;
            //如果是第一列
            if (column == 0) {
                outRect.left = 0;
            }
        }
    }




    public static void requestToken(final Context context) {
        // The request runs on an IO thread and the callbacks run on the main thread. So the
        // preference write, event post and toast below all happen on the UI thread.
        ApiClient.getBackEndService().getUserToken(AppInfoUtil.buildParams(context), "YOUR_API_KEY").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TokenBean>() {
            @Override
            public void onNext(TokenBean tokenBean) {
                // Only a reply whose code equals this string is handled. Any other code is dropped
                // silently, with no toast.
                if ("10000".equals(tokenBean.getCode())) {
                    //要解密的数据
                    String data = DesCipherUtil.decryptDes(tokenBean.getData(), "YOUR_DES_KEY");
                    Gson gson = new Gson();
                    TokenEndBean bean = gson.fromJson(data, TokenEndBean.class);
                    SpUtils.put(context, "token", bean.getToken());
                    // The token is stored under the "token" key before the "TOKEN" event is
                    // posted. Subscribers reacting to the event can therefore read the new value
                    // from preferences.
                    EventBus.getDefault().post(new TaggedItem("TOKEN"));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request failures end here with a retry toast, and the stored token is left
                // unchanged.
                ToastUtil2.showToast(context, "网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }
}
