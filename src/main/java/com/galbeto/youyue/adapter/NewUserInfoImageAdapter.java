/*
 * Binds one user's album photos into a grid and decides, per photo, whether to show it blurred,
 * with rounded corners, or behind a privacy placeholder. That choice rests on the album charge
 * mode and purchase state given to the constructor, not on the item. Tapping a photo does one of
 * two things. It may fill four shared list fields from the whole backing list and open
 * ImagePagerUserInfoActivity at the tapped position. Otherwise it shows a MyDialog whose confirm
 * button calls submitData or setInsertCoinRecord. Both requests go out on the io scheduler and
 * report back on the main thread through toasts or an EventBus TaggedItem.
 */
package com.galbeto.youyue.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.photobag.ImagePagerUserInfoActivity;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.baseUtils.Constants;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.common.DialogUtils;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.event.TaggedItem;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.widgets.BlurTransformations;
import com.galbeto.youyue.widgets.dialog.MyDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Album grid adapter. Every row shares the same access settings, so rows differ only in each
 * item's image type, burn-after flag and URL.
 */
public class NewUserInfoImageAdapter extends BaseQuickAdapter<HomeUserInfoBean.DataBean.AlbumUrlBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * The same reference handed to super. The click handler walks every entry of this list to
     * build the viewer lists, so a null list passed in would make that loop throw a
     * NullPointerException on tap.
     */
    private ArrayList<HomeUserInfoBean.DataBean.AlbumUrlBean> data;
    /**
     * Scratch lists reused on every tap. Entry i of the URL, id and selected lists all describe
     * data entry i. URLs are stored without IMAGE_BASE_URL, and mPhotoListSelected holds "1" for a
     * burn-after photo and "0" for any other.
     */
    private ArrayList<String> mPhotoListData = new ArrayList<>();
    private ArrayList<String> mPhotoListId = new ArrayList<>();
    private ArrayList<String> mPhotoListSelected = new ArrayList<>();
    private ArrayList<String> mPhotoListHasPreview = new ArrayList<>();

    private String mLoginNoAdapter;
    /**
     * Price as a decimal string. It is shown as is in the paid-album dialog and parsed to whole
     * coins in setInsertCoinRecord.
     */
    private String mPhotoPriceAdapter;
    /**
     * Album mode. The inline comments name "0" as free, "1" as private and "2" as paid. When this
     * is null, photos render in full and a tap does nothing. Any other value makes a tap do
     * nothing either.
     */
    private String mPhotoChargeAdapter;
    /**
     * "1" means already purchased. When this is null in a private or paid album, the photo renders
     * in full and opens the viewer directly, just as if purchased.
     */
    private String mPhotoChargeStateAdapter;
    /**
     * Target user's id. It is sent as targetId by both submitData and setInsertCoinRecord; the
     * nickname field below is sent alongside it.
     */
    private String mIdAdapter;
    private String mNickNameAdapter;

    /**
     * Only stores the arguments. Nothing is checked here, so an invalid price or a null list shows
     * up later, on tap.
     */
    public NewUserInfoImageAdapter(int layoutResId, @Nullable ArrayList<HomeUserInfoBean.DataBean.AlbumUrlBean> data, String loginNoAdapter, String photoPriceAdapter, String photoChargeAdapter, String photoChargeStateAdapter, String idAdapter, String nickNameAdapter) {
        super(layoutResId, data);
        this.data = data;
        this.mLoginNoAdapter = loginNoAdapter;
        this.mPhotoPriceAdapter = photoPriceAdapter;
        this.mPhotoChargeAdapter = photoChargeAdapter;
        this.mPhotoChargeStateAdapter = photoChargeStateAdapter;
        this.mIdAdapter = idAdapter;
        this.mNickNameAdapter = nickNameAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeUserInfoBean.DataBean.AlbumUrlBean item) {
        // A null item leaves the row unbound, with no image load and no new click listener.
        if (item != null) {

            // The two label views are shown or hidden only in the full-image branches. The
            // not-purchased placeholder branch leaves their visibility unchanged.
            ImageView mImageView = helper.getView(R.id.iv_image);
            TextView mTvSelf = helper.getView(R.id.tv_self);
            TextView mTvBurnAfter = helper.getView(R.id.tv_burn);
            // Full images are shown when the mode is null or "0", or when the purchase state is
            // null or "1". Only a non-null state other than "1" in mode "1" or "2" switches to the
            // placeholder path.
            if (mPhotoChargeAdapter != null) {
                if ("0".equals(mPhotoChargeAdapter)) {
                    if ("6".equals(item.getImgType())) {//仅自己可见
                        mTvSelf.setVisibility(View.VISIBLE);
                    } else {
                        mTvSelf.setVisibility(View.GONE);
                    }
                    if ("1".equals(item.getBurnAfter())) {//阅后即焚状态
                        mTvBurnAfter.setVisibility(View.VISIBLE);
                        // Burn-after photos load blurred, with the jiazai drawable shown while
                        // loading and no error drawable. All other photos get rounded corners of
                        // radius 15 and show broken_picture on failure.
                        RequestOptions options_ = RequestOptions.bitmapTransform(new BlurTransformations(getContext(), 14, 5));
                        // The full URL is Constants.IMAGE_BASE_URL followed by the item's relative
                        // path.
                        Glide.with(getContext()).load(Constants.IMAGE_BASE_URL + item.getImgUrl()).apply(options_).placeholder(R.drawable.jiazai).into(mImageView);
                    } else {
                        mTvBurnAfter.setVisibility(View.GONE);
                        RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(15));
                        Glide.with(getContext()).load(Constants.IMAGE_BASE_URL + item.getImgUrl()).error(R.drawable.broken_picture).apply(options_).into(mImageView);
                    }
                } else {
                    // Non-free album. Here the purchase state decides between the full image and
                    // the placeholder.
                    if (mPhotoChargeStateAdapter != null) {
                        if ("1".equals(mPhotoChargeStateAdapter)) {//已购买状态
                            if ("6".equals(item.getImgType())) {//仅自己可见
                                mTvSelf.setVisibility(View.VISIBLE);
                            } else {
                                mTvSelf.setVisibility(View.GONE);
                            }
                            if ("1".equals(item.getBurnAfter())) {//阅后即焚状态
                                mTvBurnAfter.setVisibility(View.VISIBLE);
                                RequestOptions options_ = RequestOptions.bitmapTransform(new BlurTransformations(getContext(), 14, 5));
                                Glide.with(getContext()).load(Constants.IMAGE_BASE_URL + item.getImgUrl()).apply(options_).placeholder(R.drawable.jiazai).into(mImageView);
                            } else {
                                mTvBurnAfter.setVisibility(View.GONE);
                                RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(15));
                                Glide.with(getContext()).load(Constants.IMAGE_BASE_URL + item.getImgUrl()).error(R.drawable.broken_picture).apply(options_).into(mImageView);
                            }
                        } else {//没有购买状态
                            // Not purchased. The path is loaded without IMAGE_BASE_URL, and the
                            // error drawable appears whenever that load fails: image_privacy for a
                            // private album, image_privacy_two for a paid one.
                            if ("1".equals(mPhotoChargeAdapter)) {//私密相册
                                RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(15));
                                // With a state other than "1" and a mode other than "1" or "2",
                                // neither branch runs, so no image load is issued for this row.
                                Glide.with(getContext()).load(item.getImgUrl()).error(R.drawable.image_privacy).apply(options_).into(mImageView);
                            } else if ("2".equals(mPhotoChargeAdapter)) {//付费相册
                                RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(15));
                                Glide.with(getContext()).load(item.getImgUrl()).error(R.drawable.image_privacy_two).apply(options_).into(mImageView);
                            }
                        }
                    } else {
                        // A null state is treated the same as purchased: labels and full image
                        // exactly as in the free case.
                        if ("6".equals(item.getImgType())) {//仅自己可见
                            mTvSelf.setVisibility(View.VISIBLE);
                        } else {
                            mTvSelf.setVisibility(View.GONE);
                        }
                        if ("1".equals(item.getBurnAfter())) {//阅后即焚状态
                            mTvBurnAfter.setVisibility(View.VISIBLE);
                            RequestOptions options_ = RequestOptions.bitmapTransform(new BlurTransformations(getContext(), 14, 5));
                            Glide.with(getContext()).load(Constants.IMAGE_BASE_URL + item.getImgUrl()).apply(options_).placeholder(R.drawable.jiazai).into(mImageView);
                        } else {
                            mTvBurnAfter.setVisibility(View.GONE);
                            RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(15));
                            Glide.with(getContext()).load(Constants.IMAGE_BASE_URL + item.getImgUrl()).error(R.drawable.broken_picture).apply(options_).into(mImageView);
                        }
                    }
                }
            } else {
                // A null mode also renders in full, but the click handler below ignores taps in
                // this case.
                if ("6".equals(item.getImgType())) {//仅自己可见
                    mTvSelf.setVisibility(View.VISIBLE);
                } else {
                    mTvSelf.setVisibility(View.GONE);
                }
                if ("1".equals(item.getBurnAfter())) {//阅后即焚状态
                    mTvBurnAfter.setVisibility(View.VISIBLE);
                    RequestOptions options_ = RequestOptions.bitmapTransform(new BlurTransformations(getContext(), 14, 5));
                    Glide.with(getContext()).load(Constants.IMAGE_BASE_URL + item.getImgUrl()).apply(options_).placeholder(R.drawable.jiazai).into(mImageView);
                } else {
                    mTvBurnAfter.setVisibility(View.GONE);
                    RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(15));
                    Glide.with(getContext()).load(Constants.IMAGE_BASE_URL + item.getImgUrl()).error(R.drawable.broken_picture).apply(options_).into(mImageView);
                }
            }
            // A new listener is made on each bind and captures helper and item.
            // helper.getPosition() is read when the tap happens, and its value becomes the
            // viewer's starting page.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null mode falls through every branch, so the tap has no effect.
                    if (mPhotoChargeAdapter != null) {//相册是否付费
                        if ("0".equals(mPhotoChargeAdapter)) {//免费查看
                            // Clearing first matters because these lists are fields reused across
                            // taps. Without it, tapping a three-photo album twice would send six
                            // URLs, with the index pointing into the wrong copy.
                            mPhotoListData.clear();
                            mPhotoListId.clear();
                            mPhotoListSelected.clear();
                            mPhotoListHasPreview.clear();
                            // Worked case: three items whose burnAfter values are "0", "1" and
                            // null give a selected list of "0", "1", "0", alongside three URLs and
                            // three ids in the same order.
                            for (int i = 0; i < data.size(); i++) {
                                mPhotoListData.add(data.get(i).getImgUrl());
                                mPhotoListId.add(data.get(i).getId());
                                if ("1".equals(data.get(i).getBurnAfter())) {
                                    mPhotoListSelected.add("1");
                                } else {
                                    mPhotoListSelected.add("0");
                                }
                            }

                            // The viewer gets the tapped index, the URL and id lists, the
                            // burn-after flags, the preview list and the tapped item's userinfo id
                            // as coverId.
                            Intent intent = new Intent(getContext(), ImagePagerUserInfoActivity.class);
                            intent.putExtra("image_index", helper.getPosition());
                            intent.putStringArrayListExtra("image_urls", mPhotoListData);
                            intent.putStringArrayListExtra("image_id", mPhotoListId);
                            intent.putExtra("tag", "1");
                            intent.putExtra("image_title", "查看照片");
                            // An ArrayList resolves to the Serializable overload of putExtra,
                            // unlike the two lists above, which go through
                            // putStringArrayListExtra.
                            intent.putExtra("image_selected", mPhotoListSelected);
                            intent.putExtra("image_has_preview", mPhotoListHasPreview);
                            intent.putExtra("coverId", item.getUserinfoId());
                            getContext().startActivity(intent);
                        } else if ("1".equals(mPhotoChargeAdapter)) {//私密相册
                            // Private album. Only a non-null state other than "1" asks for
                            // permission; null or "1" opens the viewer.
                            if (mPhotoChargeStateAdapter != null) {
                                if ("1".equals(mPhotoChargeStateAdapter)) {//已购买,可直接查看

                                    // Same list rebuild and launch as the free case, repeated for
                                    // a purchased private album.
                                    mPhotoListData.clear();
                                    mPhotoListId.clear();
                                    mPhotoListSelected.clear();
                                    mPhotoListHasPreview.clear();
                                    for (int i = 0; i < data.size(); i++) {
                                        mPhotoListData.add(data.get(i).getImgUrl());
                                        mPhotoListId.add(data.get(i).getId());
                                        if ("1".equals(data.get(i).getBurnAfter())) {
                                            mPhotoListSelected.add("1");
                                        } else {
                                            mPhotoListSelected.add("0");
                                        }
                                    }

                                    Intent intent = new Intent(getContext(), ImagePagerUserInfoActivity.class);
                                    intent.putExtra("image_index", helper.getPosition());
                                    intent.putStringArrayListExtra("image_urls", mPhotoListData);
                                    intent.putStringArrayListExtra("image_id", mPhotoListId);
                                    intent.putExtra("tag", "1");
                                    intent.putExtra("image_title", "查看照片");
                                    intent.putExtra("image_selected", mPhotoListSelected);
                                    intent.putExtra("image_has_preview", mPhotoListHasPreview);
                                    intent.putExtra("coverId", item.getUserinfoId());
                                    getContext().startActivity(intent);
                                } else {
                                    // Because the dialog is not cancelable, the user must press a
                                    // button. The negative button only closes the dialog.
                                    new MyDialog(getContext())
                                            .setTitle("温馨提示")
                                            .setMessage("您要申请查看隐私作品吗?")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sends the view request for the target user stored at
                                            // construction, not for the tapped item.
                                            submitData(mIdAdapter, mNickNameAdapter);
                                        }
                                    })
                                            .setCancelable(false).builder().show();
                                }
                            } else {//没有购买状态,可直接查看

                                // A null purchase state opens the viewer directly, exactly as a
                                // purchased album does.
                                mPhotoListData.clear();
                                mPhotoListId.clear();
                                mPhotoListSelected.clear();
                                mPhotoListHasPreview.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    mPhotoListData.add(data.get(i).getImgUrl());
                                    mPhotoListId.add(data.get(i).getId());
                                    if ("1".equals(data.get(i).getBurnAfter())) {
                                        mPhotoListSelected.add("1");
                                    } else {
                                        mPhotoListSelected.add("0");
                                    }
                                }

                                Intent intent = new Intent(getContext(), ImagePagerUserInfoActivity.class);
                                intent.putExtra("image_index", helper.getPosition());
                                intent.putStringArrayListExtra("image_urls", mPhotoListData);
                                intent.putStringArrayListExtra("image_id", mPhotoListId);
                                intent.putExtra("tag", "1");
                                intent.putExtra("image_title", "查看照片");
                                intent.putExtra("image_selected", mPhotoListSelected);
                                intent.putExtra("image_has_preview", mPhotoListHasPreview);
                                intent.putExtra("coverId", item.getUserinfoId());
                                getContext().startActivity(intent);
                            }
                        } else if ("2".equals(mPhotoChargeAdapter)) {//付费相册
                            // Paid album. The same null-or-"1" rule as the private branch decides
                            // between opening the viewer and asking to unlock.
                            if (mPhotoChargeStateAdapter != null) {
                                if ("1".equals(mPhotoChargeStateAdapter)) {//已购买,可直接查看

                                    // Same rebuild and launch as above, repeated for a purchased
                                    // paid album.
                                    mPhotoListData.clear();
                                    mPhotoListId.clear();
                                    mPhotoListSelected.clear();
                                    mPhotoListHasPreview.clear();
                                    for (int i = 0; i < data.size(); i++) {
                                        mPhotoListData.add(data.get(i).getImgUrl());
                                        mPhotoListId.add(data.get(i).getId());
                                        if ("1".equals(data.get(i).getBurnAfter())) {
                                            mPhotoListSelected.add("1");
                                        } else {
                                            mPhotoListSelected.add("0");
                                        }
                                    }

                                    Intent intent = new Intent(getContext(), ImagePagerUserInfoActivity.class);
                                    intent.putExtra("image_index", helper.getPosition());
                                    intent.putStringArrayListExtra("image_urls", mPhotoListData);
                                    intent.putStringArrayListExtra("image_id", mPhotoListId);
                                    intent.putExtra("tag", "1");
                                    intent.putExtra("image_title", "查看照片");
                                    intent.putExtra("image_selected", mPhotoListSelected);
                                    intent.putExtra("image_has_preview", mPhotoListHasPreview);
                                    intent.putExtra("coverId", item.getUserinfoId());
                                    getContext().startActivity(intent);
                                } else {
                                    // The price string goes into the message unchanged, so a price
                                    // of "20" shows 20 and "20.5" shows 20.5. The coins actually
                                    // sent are truncated in setInsertCoinRecord.
                                    new MyDialog(getContext())
                                            .setTitle("温馨提示")
                                            .setMessage("对方设置了付费相册，查看相册需使用" + mPhotoPriceAdapter + "金币解锁，是否解锁?")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // On confirm, the record is only posted. The viewer is
                                            // not opened here; after success, what happens next
                                            // depends on subscribers to the TaggedItem event.
                                            setInsertCoinRecord();
                                        }
                                    })
                                            .setCancelable(false).builder().show();
                                }
                            } else {//没有购买状态,可直接查看

                                // A null state opens the paid album directly, as the comment on
                                // the else says.
                                mPhotoListData.clear();
                                mPhotoListId.clear();
                                mPhotoListSelected.clear();
                                mPhotoListHasPreview.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    mPhotoListData.add(data.get(i).getImgUrl());
                                    mPhotoListId.add(data.get(i).getId());
                                    if ("1".equals(data.get(i).getBurnAfter())) {
                                        mPhotoListSelected.add("1");
                                    } else {
                                        mPhotoListSelected.add("0");
                                    }
                                }

                                Intent intent = new Intent(getContext(), ImagePagerUserInfoActivity.class);
                                intent.putExtra("image_index", helper.getPosition());
                                intent.putStringArrayListExtra("image_urls", mPhotoListData);
                                intent.putStringArrayListExtra("image_id", mPhotoListId);
                                intent.putExtra("tag", "1");
                                intent.putExtra("image_title", "查看照片");
                                intent.putExtra("image_selected", mPhotoListSelected);
                                intent.putExtra("image_has_preview", mPhotoListHasPreview);
                                intent.putExtra("coverId", item.getUserinfoId());
                                getContext().startActivity(intent);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a coin record for the logged-in user against the stored target user and posts it with
     * insertCoinRecord. A response code of "10000" posts a TaggedItem on the default EventBus. Any
     * other code toasts the server message, and a transport error toasts a generic network
     * message. No loading dialog is shown here.
     */
    private void setInsertCoinRecord() {
        // The price is parsed as a double and then truncated toward zero, so "20.9" becomes 20 and
        // "5" becomes 5. A null price throws NullPointerException and text that is not a number
        // throws NumberFormatException; neither is caught, so either propagates out of the
        // dialog's click handler.
        int mPhotoCharge = new Double(Double.parseDouble(mPhotoPriceAdapter)).intValue();

        JSONObject params = new JSONObject();
        try {
            // The current user's id, phone and nickname are read from SpUtils with an empty
            // default. The keys are always present in the JSON.
            params.put("userinfoId", SpUtils.get(getContext(), "userId", ""));
            params.put("loginNo", SpUtils.get(getContext(), "userPhone", ""));
            params.put("nickName", SpUtils.get(getContext(), "userNickName", ""));
            params.put("coinNum", mPhotoCharge);
            // These two constants are sent as they are; this code never reads them back.
            params.put("flowType", -1);
            params.put("detailType", 1);
            // The target fields come from the constructor arguments, so every photo in the grid
            // unlocks the same user's album.
            params.put("targetId", mIdAdapter);
            params.put("targetNickName", mNickNameAdapter);
            params.put("targetLoginNo", mLoginNoAdapter);

        } catch (JSONException e) {
            // If a put fails, the trace is printed and the request is still sent with only the
            // fields added before the failure.
            e.printStackTrace();
        }
        // The JSON text is sent as the request body with the application/json media type, using
        // OkHttp 3's create(MediaType, String).
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        LogUtils.log("金币异动记录======", params.toString());
        // The network call runs on the io scheduler, and observeOn moves the callbacks to the main
        // thread so they can show toasts and post to the EventBus.
        ApiClient.getBackEndService()
                .insertCoinRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogUtils.log("金币异动记录=========", baseBean.toString());
                        // Only the exact string "10000" counts as success; any other code,
                        // including null, goes to the toast.
                        if ("10000".equals(baseBean.getCode())) {
                            EventBus.getDefault().post(new TaggedItem("金币解锁相册"));
                        } else {
                            // Shows the server's own message, so the text the user sees depends
                            // entirely on the response.
                            ToastUtil2.showToast(getContext(), baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every transport or parsing failure gets this same fixed message; the
                        // Throwable is not logged.
                        ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends a request to view the private album, carrying the current user's id and nickname and
     * the given target. A loading dialog covers the whole call. Success and failure codes both
     * just toast the server message, so the album itself only changes on a later load.
     */
    private void submitData(String targetId, String targetName) {
        JSONObject params = new JSONObject();
        try {
            params.put("userinfoId", SpUtils.get(getContext(), "userId", ""));
            params.put("userinfoName", SpUtils.get(getContext(), "userNickName", ""));
            params.put("targetId", targetId);
            params.put("targetName", targetName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same JSON body construction as in setInsertCoinRecord.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());

        LogUtils.log("隐私相册发送查看申请======", params.toString());
        ApiClient.getBackEndService()
                .sendVerification(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that calls subscribe, which is the main
                        // thread from the dialog click. Because of that, the loading dialog can be
                        // shown here even though the request itself runs on io.
                        DialogUtils.showLoading(getContext(), "申请中...");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The loading dialog is dismissed on every terminal path (onNext, onError
                        // and onComplete) so it never stays on screen. On success it is dismissed
                        // twice.
                        DialogUtils.dismissLoading();
                        LogUtils.log("隐私相册发送查看申请===", baseBean.toString());
                        // Both branches show the same server message; the code does not change
                        // what happens next.
                        if ("10000".equals(baseBean.getCode())) {
                            ToastUtil2.showToast(getContext(), baseBean.getMsg());
                        } else {
                            ToastUtil2.showToast(getContext(), baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request closes the loading dialog before showing the network
                        // toast.
                        DialogUtils.dismissLoading();
                        ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on success, so dismissLoading is called a second time
                        // there.
                        DialogUtils.dismissLoading();
                    }
                });
    }

}
