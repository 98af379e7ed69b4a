/*
 * Fragment that shows one image, which can be hidden behind a blur until viewed. onCreate reads
 * the image path, a selection state and a cover id from the arguments that newInstance stores.
 * onActivityCreated then queries the backend for a record, sending the stored user id and the
 * cover id. The result decides whether the image is loaded blurred with the long-press panel,
 * loaded clear, or loaded blurred with the no-look panel. A long press shows the clear image for a
 * three-second countdown, after which the image is blurred again and the cover id is posted on
 * EventBus.
 */
package com.galbeto.youyue.activity.photobag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.widgets.BlurTransformations;
import com.galbeto.youyue.widgets.CountDownButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 阅后即焚照片详情
 */
public class ImageDetailUserInfoFragment extends Fragment {
	/**
	 * Relative path; every Glide load prefixes it with Constants.IMAGE_BASE_URL.
	 */
	private String imageUrl;
	/**
	 * Only "1" shows the blurred image with the long-press panel when the record query succeeds;
	 * any other value, including null, loads the image clear.
	 */
	private String selectedState;
	/**
	 * Sent to the record query and posted on EventBus when the countdown ends.
	 */
	private String coverImageId;
	@BindView(R.id.image)
	ImageView mImageView;
	@BindView(R.id.loading)
	ProgressBar progressBar;
	@BindView(R.id.ll_look)
	LinearLayout llLook;
	@BindView(R.id.ll_no_look)
	LinearLayout llNoLook;
	@BindView(R.id.show_image)
	CountDownButton showImage;
	private PhotoViewAttacher photoAttacher;
	/**
	 * Holds the record-query subscription so onDestroyView can dispose it.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView has bound the views, because the query callback changes their
		// visibility and loads into mImageView.
		queryCoverImage(coverImageId);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each field is null when no arguments bundle was set; the keys match those written in
		// newInstance.
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
		selectedState = getArguments() != null ? getArguments().getString("mSelected") : null;
		coverImageId = getArguments() != null ? getArguments().getString("mIds") : null;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
		ButterKnife.bind(this,view);
		// The clear image stays visible for 3000 ms, that is three seconds, before onFinish blurs
		// it again.
		showImage.setMillisInFuture(3000);
		llLook.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				llLook.setVisibility(View.GONE);
				showImage.setVisibility(View.VISIBLE);
				// Loaded without any transformation, so this is the only path that reveals the
				// clear image after a blurred start.
				Glide.with(getActivity()).load(Constants.IMAGE_BASE_URL + imageUrl).into(mImageView);
				showImage.startCount();
				// Returning false means the long click is not reported as consumed.
				return false;
			}
		});
		showImage.setCountDownListener(new CountDownButton.CountDownListener() {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				// Uses the same blur settings as the blurred loads in queryCoverImage, so the
				// re-blurred image matches the initial one.
				RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformations(getContext(),14,5));
				Glide.with(getActivity()).load(Constants.IMAGE_BASE_URL + imageUrl).apply(requestOptions).placeholder(R.drawable.jiazai).into(mImageView);

				llNoLook.setVisibility(View.VISIBLE);
				// Tells EventBus subscribers, under the "ID" tag, which cover id finished its
				// countdown.
				EventBus.getDefault().post(new TaggedItem("ID", coverImageId, null));
			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Disposing the pending query stops its callbacks from touching views of a layout that has
		// been destroyed.
		disposables.clear();
	}
	/**
	 * Stores the three values under the keys that onCreate reads back.
	 */
	public static ImageDetailUserInfoFragment newInstance(String imageUrl,String selectedState,String coverImageId) {
		final ImageDetailUserInfoFragment f = new ImageDetailUserInfoFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putString("mSelected", selectedState);
		args.putString("mIds", coverImageId);
		f.setArguments(args);

		return f;
	}
	/**
	 * Builds a JSON body from the saved user id, which is an empty string when none is stored, and
	 * the cover id, then posts it to getBurnRecord on the io scheduler and handles the result on
	 * the main thread.
	 */
	private void queryCoverImage(String coverImgId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userinfoId", SpUtils.getString(getContext(),"userId",""));
			json.put("coverImgId", coverImgId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.debug( "阅后即焚查询阅后即焚记录=========", json.toString());
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

		ApiClient.getBackEndService().getBurnRecord(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseBean>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposables.add(d);
					}

					@Override
					public void onNext(BaseBean result) {
						LogUtils.debug("阅后即焚查询阅后即焚记录=========", result.toString());
						// Code "10000" takes one of the two branches below. For example, with
						// selectedState "1" the image is blurred and llLook is shown; with "0" it
						// is loaded clear. Any other code blurs the image and shows llNoLook.
						if ("10000".equals(result.getCode())) {
							if ("1".equals(selectedState)) {
								llLook.setVisibility(View.VISIBLE);
								RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformations(getContext(),14,5));
								Glide.with(getActivity()).load(Constants.IMAGE_BASE_URL + imageUrl).apply(requestOptions).placeholder(R.drawable.jiazai).into(mImageView);


							} else {
								llLook.setVisibility(View.GONE);
								Glide.with(getActivity()).load(Constants.IMAGE_BASE_URL + imageUrl).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(mImageView);
							}
						}else {
							RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformations(getContext(),14,5));
							Glide.with(getActivity()).load(Constants.IMAGE_BASE_URL + imageUrl).apply(requestOptions).placeholder(R.drawable.jiazai).into(mImageView);

							llNoLook.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onError(Throwable e) {
						// On failure no image is loaded; only the toast appears.
						ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
					}

					@Override
					public void onComplete() {

					}
				});

	}




}
