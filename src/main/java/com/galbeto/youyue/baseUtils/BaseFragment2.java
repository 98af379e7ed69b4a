/*
 * Base fragment that takes its root view from initView, binds ButterKnife to it, and runs initData
 * once the host activity is created. It keeps its own loading dialog and tip toast, closes both
 * loading dialogs on pause or destroy, and clears its CompositeDisposable when the view is
 * destroyed so replies stop reaching views that are gone. The host activity's status bar is
 * recoloured gray in onCreate.
 */
package com.galbeto.youyue.baseUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;

import com.galbeto.youyue.R;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.widgets.TipsToast;

public abstract class BaseFragment2 extends Fragment {

    /**
     * Host activity captured in onCreate; null before that, and used as the context for intents,
     * dialogs and toasts.
     */
    public Activity activity;
    private Dialog loadingDialog;
    private Dialog progressDialog;
    /** Requests whose replies touch the view: a subclass adds them in onSubscribe; disposed with the view. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Called from onCreateView; the returned view becomes the fragment's root and the ButterKnife
     * binding target.
     */
    public abstract View initView();

    protected Intent createIntent(Class<?> clazz) {
        return new Intent(activity, clazz);
    }


    protected Intent getActivityIntent() {
        // Requires the fragment to be attached, since getActivity() is null otherwise.
        return getActivity().getIntent();
    }

    private SwipeRefreshLayout swipeRefreshLayout;

    protected void stopRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView and onViewCreated, so bound views are ready inside initData.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Recolours the whole activity's status bar, so each fragment of this type sets it to gray
        // when created.
        setStatusBarColor(R.color.gray);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, keeps the container usable for the new view made when the
        // fragment returns from the back stack.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes both the shared DialogUtils dialog and this fragment's own one.
        DialogUtils.dismissLoading();
        dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoading();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the view that initView returned.
        ButterKnife.bind(this, view);
    }

    public void initData(){}

    /**
     * Held per fragment, unlike the static one in BaseActivity.
     */
    private TipsToast tipsToast;

    public void showTips(int iconResId, String tips) {

        if (tipsToast == null) {
            tipsToast = TipsToast.makeText(activity, tips, TipsToast.LENGTH_SHORT);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Below Ice Cream Sandwich the visible toast is cancelled before being shown
                // again.
                tipsToast.cancel();
            }
        }
        tipsToast.show();
        tipsToast.setIcon(iconResId);
        tipsToast.setText(tips);
    }

    protected void setStatusBarColor(int colorResID) {
        // Any failure, such as a null activity, is printed and the colour stays unchanged.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                //设置状态栏显示颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The colour is resolved through the application context, not the fragment's.
                window.setStatusBarColor(BaseApplication.getAppContext().getResources().getColor(colorResID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(String str) {
        // Builds a dialog only when none is showing; needs activity, so call it after onCreate.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.view_tips_loading, null);
            RelativeLayout dialogView = contentView.findViewById(R.id.dialog_view);
            ImageView img = contentView.findViewById(R.id.img);
            TextView tipTextView = contentView.findViewById(R.id.tipTextView);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.progress_round);
            img.startAnimation(animation);

            tipTextView.setText(str);

            loadingDialog = new Dialog(activity, R.style.loading_dialog);
            loadingDialog.setCancelable(true);
            // Back cancels the dialog, outside taps do not.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(dialogView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void initSwipeRefresh(SwipeRefreshLayout mSwipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        // Stored for stopRefresh.
        swipeRefreshLayout=mSwipeRefreshLayout;
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

}
