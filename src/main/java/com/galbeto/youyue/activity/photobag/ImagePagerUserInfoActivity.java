/*
 * Pages read-only through another user's album images. The intent supplies urls, ids, burn flags,
 * preview flags and a coverId. The adapter builds an ImageDetailUserInfoFragment for each page
 * from the url, flag and id at that index. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. A TaggedItem event whose text is "ID" carries an image id in its
 * label, and reportPreviewBurn posts that id, together with coverId and the stored userId, to
 * insertBurnRecord.
 */
package com.galbeto.youyue.activity.photobag;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseApplication;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagePagerUserInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_STATE_POSITION = "STATE_POSITION";

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_ID = "image_id";
    public static final String EXTRA_IMAGE_TITLE = "image_title";
    public static final String EXTRA_IMAGE_SELECTED = "image_selected";
    public static final String EXTRA_IMAGE_HAS_PREVIEW = "image_has_preview";

    private ViewPager viewPager;
    private TextView indicatorView;
    private TextView titleView;
    private ArrayList<String> imageUrls;
    private ArrayList<String> imageIds;
    private ArrayList<String> selectedFlags;
    private ArrayList<String> hasPreviewFlags;
    private ImagePagerUserInfoAdapter pagerAdapter;
    private LinearLayout rightLayout;
    private int position;
    private String tag = "";
    private ImageView img_left;
    private ArrayList<String> previewIds = new ArrayList<>();
    /**
     * Comes from the intent extra with the literal key "coverId", and is sent as coverId in each
     * burn record.
     */
    private String coverId;
    public static final String EXTRA_TAG = "tag";


    /**
     * 上报阅后即焚阅后记录
     */
    private void reportPreviewBurn(String id) {
        JSONObject json = new JSONObject();
        try {
            // The viewer's id is read from SpUtils with "" as the default. A missing value
            // therefore sends an empty userinfoId rather than failing.
            json.put("userinfoId", SpUtils.get(BaseApplication.getAppContext(), "userId", ""));
            json.put("coverId", coverId);
            json.put("coverImgId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("阅后即焚焚毁图片预览记录=========", json.toString());
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), json.toString());
        // Unlike the calls in the owner's pager, no loading dialog is shown here. The user sees
        // only failures, through ToastUtil2.
        ApiClient.getBackEndService().insertBurnRecord(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean bean) {
                LogUtils.log("阅后即焚焚毁图片预览记录=========", bean.toString());
                if (!"10000".equals(bean.getCode())) {
                    ToastUtil2.showToast(ImagePagerUserInfoActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil2.showToast(ImagePagerUserInfoActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The back control is the only click handled; this screen has no delete or burn switch.
        switch (view.getId()) {
            case R.id.img_details_pager_img_left:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager_userinfo);
        // register is called only when this instance is not already registered, so running
        // onCreate again does not register it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        indicatorView = (TextView) findViewById(R.id.img_details_pager_indicator);
        titleView = (TextView) findViewById(R.id.img_details_pager_tv_context);
        titleView.setText(getIntent().getStringExtra(EXTRA_IMAGE_TITLE));
        viewPager = (ViewPager) findViewById(R.id.img_details_viewpager);
        img_left = (ImageView) findViewById(R.id.img_details_pager_img_left);
        img_left.setOnClickListener(this);
        position = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        imageIds = getIntent().getStringArrayListExtra(EXTRA_IMAGE_ID);
        tag = getIntent().getStringExtra(EXTRA_TAG);
        coverId = getIntent().getStringExtra("coverId");
        selectedFlags = getIntent().getStringArrayListExtra(EXTRA_IMAGE_SELECTED);
        hasPreviewFlags = getIntent().getStringArrayListExtra(EXTRA_IMAGE_HAS_PREVIEW);
        // Set up the ViewPager and indicator
        pagerAdapter = new ImagePagerUserInfoAdapter(getSupportFragmentManager(), imageUrls, selectedFlags, hasPreviewFlags);
        viewPager.setAdapter(pagerAdapter);
        // 更新下标
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicatorView.setText(text);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = page;
                CharSequence text = getString(R.string.viewpager_indicator, page + 1, viewPager.getAdapter().getCount());
                indicatorView.setText(text);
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    // 消息接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaggedItem taggedItem) {
        // Events with any other text are ignored. The label is used as the image id for the burn
        // record.
        if ("ID".equals(taggedItem.getText())) {
            // 上报预览焚毁
            reportPreviewBurn(taggedItem.getLabel());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's current item, which onCreate reads back on recreation.
        outState.putInt(KEY_STATE_POSITION, viewPager.getCurrentItem());
    }

    /**
     * Pages are built from three lists indexed alike: urls, selectedFlags and the activity's imageIds.
     */
    private class ImagePagerUserInfoAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public ArrayList<String> urls;
        public ArrayList<String> selectedFlags;
        public ArrayList<String> hasPreview;

        public ImagePagerUserInfoAdapter(FragmentManager fm, ArrayList<String> urls, ArrayList<String> selectedFlags, ArrayList<String> hasPreview) {
            super(fm);
            this.urls = urls;
            this.selectedFlags = selectedFlags;
            this.hasPreview = hasPreview;
        }

        @Override
        public int getCount() {
            // A missing url list gives an empty pager.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // 构造具体的fragment
            return ImageDetailUserInfoFragment.newInstance(urls.get(position), selectedFlags.get(position), imageIds.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE, so pages are rebuilt after notifyDataSetChanged
            return POSITION_NONE;
        }
    }

}
