/*
 * Activity that pages through image URLs passed in the Intent, with a title and an indicator
 * showing the one-based page number and the total count. The left button finishes the activity.
 * The right button, shown only when the tag extra is "0", deletes the current photo on the backend
 * by the id at the same index. On success the id and URL at that index are removed from both lists
 * and the pager refreshes. The current page is saved in onSaveInstanceState and restored on
 * recreation.
 */
package com.galbeto.youyue.activity.photobag;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.ToastUtil2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 查看照片多张
 */
public class ImagePagerActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Bundle key for the current page, saved across recreation.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";
	public static final String IMAGE_INDEX = "image_index";
	public static final String IMAGE_URLS = "image_urls";
    public static final String TAG = "tag";
    public static final String IMAGE_ID = "image_id";
    public static final String IMAGE_TITLE = "image_title";
	private ImageView leftButton;
	private TextView indicatorView;
	private TextView rightButton;
	private TextView titleView;
	private ViewPager viewPager;
	/**
	 * Index of the visible page, kept up to date by onPageSelected and used to pick the id to
	 * delete.
	 */
	private int currentPosition;
	private ArrayList<String> imageUrls;
	/**
	 * Must match imageUrls by index, since deletion removes the same index from both lists.
	 */
	private ArrayList<String> imageIds;
	private  ImagePagerAdapter adapter;
	/**
	 * "0" shows the delete button; any other value, including null, hides it.
	 */
	private String pageTag = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_detail_pager);
		indicatorView = (TextView) findViewById(R.id.img_details_pager_indicator);
        titleView = (TextView) findViewById(R.id.img_details_pager_tv_context);
        titleView.setText(getIntent().getStringExtra(IMAGE_TITLE));
		viewPager = (ViewPager) findViewById(R.id.img_details_viewpager);
		leftButton = (ImageView) findViewById(R.id.img_details_pager_img_left);
		rightButton = findViewById(R.id.img_details_pager_img_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		// Defaults to the first page when no index extra is given.
		currentPosition = getIntent().getIntExtra(IMAGE_INDEX, 0);
        imageUrls = getIntent().getStringArrayListExtra(IMAGE_URLS);
		imageIds = getIntent().getStringArrayListExtra(IMAGE_ID);
		pageTag = getIntent().getStringExtra(TAG);
		if ("0".equals(pageTag)) {
			rightButton.setVisibility(View.VISIBLE);
		}else {
			rightButton.setVisibility(View.GONE);
		}
		adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(adapter);
		// Starts at 1; if a later setCurrentItem changes the page, onPageSelected rewrites it. For
		// example, index 3 of 5 images ends up as page 4 of 5. getCount is 0 when no URL list was
		// passed.
		String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		indicatorView.setText(text);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int page, float offset, int offsetPixels) {
			}

			@Override
			public void onPageSelected(int page) {
                currentPosition = page;
                CharSequence text = getString(R.string.viewpager_indicator, page + 1,
                        viewPager.getAdapter().getCount());
                indicatorView.setText(text);
			}
		});
		// A saved position takes priority over the Intent index.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		// Called after the listener is registered so that the indicator follows the jump.
		viewPager.setCurrentItem(currentPosition);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_details_pager_img_left:
				finish();
				break;
			case R.id.img_details_pager_img_right:
				// currentPosition follows the selected page, so this picks the id of the photo
				// being shown.
				deletePhoto(imageIds.get(currentPosition));
				break;
			default:
				break;
		}
	}
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * The same list object as imageUrls, so removals in deletePhoto change getCount directly.
		 */
		public ArrayList<String> images;
		public ImagePagerAdapter(FragmentManager fm, ArrayList<String> images) {
			super(fm);
			this.images = images;
		}
		@Override
		public int getCount() {
			return images == null ? 0 : images.size();
		}
		@Override
		public Fragment getItem(int position) {
			String url = images.get(position);
			return ImageDetailFragment.newInstance(url);
		}


		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager recreate every fragment on notifyDataSetChanged, so
			// pages after a removed one load their shifted URLs.
			return POSITION_NONE;
		}
	}


	/**
	 * 删除照片
	 */
	private void deletePhoto(String id) {
		ApiClient.getBackEndService().deleteUserPhotos(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseBean>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Loading is shown on subscribe and dismissed in onNext, onError or onComplete.
						ImagePagerActivity.this.showLoading("数据加载中...");
					}

					@Override
					public void onNext(BaseBean result) {
						ImagePagerActivity.this.dismissLoading();
						LogUtils.debug("删除照片=========", result.toString());
						if ("0".equals(result.getCode())) {
							ToastUtil2.showToast(ImagePagerActivity.this, "删除成功");
							// With only one photo left there is nothing to page to, so the
							// activity closes instead of emptying the pager.
							if (imageIds.size() <= 1){
								finish();
							}else {
								// Both lists are shortened before the indicator is built, so the
								// count is already reduced. For example, deleting page 3 of 5
								// shows "3" of 4, now for the photo that was fourth.
								imageIds.remove(viewPager.getCurrentItem());
								imageUrls.remove(viewPager.getCurrentItem());
								String indicator = getString(R.string.viewpager_indicator,
										viewPager.getCurrentItem() + 1, viewPager.getAdapter().getCount());
								indicatorView.setText(indicator);
								// The indicator text is set before this refresh because getCount
								// already reflects the shortened shared list.
								adapter.notifyDataSetChanged();

							}
						}
					}

					@Override
					public void onError(Throwable e) {
						ImagePagerActivity.this.dismissLoading();
						// The photo and both lists are unchanged on a network error.
						ToastUtil2.showToast(ImagePagerActivity.this, "网络异常，请稍后重试");
					}

					@Override
					public void onComplete() {
						ImagePagerActivity.this.dismissLoading();
					}
				});
	}




}
