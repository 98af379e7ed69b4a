/*
 * Hosts a one-to-one chat screen built on the Tencent IM UI kit's ChatLayout, and intercepts every
 * outgoing message so it is sent through V2TIMManager and, for most types, also recorded with the
 * app's backend. onResume reads the ChatInfo from the fragment arguments and calls initView, which
 * wires the layout, input handler, title bar, item clicks and custom-message drawing. onPause
 * stops audio playback and removes the message listener that initView added. Outgoing messages
 * flow sendChatMessage → prepareAndSend, which looks up the peer's id with getUserInfoBatch, then
 * either saveMessage directly for text or uploadImage to Qiniu followed by saveMessage for media.
 * The IM send and the backend record run independently, so either one can succeed while the other
 * fails.
 */
package com.galbeto.youyue.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.galbeto.youyue.R;
import com.galbeto.youyue.activity.tuikit.CustomLinkData;
import com.galbeto.youyue.activity.tuikit.CustomLinkMessageRenderer;
import com.galbeto.youyue.baseUtils.BaseBean;
import com.galbeto.youyue.bean.HomeUserInfoBean;
import com.galbeto.youyue.common.DateUtil;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.TimeUtils;
import com.galbeto.youyue.common.ToastUtil2;
import com.galbeto.youyue.net.api.ApiClient;
import com.galbeto.youyue.utils.qiniu.QiniuAuth;
import com.galbeto.youyue.utils.qiniu.QiniuBucketConfig;
import com.galbeto.youyue.utils.qiniu.QiniuKeys;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends BaseFragment {

    /**
     * Tag passed to LogUtils by most log calls in this fragment.
     */
    private static final String LOG_TAG = "腾讯云====ChatFragment=====";

    private View rootView;
    private ChatLayout chatLayout;
    private ChatInfo chatInfo;
    private InputMoreFragment inputMoreFragment;
    private TitleBarLayout titleBar;

    /**
     * The message actually handed to sendMessage. sendChatMessage rebuilds it from the input
     * message on every send, so each send overwrites the previous value.
     */
    private V2TIMMessage pendingMessage;
    /** Added in initView on each resume and removed in onPause. */
    private V2TIMAdvancedMsgListener msgListener;
    /**
     * Set to the storage key returned by the last successful Qiniu upload and read right away in
     * the same callback to build the backend record.
     */
    private String uploadedUrl;

    /**
     * Called from onResume only after chatInfo is known to be non-null, and again on every later
     * resume. Each call replaces the layout's handlers and adds a new msgListener, which is why
     * onPause must remove it before the next resume.
     */
    private void initView() {
        // 从布局文件中获取聊天面板组件
        chatLayout = (ChatLayout) rootView.findViewById(R.id.chat_layout);
        // 单聊组件的默认UI和交互初始化
        chatLayout.initDefault();
        // 传入单聊的聊天信息
        chatLayout.setChatInfo(chatInfo);

        // Created once per fragment instance and kept across resumes, unlike the listeners below.
        if (inputMoreFragment == null) {
            inputMoreFragment = new InputMoreFragment();
        }

        // 拦截输入框发送的消息
        chatLayout.getInputLayout().setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo messageInfo) {
                // Replaces the input layout's handler, so every message typed, picked or recorded
                // in the input box is routed through sendChatMessage.
                sendChatMessage(messageInfo);
            }
        });

        // The listener instance is stored in msgListener so that onPause can remove exactly this
        // object. Its only callback delegates to super, so it adds no behaviour of its own.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
            }
        });
        titleBar = chatLayout.getTitleBar();
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow finishes the whole hosting activity instead of popping this
                // fragment.
                getActivity().finish();
            }
        });

        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                LogUtils.log(LOG_TAG, "长按");
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Guards against a null message before logging; the tap otherwise has no effect
                // beyond the log line.
                if (messageInfo == null) {
                    return;
                }
                LogUtils.log(LOG_TAG, "头像");
            }
        });

        // 自定义消息按链接消息绘制
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new IOnCustomMessageDrawListener() {
            @Override
            public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
                // Stays null if decoding fails, and the renderer is still called with that null
                // value.
                CustomLinkData data = null;
                try {
                    // The custom element's bytes are turned into a String with the platform
                    // default charset and then parsed as CustomLinkData JSON. Any exception,
                    // including a message with no custom element, is caught and only logged.
                    data = new Gson().fromJson(new String(info.getTimMessage().getCustomElem().getData()), CustomLinkData.class);
                } catch (Exception e) {
                    LogUtils.log(LOG_TAG, "无效的自定义消息");
                }
                CustomLinkMessageRenderer.show(parent, data);
            }
        });
    }

    /**
     * 选择用户后回填到输入框
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair requestCode 1 and resultCode 3 is handled. The selected user's name card
        // and id from the extras are inserted into the input text; every other result is ignored.
        if (requestCode == 1 && resultCode == 3) {
            String userID = data.getStringExtra("user_id_select");
            String userName = data.getStringExtra("user_namecard_select");
            chatLayout.getInputLayout().updateInputText(userName, userID);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.chat_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // chatLayout is still null if onResume returned early because the arguments held no
        // chatInfo, so initView never ran.
        if (chatLayout != null) {
            // 退出会话
            chatLayout.exitChat();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止语音播放
        AudioPlayer.getInstance().stopPlay();
        // Removes the listener that initView added on this resume, so each listener lives for one
        // resumed period.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 取出单聊会话信息
        chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (chatInfo == null) {
            return;
        }
        LogUtils.log("腾讯云====mChatInfo", chatInfo.getId());
        LogUtils.log("腾讯云====mChatInfo", chatInfo.getChatName());
        initView();
    }

    /**
     * Posts one chat record as JSON to saveChatRecord. The sender's fromId and fromNo come from
     * SharedPreferences under "userId" and "userPhone", defaulting to "". The response is only
     * logged, and a network error shows a toast.
     */
    private void saveMessage(final String fileUrl, final String context, final String fileName, final String toNo, final String toId){
        JSONObject json = new JSONObject();
        try {
            json.put("fromId", SpUtils.get(getContext(),"userId",""));
            json.put("fromNo", SpUtils.get(getContext(),"userPhone",""));
            json.put("toId", toId);
            json.put("toNo",toNo );
            json.put("context", context);
            json.put("fileName", fileName);
            json.put("fileUrl", fileUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.log("保存消息=========", json.toString());
        /*
        请求参数
         */
        MediaType type = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(type, json.toString());
        // The request runs on the IO scheduler and its callbacks on the main thread, so showing a
        // toast in onError is done on the UI thread.
        ApiClient.getBackEndService().saveChatRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean responseBody) {
                        LogUtils.log("保存消息=========", responseBody.toString());
                        "10000".equals(responseBody.getCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Chooses by element type and builds a fresh message of the same type from the input message's
     * content. Text calls prepareAndSend with the text as context, an empty uri and isFile false.
     * Image, sound, video and file call it with the local path and isFile true. Any other type is
     * sent as it is and gets no backend record. For example, an image at path P becomes
     * createImageMessage(P) plus prepareAndSend(id, P, "", "", id, true), which uploads P.
     */
    public void sendChatMessage(MessageInfo messageInfo){
        V2TIMMessage imMessage = messageInfo.getTimMessage();
        LogUtils.log("保存消息ID=========", chatInfo.getId());
        //文本消息。
        if(imMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT){
            pendingMessage = V2TIMManager.getMessageManager().createTextMessage(imMessage.getTextElem().getText());
            prepareAndSend(chatInfo.getId(),"",imMessage.getTextElem().getText(),"",chatInfo.getId(),false);
        } else if(imMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE){ //图片消息。
            pendingMessage = V2TIMManager.getMessageManager().createImageMessage(imMessage.getImageElem().getPath());
            prepareAndSend(chatInfo.getId(),imMessage.getImageElem().getPath(),"","",chatInfo.getId(),true);
        } else if(imMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND){ //语音消息。
            pendingMessage = V2TIMManager.getMessageManager().createSoundMessage(imMessage.getSoundElem().getPath(),imMessage.getSoundElem().getDataSize());
            prepareAndSend(chatInfo.getId(),imMessage.getSoundElem().getPath(),"","",chatInfo.getId(),true);
        } else if(imMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO){ //视频消息。
            // The video message is always created with the type string "mp4", whatever the source
            // file is.
            pendingMessage = V2TIMManager.getMessageManager().createVideoMessage(imMessage.getVideoElem().getVideoPath(),
                    "mp4",imMessage.getVideoElem().getDuration(),imMessage.getVideoElem().getSnapshotPath());
            prepareAndSend(chatInfo.getId(),imMessage.getVideoElem().getVideoPath(),"","",chatInfo.getId(),true);
        } else if(imMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE){ //文件消息。
            pendingMessage = V2TIMManager.getMessageManager().createFileMessage(imMessage.getFileElem().getPath(),imMessage.getFileElem().getFileName());
            prepareAndSend(chatInfo.getId(),imMessage.getFileElem().getPath(),"","",chatInfo.getId(),true);
        } else { //其他消息（如表情、自定义消息）按原样发送。
            pendingMessage = imMessage;
        }
        LogUtils.log(LOG_TAG, chatInfo.getChatName() + "=======" + chatInfo.getId());
        // Sends to chatInfo.getId() as the single-chat receiver, with no group id, priority 0,
        // onlineUserOnly false and no offline push info. This runs right away and does not wait
        // for the backend lookup started above.
        V2TIMManager.getMessageManager().sendMessage(pendingMessage, chatInfo.getId(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtils.log(LOG_TAG, "sendOnlineMessage msgId:" + v2TIMMessage.getMsgID());
                // On success the layout is given the same chatInfo again. Failures are only logged
                // and nothing is shown to the user.
                chatLayout.setChatInfo(chatInfo);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.log(LOG_TAG, "sendOnlineMessage failed, code:" + code + ", desc:" + desc);
            }
        });
    }

    /**
     * Used for every media type, not only images. The key is "images/chat/" +
     * DateUtil.currentTimeString() + "/" + the formatted current timestamp + ".jpg". An upload
     * token for that bucket and key is built on the device and passed to a new UploadManager. The
     * options carry no extra params or MIME type, no CRC check, an empty progress handler and no
     * cancellation signal.
     */
    public void uploadImage(final String filePath, final String context, final String fileName, final String toNo, final String toId) {
        final String imageKey = "images/chat/" + DateUtil.currentTimeString() + "/" + TimeUtils.formatTimestamp(DateUtil.currentDateTimeString()) + ".jpg";
        String imageToken = QiniuAuth.create(QiniuKeys.ACCESS_KEY, QiniuKeys.SECRET_KEY).uploadToken(QiniuBucketConfig.BUCKET, imageKey);
        UploadManager uploadManager = new UploadManager(QiniuBucketConfig.CONFIG);
        uploadManager.put(filePath, imageKey, imageToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                LogUtils.log("qiniu======", key);
                if (info.isOK()) {
                    uploadedUrl = key;
                    // The stored key becomes fileUrl, and its last path segment becomes fileName.
                    // For example, "images/chat/D/T.jpg" gives "T.jpg".
                    saveMessage(uploadedUrl,context, new File(uploadedUrl).getName(),toNo,toId);
                } else {
                    // Any non-OK upload only shows a toast, and no backend record is saved.
                    ToastUtil2.showToast(getActivity(), "上传失败，请不要含有色情元素的图片");
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, null));
    }

    // 先查询对方用户ID，再上传文件或直接保存消息
    private void prepareAndSend(String userNo, String uri, String context, String fileName, String toNo, boolean isFile){
        // loginNo is the userNo argument, which callers set to chatInfo.getId(). id is the current
        // user's stored userId.
        JSONObject json = new JSONObject();
        try {
            json.put("loginNo",userNo );
            json.put("id", SpUtils.get(getActivity(),"userId",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /*
        请求参数
         */
        MediaType type = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(type, json.toString());
        ApiClient.getBackEndService().getUserInfoBatch(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeUserInfoBean responseBody) {
                        LogUtils.log("保存消息ID=========", json.toString());
                        // Only a response whose code equals "10000" continues. The first entry's
                        // id becomes toId, and any other code is dropped without feedback. isFile
                        // then picks upload-then-save for media or a direct save for text.
                        if ("10000".equals(responseBody.getCode())) {
                            String toId = responseBody.getData().get(0).getId();

                            if (isFile) uploadImage(uri, context, fileName, toNo, toId);
                            else             saveMessage(uri, context, fileName, toNo, toId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }



}
