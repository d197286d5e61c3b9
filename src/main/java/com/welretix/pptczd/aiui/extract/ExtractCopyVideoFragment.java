/*
 * Lets the user pick a local video, turns its speech into editable text with the Tencent cloud
 * file recognizer, and copies that text to the clipboard. A tap on the add or choice row passes a
 * storage-permission check and a VIP-or-trial check, then opens AddMediaActivity. A "refresh" bus
 * event carrying a video hands the file path to messageHandler, which shows a stored result if the
 * history JSON kept through SPUtils has one. Otherwise uploadAndRecognize uploads the file with
 * CloudUploader and starts recognition on the uploaded copy. recognizeResult receives the outcome,
 * counts a use, saves the text to history and shows it; videoLink and historyJson carry state from
 * the handler to that callback.
 */
package com.welretix.pptczd.aiui.extract;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.pptczd.R;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.account.TrialQuota;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.fragment.BaseFragment;
import com.welretix.pptczd.event.RefreshEvent;
import com.welretix.pptczd.manager.bean.LocalMusic;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.upload.CloudUploader;
import com.welretix.pptczd.upload.UploadCallback;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.tencent.cloud.qcloudasrsdk.common.QCloudSourceType;
import com.tencent.cloud.qcloudasrsdk.models.QCloudFileRecognitionParams;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFileRecognizer;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFileRecognizerListener;

import java.util.ArrayList;
import java.util.UUID;

import logging.core.util.ResponseLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the recognizer's listener, so recognizeResult runs for every recognition
 * this fragment starts.
 */
public class ExtractCopyVideoFragment extends BaseFragment implements QCloudFileRecognizerListener {

    @BindView(R.id.m_add_ll)
    LinearLayout mAddLl;
    @BindView(R.id.m_choice_ll)
    LinearLayout mChoiceLl;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_result_et)
    EditText mResultEt;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.support_tv)
    TextView mSupportTv;

    /**
     * Built once in initRecognizer and reused; it stays null until onCreateView has run.
     */
    private QCloudFileRecognizer fileRecognizer;

    /**
     * Read from RemoteConfig in initRecognizer; only the values read on the first call reach the
     * recognizer, because it is not rebuilt afterwards.
     */
    String appId;
    String secretId;
    String secretKey;

    /**
     * Never set to true in this class, so uploadAndRecognize always calls recognize rather than
     * recognizeForDevice.
     */
    private boolean useDeviceRecognizer = false;
    /**
     * This value is overwritten from RemoteConfig each time a result is saved, so 10 only applies
     * until the first save.
     */
    private static int maxHistorySize = 10;
    /**
     * SPUtils key of the JSON array of {link, content} objects, oldest first, that messageHandler
     * reads and saveHistory rewrites.
     */
    private String historyKey = "audioLinkData";


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_copy_video, null);
        // Matched by the unregister in onDestroy; while registered, onRefresh receives "refresh"
        // events on the main thread.
        RxBus.get().register(this);
        // Binding must come before initRecognizer, which uses mSupportTv and mResultEt.
        ButterKnife.bind(this, view);
        initRecognizer();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Acts only on type "update_audio" with media type "video". It fills in the name and duration,
     * swaps the add row for the choice row and hands the path to messageHandler; any other event
     * changes nothing.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {
        if (event.type.equals("update_audio")) {
            Mp3Info info = event.getInfo();
            if (event.getMediaType().equals("video")) {
                mNameTv.setText(info.getTitle());
                mTimeTv.setText("时长：" + LocalMusic.formatTime((int) (info.getDuration())));
                mChoiceLl.setVisibility(View.VISIBLE);
                mAddLl.setVisibility(View.GONE);
                // The duration divided by 1000 goes into the analytics label, so 65000 becomes
                // "本地短视频-65s".
                UmengUtil.extractEvent("本地短视频-" + info.getDuration() / 1000 + "s");
                // Sending through the handler instead of calling directly means the history lookup
                // and upload run after this subscriber returns.
                Message message = new Message();
                message.what = 1000;
                message.obj = info.getUrl();
                messageHandler.sendMessage(message);
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecognizer() {
        appId = RemoteConfig.getInstance().getAppId();
        secretId = RemoteConfig.getInstance().getSecretId();
        secretKey = RemoteConfig.getInstance().getSecretKey();
        if (fileRecognizer == null) {
            fileRecognizer = new QCloudFileRecognizer(appId, secretId, secretKey);
            fileRecognizer.setCallback(this);
        }
        mSupportTv.setText(Html.fromHtml("支持<font color='#3170F3'>mp4/mp3/acc/opus</font>"));
        // Routes touches through onResultTouch so the result box can scroll inside a scrolling
        // parent.
        mResultEt.setOnTouchListener((v, event) -> onResultTouch(v, event));
    }

    /**
     * While mResultEt can scroll vertically, it asks the parent not to intercept the gesture and
     * releases that request on ACTION_UP; otherwise it lets the parent intercept. Returning false
     * leaves the EditText to handle the touch itself.
     */
    private boolean onResultTouch(View view, MotionEvent event) {
        boolean canVerticalScroll = Utils.canVerticalScroll(mResultEt);
        ResponseLogger.log(canVerticalScroll);
        if (canVerticalScroll) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }


    /**
     * Path of the last video handed to messageHandler; recognizeResult stores the history entry
     * under this value.
     */
    String videoLink;

    /**
     * Handles the clear, pick and copy buttons; the binding class routes all four ids here.
     */
    @OnClick({R.id.m_add_ll, R.id.m_choice_ll, R.id.m_clear_txt_ll, R.id.m_sure_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_clear_txt_ll:
                mResultEt.setText("");
                break;
            case R.id.m_add_ll:
            case R.id.m_choice_ll:
                // Without the storage permission the user is sent to the permission flow, and
                // nothing else happens on this tap.
                if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> perHint = new ArrayList<>();
                    perHint.add("存储权限用于获取SD卡中的文件,视频等!");
                    ArrayList<String> perContent = new ArrayList<>();
                    perContent.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(getActivity(), perHint, perContent);
                    return;
                }

                // Users who are not VIP and have no trial count left get an upgrade dialog instead
                // of the picker. The 500 ms double-click guard keeps a quick second tap from
                // opening another dialog, and the tap returns either way.
                if (!ChargeCache.getInstance().isVip() && TrialQuota.getInstance().getRemainingCount() <= 0) {
                    if (!Utils.isFastDoubleClick(500)) {
                        Utils.showTip(getActivity(), "使用此功能需要开通VIP会员!",
                                "取消", "开通", new DialogItemClickListener() {
                                    @Override
                                    public void onItemsClick(int item) {
                                        // Only item 1 opens VipCenterActivity; any other item does
                                        // nothing here.
                                        if (item == 1) {
                                            startActivity(new Intent(getActivity(), VipCenterActivity.class));
                                        }
                                    }
                                });
                    }
                    return;
                }
                Intent intent = new Intent(getActivity(), AddMediaActivity.class);
                intent.putExtra("type", "video");
                startActivity(intent);
                break;
            case R.id.m_sure_tv:
                // Reads the box at tap time, so the copy includes the user's edits to the
                // recognized text; empty text shows a toast and copies nothing.
                copyText = mResultEt.getText().toString();
                if (StringUtil.isEmpty(copyText)) {
                    ToastUtils.showToast(getActivity(), "无效文案");
                    return;
                }
                UmengUtil.useEvent("", "文案提取,本地音视频-复制文案");
                ClipboardHelper.getInstance().copyText(requireContext(), copyText);
                ToastUtils.showToast(getActivity(), "复制文案成功!");
                break;
        }
    }


    /**
     * Snapshot of the stored history taken by messageHandler; saveHistory appends to this snapshot
     * rather than reading storage again.
     */
    String historyJson = "[]";
    /**
     * Built without a Looper, so it uses the looper of the thread that constructs the fragment;
     * only what 1000, sent by onRefresh, is handled.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1000) {
                videoLink = (String) msg.obj;
                historyJson = (String) SPUtils.getLink(historyKey, "[]");
                try {
                    // reuse a stored result for the same link, otherwise upload and recognize
                    JSONArray array = new JSONArray(historyJson);
                    JSONObject lastItem = null;
                    // The first entry whose link matches after trimming both sides and that holds
                    // content wins. A cached hit skips the size check, the quota check and the upload.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        String link = item.getString("link");
                        if (videoLink.trim().equals(link.trim()) && item.has("content")) {
                            lastItem = item;
                            break;
                        }
                    }

                    if (lastItem != null) {
                        String content = lastItem.getString("content");
                        mResultEt.setText(content);
                    } else {
                        uploadAndRecognize(videoLink);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });


    /**
     * Rejects files of 50 << 20 bytes (52,428,800) or more and stops when
     * limitToRemoveCopyExtraction returns true. It then shows the loading view, uploads the file
     * and starts recognition on the uploaded copy's savePath.
     */
    private void uploadAndRecognize(String path) {

        if (FileUtil.getFileSize(path) >= 50 << 20) {
            ToastUtils.showToast(getActivity(), "文件不能超过50M");
            return;
        }

        if (Utils.limitToRemoveCopyExtraction(this)) return;

        showLoading("解析中...");
        UUID uuid = UUID.randomUUID();
        CloudUploader.getInstance(getActivity()).upload(path, "usermusic", uuid.toString(), "mp3",
                null, new UploadCallback() {
                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public void onUploadResult(boolean success, String message, String savePath) {
                        // A failed upload, or an exception while building or starting recognition,
                        // hides the loading view here. Otherwise it stays up until recognizeResult
                        // reports status 2, 3 or -1.
                        if (!success) {
                            hideLoading();
                            ToastUtils.showToast(getActivity(), "提取失败");
                            return;
                        }
                        try {
                            // Starts from the SDK's default parameters and points them at the
                            // uploaded URL instead of local bytes.
                            QCloudFileRecognitionParams params = (QCloudFileRecognitionParams) QCloudFileRecognitionParams.defaultRequestParams();
                            params.setUrl(savePath);
                            params.setSourceType(QCloudSourceType.QCloudSourceTypeUrl);

                            params.setFilterDirty(0);
                            params.setFilterModal(0);
                            params.setFilterPunc(0);
                            params.setConvertNumMode(1);

                            if (useDeviceRecognizer) {
                                fileRecognizer.recognizeForDevice(params);
                            } else {
                                fileRecognizer.recognize(params);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            hideLoading();
                            ToastUtils.showToast(getActivity(), "提取失败");
                        }
                    }
                });

    }

    String copyText;

    /**
     * Called by fileRecognizer. Status 2, 3 and -1 hide the loading view. With no exception, 3
     * shows an unsupported-link toast, and 2 counts a use, marks the trial used, stores the text
     * in history and shows it. Other statuses, and any call with an exception, leave the text box
     * untouched.
     */
    @Override
    public void recognizeResult(QCloudFileRecognizer fileRecognizer, long l, String result, int status, Exception exception) {

        if (status == 2 || status == 3 || status == -1) {
            hideLoading();
        }

        if (exception == null) {
            if (status == 3) {
                ToastUtils.showToast(getActivity(), "暂不支持此链接");
            }
            if (!TextUtils.isEmpty(result)) {
                // Removes every square-bracketed run, so "[a]hello [b]world" becomes "hello
                // world".
                result = result.replaceAll("\\[[^\\]]+\\]", "");
            }
            if (status == 2) {
                // The counter under "RemoveCopyExtraction" goes up by one for each successful
                // recognition, for example from 4 to 5; cached results shown by messageHandler do
                // not count.
                int val = (int) SPUtils.get("RemoveCopyExtraction", 0);
                SPUtils.put("RemoveCopyExtraction", ++val);

                TrialQuota.getInstance().setUsed(true);

                saveHistory(videoLink, result);
                mResultEt.setText(result);
            }
        }

    }

    /**
     * Appends {link, content} to the historyJson snapshot, trims from the front to the remote
     * limit and writes the array back; a JSON error is printed and the write is skipped.
     */
    private void saveHistory(String videoLink, String copyText) {
        maxHistorySize = RemoteConfig.getInstance().getRecognizerNumbers();
        try {
            JSONArray array = new JSONArray(historyJson);

            JSONObject item = new JSONObject();
            item.put("link", videoLink);
            item.put("content", copyText);

            array.put(item);

            //超过最大多少个只保留多少个
            while (array.length() > maxHistorySize) {
                array.remove(0);
            }

            SPUtils.putLink(historyKey, array.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
