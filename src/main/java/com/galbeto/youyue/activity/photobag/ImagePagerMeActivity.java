/*
 * Pages through the user's own album images, with a delete control and a burn-after-reading switch
 * for each image. The intent supplies lists that are indexed alike: urls, ids and "1"/"0" burn
 * flags. The field position follows the visible page through onPageSelected, and the click
 * handlers use it to pick the id and flag. Toggling the switch flips the local flag and icon
 * first, then posts the new value to setAlbumBurnAfter. Deleting posts to deleteAppointAlbum, and
 * only on code "10000" does it remove the entries from the lists the adapter shares, then refresh
 * the pager.
 */
package com.galbeto.youyue.activity.photobag;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.RegisteredBean;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.net.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePagerMeActivity extends BaseActivity implements View.OnClickListener{

    private static final String KEY_STATE_POSITION = "STATE_POSITION";

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_ID = "image_id";
    public static final String EXTRA_IMAGE_TITLE = "image_title";
    public static final String EXTRA_IMAGE_SELECTED = "image_selected";
    public static final String EXTRA_IMAGE_HAS_PREVIEW = "image_has_preview";
    public static final String EXTRA_TAG = "tag";

    private ViewPager viewPager;
    private TextView indicatorView;
    private TextView titleView;
    private ArrayList<String> imageUrls;
    private ArrayList<String> imageIds;
    private ArrayList<String> selectedFlags;
    /**
     * Collects the ids switched to burn on this screen, and drops an id again when its switch is
     * turned off.
     */
    private ArrayList<String> burnIds = new ArrayList<>();
    private ArrayList<String> hasPreviewFlags;
    private ImagePagerMeAdapter pagerAdapter;
    private ImageView iv_burn;
    private LinearLayout ll_burn;
    private LinearLayout rightLayout;
    /**
     * Index of the page on screen. It comes from the intent, is overridden by saved state, and is
     * then kept current by onPageSelected, so the delete and burn clicks act on the visible image.
     */
    private int position;
    /**
     * Read from the intent and may become null. The "0".equals check in onCreate treats null like
     * any other value and hides the delete control.
     */
    private String tag = "";
    private ImageView img_left;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_details_pager_img_left:
                finish();
                break;
            case R.id.img_details_pager_img_right:
                // Only the server call happens here. The lists and the pager change later, in
                // deleteImage's onNext, and only if the server reports success.
                deleteImage(imageIds.get(position));
                break;
            case R.id.ll_burn:
                // Only the flag strings "1" and "0" toggle the switch; any other value leaves the
                // icon and flag unchanged. The local state changes before the request, and a
                // failing reply only shows a toast.
                if ("1".equals(selectedFlags.get(position))) {
                    //阅后即焚切换
                    iv_burn.setImageDrawable(getResources().getDrawable(R.drawable.burn_one));
                    selectedFlags.set(position,"0");
                    // The argument is a String, so this calls List.remove(Object) and removes the
                    // first equal id, not an index.
                    burnIds.remove(imageIds.get(position));
                    //接口更新阅后即焚状态
                    updateBurnAfter(imageIds.get(position), 0);
                } else if ("0".equals(selectedFlags.get(position))) {
                    //阅后即焚切换
                    iv_burn.setImageDrawable(getResources().getDrawable(R.drawable.burn_two));
                    burnIds.add(imageIds.get(position));
                    selectedFlags.set(position,"1");
                    //接口更新阅后即焚状态
                    updateBurnAfter(imageIds.get(position), 1);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager_me);
        indicatorView = (TextView) findViewById(R.id.img_details_pager_indicator);
        titleView = (TextView) findViewById(R.id.img_details_pager_tv_context);
        titleView.setText(getIntent().getStringExtra(EXTRA_IMAGE_TITLE));
        viewPager = (ViewPager) findViewById(R.id.img_details_viewpager);
        img_left = (ImageView) findViewById(R.id.img_details_pager_img_left);
        rightLayout = (LinearLayout) findViewById(R.id.img_details_pager_img_right);
        ll_burn = (LinearLayout) findViewById(R.id.ll_burn);
        iv_burn = (ImageView) findViewById(R.id.iv_burn);
        img_left.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        ll_burn.setOnClickListener(this);
        // Defaults to page 0 when the intent carries no index.
        position = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        imageIds = getIntent().getStringArrayListExtra(EXTRA_IMAGE_ID);
        tag = getIntent().getStringExtra(EXTRA_TAG);
        selectedFlags = getIntent().getStringArrayListExtra(EXTRA_IMAGE_SELECTED);
        hasPreviewFlags = getIntent().getStringArrayListExtra(EXTRA_IMAGE_HAS_PREVIEW);
        if ("0".equals(tag)) {
            rightLayout.setVisibility(View.VISIBLE);
        } else {
            rightLayout.setVisibility(View.GONE);
        }
        // Set up the ViewPager and indicator
        pagerAdapter = new ImagePagerMeAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(pagerAdapter);
        // 更新下标
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicatorView.setText(text);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageSelected(int page) {
                LogUtils.log("滑动=====arg0", page + "==========arg0");
                position = page;
                CharSequence text = getString(R.string.viewpager_indicator, page + 1, viewPager.getAdapter().getCount());
                indicatorView.setText(text);
                // selectedFlags must have an entry for every page; a missing entry throws
                // IndexOutOfBoundsException.
                if ("1".equals(selectedFlags.get(page))) {
                    iv_burn.setImageDrawable(getResources().getDrawable(R.drawable.burn_two));
                } else if ("0".equals(selectedFlags.get(page))) {
                    iv_burn.setImageDrawable(getResources().getDrawable(R.drawable.burn_one));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
            }
        });
        // After recreation, the saved page replaces the index from the intent.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(KEY_STATE_POSITION);
        }
        viewPager.setCurrentItem(position);
        // onPageSelected does not run for a start on page 0, so the icon is set here.
        showBurnIcon(position);
    }

    /** The burn icon for the image at index, whose flag "1" means burn after reading. */
    private void showBurnIcon(int index) {
        iv_burn.setImageDrawable(getResources().getDrawable("1".equals(selectedFlags.get(index)) ? R.drawable.burn_two : R.drawable.burn_one));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's own current item, which matches position once onPageSelected has run.
        outState.putInt(KEY_STATE_POSITION, viewPager.getCurrentItem());
    }

    /**
     * Builds an ImageDetailFragment for each url and lets FragmentStatePagerAdapter destroy and
     * restore their state as pages leave and return.
     */
    private class ImagePagerMeAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> imageUrls;
        public ImagePagerMeAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A missing url list gives an empty pager instead of a NullPointerException.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // 构造具体的fragment
            return ImageDetailFragment.newInstance(imageUrls.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE, so pages are rebuilt after notifyDataSetChanged
            return POSITION_NONE;
        }
    }

    /**
     * 删除相册
     */
    private void deleteImage(String id) {
        // The request body is the JSON object {"id": id}, sent as application/json.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("删除相册========", json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // The network call runs on the io scheduler, and callbacks arrive on the main thread so
        // they can touch views and lists.
        ApiClient.getBackEndService().deleteAppointAlbum(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<RegisteredBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The loading dialog opens on subscribe. onError closes it, and on success both
                // onNext and onComplete call dismissLoading.
                showLoading("发布中...");
            }

            @Override
            public void onNext(BaseBean<RegisteredBean> bean) {
                dismissLoading();
                LogUtils.log("删除相册===", bean.toString());
                // Success is the code string "10000"; any other code shows the server's message.
                if ("10000".equals(bean.getCode())) {
                    showTips(R.drawable.tips_success, "删除成功");
                    // When this was the last image, the screen closes instead of leaving an empty
                    // pager.
                    if (imageIds.size() <= 1) {
                        finish();
                    } else {
                        // These are int arguments, so List.remove(int) drops the entry at the
                        // current index from both lists and keeps them aligned. For example, ids
                        // [a,b,c] on page 1 become [a,c], and page 1 then shows c.
                        imageIds.remove(viewPager.getCurrentItem());
                        imageUrls.remove(viewPager.getCurrentItem());
                        // keep the burn flags aligned with the remaining images
                        if (selectedFlags != null && viewPager.getCurrentItem() < selectedFlags.size()) {
                            selectedFlags.remove(viewPager.getCurrentItem());
                        }
                        // getCount reads the shared list that has already shrunk. Deleting page 0
                        // of 3 therefore passes 1 and 2 to the format.
                        CharSequence text = getString(R.string.viewpager_indicator, viewPager.getCurrentItem() + 1, viewPager.getAdapter().getCount());
                        indicatorView.setText(text);
                        // Because getItemPosition returns POSITION_NONE, this rebuilds every page
                        // from the reduced url list.
                        pagerAdapter.notifyDataSetChanged();
                        // The index may stay the same, so onPageSelected need not run: the burn
                        // icon is set here for the image now on screen.
                        showBurnIcon(viewPager.getCurrentItem());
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
     * 阅后即焚设置/取消
     */
    private void updateBurnAfter(String id, int value) {
        JSONObject json = new JSONObject();
        try {
            // burnAfter is 1 to set burning and 0 to clear it, matching the flag the click handler
            // has just written.
            json.put("burnAfter", value);
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("阅后即焚========", json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        ApiClient.getBackEndService().setAlbumBurnAfter(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                showLoading("数据加载中...");
            }

            @Override
            public void onNext(BaseBean bean) {
                dismissLoading();
                LogUtils.log("阅后即焚===", bean.toString());
                // Success produces no message; only a non-"10000" code is reported, as a toast.
                if (!"10000".equals(bean.getCode())) {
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
}
