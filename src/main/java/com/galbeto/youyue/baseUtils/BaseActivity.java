/*
 * Base for the app's activities: it locks portrait orientation, styles the status bar, registers
 * each instance with ActivityCollector and listens for forced IM logouts, and offers helpers for a
 * loading dialog, tip toasts, swipe refresh and permission checks. Subclasses set their layout
 * with setContentView(int), which binds ButterKnife views and, when isEventBusEnabled is
 * overridden to return true, registers with EventBus; onDestroy undoes that registration. The
 * loading dialog is closed on pause and destroy, so it has to be shown again after resuming.
 * logout clears stored login keys and opens the login screen, and the static IM listener calls it
 * on a forced offline.
 */
package com.galbeto.youyue.baseUtils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.login.LoginFirstActivity;
import com.galbeto.youyue.common.ActivityCollector;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.StatusBarUtils;
import com.galbeto.youyue.widgets.TipsToast;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, not of BaseActivity, since getClass() is resolved on
     * the instance.
     */
    public final String className = getClass().getSimpleName();

    /**
     * Alias for this activity, used by createIntent as the Intent's context.
     */
    protected Context context = this;
    private Dialog loadingDialog;
    private Dialog progressDialog;
    /**
     * Static, so one tip toast is shared by every activity; it is created with the context of the
     * first activity that calls showTips.
     */
    private static TipsToast tipsToast;
    private InputMethodManager inputMethodManager;
    private org.greenrobot.eventbus.EventBus eventBus;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Static so the IM listener can call it without an activity; it uses only the application
     * context. Only the keys listed here are removed, so other stored values such as
     * userIsAuthStatus remain after a logout.
     */
    public static void logout() {
        SpUtils.remove(BaseApplication.getAppContext(), "userPhone");
        SpUtils.remove(BaseApplication.getAppContext(), "userId");
        SpUtils.remove(BaseApplication.getAppContext(), "userSex");
        SpUtils.remove(BaseApplication.getAppContext(), "userAge");
        SpUtils.remove(BaseApplication.getAppContext(), "userNickName");
        SpUtils.remove(BaseApplication.getAppContext(), "userPhoto");
        SpUtils.remove(BaseApplication.getAppContext(), "userMemberType");
        SpUtils.remove(BaseApplication.getAppContext(), "userInviteCode");
        SpUtils.remove(BaseApplication.getAppContext(), "userAnalysisNo");
        SpUtils.remove(BaseApplication.getAppContext(), "userRefereeMoney");
        //消息页面弹层状态
        SpUtils.put(BaseApplication.getAppContext(), "mPopMessageState", false);
        //首页推荐弹层状态
        SpUtils.put(BaseApplication.getAppContext(), "mRecommendState", false);
        Intent intent = new Intent(BaseApplication.getAppContext(), LoginFirstActivity.class);
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity; the logout extra lets the login screen tell this path from a normal start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("logout", true);
        BaseApplication.getAppContext().startActivity(intent);
        TUIKitLive.logout();
    }

    protected Intent createIntent(Class<?> clazz) {
        return new Intent(context, clazz);
    }

    protected void jumpTo(Class<?> clazz) {
        startActivity(createIntent(clazz));
    }

    public void showLoading(String str) {
        // A new dialog is built only when none is showing; while one is visible, a second call
        // leaves its text unchanged.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_tips_loading, null);
            RelativeLayout dialogView = contentView.findViewById(R.id.dialog_view);
            ImageView img = contentView.findViewById(R.id.img);
            TextView tipTextView = contentView.findViewById(R.id.tipTextView);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.progress_round);
            img.startAnimation(animation);

            tipTextView.setText(str);

            loadingDialog = new Dialog(this, R.style.loading_dialog);
            // Back can cancel the dialog, a tap outside it cannot.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(dialogView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            loadingDialog.show();
        }
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * Does nothing when no dialog was made or it is already hidden, so onPause and onDestroy can
     * both call it.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void initStatusBar() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        // From Lollipop the layout is drawn under a white status bar; on KitKat only the
        // translucent-status flag is set, and older versions are left unchanged.
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.WHITE);
        } else if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    protected void stopRefresh() {
        // Does nothing until initSwipeRefresh has stored a layout.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //非横屏时固定为竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        StatusBarUtils.setLightStatusBarMode(this, true);
        StatusBarUtils.setTransparentStatusBar(this);
        // When trySetLightStatusBarMode reports false, the bar is painted colorWhite instead.
        if (!StatusBarUtils.trySetLightStatusBarMode(this, true)) {
            StatusBarUtils.setStatusBarColor(this,
                    getResources().getColor(com.galbeto.youyue.R.color.colorWhite));
        }
        ActivityCollector.addActivity(this);
        // Cached for onTouchEvent, which needs it to hide the keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The listener is static and the same object is added on each activity creation.
        TUIKit.addIMEventListener(imEventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // eventBus is set only in setContentView(int), so a subclass that enables EventBus must
        // set its layout through that method before it is destroyed.
        if (isEventBusEnabled()) {
            eventBus.unregister(this);
        }
        ActivityCollector.removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button closes the activity; the event still reaches super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissLoading();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent runs only for touches no view consumed, so tapping empty space
        // hides the soft keyboard of the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setContentView(@androidx.annotation.LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, since ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        if (isEventBusEnabled()) {
            eventBus = org.greenrobot.eventbus.EventBus.getDefault();
            eventBus.register(this);
        }
    }

    public boolean isEventBusEnabled() {
        // Subclasses return true to be registered with the default EventBus in setContentView and
        // unregistered in onDestroy.
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean checkPermission(String op, String permission) {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        int checkOp = appOpsManager.checkOpNoThrow(op, android.os.Process.myUid(), getPackageName());
        int checkPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, permission);
        return checkOp == AppOpsManager.MODE_ALLOWED && checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    public String formatDate(String pattern) {
        // Formats the current time in the default locale, e.g. pattern "yyyy-MM-dd" gives today's
        // date.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date());
    }

    public void showToast(String tips) {
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();

    }

    public void showTips(int iconResId, String tips) {

        if (tipsToast == null) {
            tipsToast = TipsToast.makeText(this, tips, TipsToast.LENGTH_SHORT);
        } else {
            // Before Ice Cream Sandwich the shown toast is cancelled first so the new text appears
            // at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                tipsToast.cancel();
            }
        }
        tipsToast.show();
        // Icon and text are set after show, replacing whatever the shared toast showed last.
        tipsToast.setIcon(iconResId);
        tipsToast.setText(tips);
    }

    protected void initSwipeRefresh(SwipeRefreshLayout mSwipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        // Kept so stopRefresh can end the spinner later.
        swipeRefreshLayout = mSwipeRefreshLayout;
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }


    /**
     * Static, so it outlives any one activity; a forced offline shows the repeat-login tip and
     * runs logout.
     */
    private static IMEventListener imEventListener = new IMEventListener() {

        @Override
        public void onForceOffline() {
            ToastUtil.toastLongMessage(BaseApplication.getAppContext().getString(R.string.repeat_login_tip));
            BaseActivity.logout();
        }
    };
}
