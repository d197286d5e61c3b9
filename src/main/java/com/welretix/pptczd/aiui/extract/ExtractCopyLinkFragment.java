/*
 * Lets a signed-in user paste a short-video share link and get its spoken text back as editable,
 * copyable text. On the extract button, the link is first looked up in a locally stored JSON array
 * of link/content pairs. A hit fills the result box directly. Otherwise LinkParser resolves the
 * link to a media URL, which is handed to the file recognizer; if resolving fails, the raw link
 * text is sent instead. The recognizer's callback strips bracketed segments, marks the free quota
 * used, caches the pair and shows the text. The parsed flag is cleared whenever the link text
 * changes, and while it is set, further extract clicks start nothing.
 */
package com.welretix.pptczd.aiui.extract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.pptczd.R;
import com.welretix.pptczd.MessageDialog.LinkParser;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.account.TrialQuota;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.fragment.BaseFragment;
import com.welretix.pptczd.network.bean.ExtractInfo;
import com.welretix.pptczd.network.bean.VideoParseInfo;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.tencent.cloud.qcloudasrsdk.common.QCloudSourceType;
import com.tencent.cloud.qcloudasrsdk.models.QCloudFileRecognitionParams;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFileRecognizer;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFileRecognizerListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own recognizer listener, so every recognition outcome arrives in
 * recognizeResult below.
 */
public class ExtractCopyLinkFragment extends BaseFragment implements QCloudFileRecognizerListener {
    @BindView(R.id.m_link_et)
    EditText mLinkEt;
    @BindView(R.id.m_result_et)
    EditText mResultEt;
    @BindView(R.id.m_subtitle_tv)
    TextView mSubtitleTv;
    /**
     * Chooses between recognizeForDevice and recognize in recognizeUrl; nothing shown here changes
     * it from false.
     */
    private boolean useDeviceRecognition = false;
    /**
     * Built once in initViews with the keys from RemoteConfig, with this fragment as its callback.
     */
    private QCloudFileRecognizer recognizer;
    String appId;
    String secretId;
    String secretKey;
    /**
     * True from the moment a lookup or request starts for the current link until the text is
     * edited, cleared, or LinkParser succeeds.
     */
    boolean parsed = false;
    /**
     * Captured at extract-click time; recognizeResult later saves the recognized text under this
     * value, not under whatever the box holds then.
     */
    String linkUrl;
    String resultText;
    /**
     * Snapshot of the stored records, reloaded on every extract click; saveLinkRecord appends to
     * this snapshot rather than re-reading storage. Starting as "[]" keeps the JSONArray parse
     * valid before the first click.
     */
    private String cacheJson = "[]";
    private static final String LINK_DATA_KEY = "LINK_DATA";
    
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_copy_link, null);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // 从配置中读取识别服务的密钥
        appId = RemoteConfig.getInstance().getAppId();
        secretId = RemoteConfig.getInstance().getSecretId();
        secretKey = RemoteConfig.getInstance().getSecretKey();
        // The null check keeps one recognizer and callback per fragment instance even if the view
        // is created again.
        if (recognizer == null) {
            recognizer = new QCloudFileRecognizer(this.appId, this.secretId, this.secretKey);
            recognizer.setCallback(this);
        }
        mLinkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the flag, so the next extract click searches the cache and may
                // send a new request.
                parsed = false;
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
        // While the result box can scroll vertically, the parent is told not to steal the gesture,
        // and control is handed back on ACTION_UP. Returning false leaves normal EditText touch
        // handling intact.
        mResultEt.setOnTouchListener((v, event) -> {
            if (Utils.canVerticalScroll(mResultEt)) {
                //表示可以滚动
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            } else {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }
    
    // 保存链接和文案匹配记录到本地
    private void saveLinkRecord(String link, String content) {
        // Record cap from remote config. Example: cap 3 and three cached entries; put makes four,
        // and the loop removes index 0 once, keeping the newest three. With a cap of 0, the new
        // entry is removed too, and "[]" is stored.
        int linkRecordsLength = RemoteConfig.getInstance().getRecognizerNumbers();
        try {
            JSONArray jsonArray = new JSONArray(cacheJson);
            JSONObject obj = new JSONObject();
            obj.put("link", link);
            obj.put("content", content);
            jsonArray.put(obj);
            // 只保留缓存数量的记录，删除最早的
            while (jsonArray.length() > linkRecordsLength) {
                jsonArray.remove(0);
            }
            SPUtils.putLink(LINK_DATA_KEY, jsonArray.toString());
        } catch (Exception e) {
            // On a JSON failure nothing is written, so storage keeps its previous records.
            e.printStackTrace();
        }
    }
    
    private void recognizeUrl(String url) {
        try {
            // The URL source type makes the recognizer fetch audio from the given address rather
            // than from local data.
            QCloudFileRecognitionParams requestParams = (QCloudFileRecognitionParams) QCloudFileRecognitionParams.defaultRequestParams();
            requestParams.setUrl(url);
            requestParams.setSourceType(QCloudSourceType.QCloudSourceTypeUrl);
            requestParams.setFilterDirty(0);
            requestParams.setFilterModal(0);
            requestParams.setFilterPunc(0);
            requestParams.setConvertNumMode(1);
            requestParams.setResTextFormat(1);
            if (useDeviceRecognition) {
                recognizer.recognizeForDevice(requestParams);
            } else {
                recognizer.recognize(requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The loading indicator shown in parseLink is dismissed here, because a request that
            // fails to start produces no recognizer callback to hide it.
            hideLoading();
        }
    }
    
    private void parseLink() {
        // 判断移除文案提取的次数
        if (Utils.limitToRemoveCopyExtraction(this)) {
            return;
        }
        showLoading("解析中...");
        LinkParser linkParser = new LinkParser(getActivity());
        linkParser.parse(mLinkEt.getText().toString(), new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                // Clearing the flag after a successful resolve lets another click on the same
                // uncached link run again.
                parsed = false;
                // Stored counter, defaulting to 0, that grows by one on each successful resolve;
                // the failure path below does not touch it.
                int removeCopyExtraction = (int) SPUtils.get("RemoveCopyExtraction", 0);
                SPUtils.put("RemoveCopyExtraction", removeCopyExtraction + 1);
                try {
                    VideoParseInfo videoParseInfo = new Gson().fromJson(data, VideoParseInfo.class);
                    if (videoParseInfo != null) {
                        // A missing data object throws here, and the catch hides the loading
                        // indicator, since no recognition was started.
                        recognizeUrl(videoParseInfo.getData().getUrl());
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailed(String reason) {
                // Falls back to sending the typed link itself to the recognizer, with loading
                // still shown.
                recognizeUrl(mLinkEt.getText().toString());
            }
        });
    }

    @OnClick({R.id.m_clear_link_ll, R.id.m_clear_txt_ll, R.id.m_example_ll, R.id.m_extract_tv, R.id.m_sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_clear_link_ll:
                // setText("") also fires the watcher, which clears the flag again.
                parsed = false;
                mLinkEt.setText("");
                break;
            case R.id.m_clear_txt_ll:
                mResultEt.setText("");
                break;
            case R.id.m_example_ll:
                // Copies the sample link shown in the subtitle into the input; the watcher then
                // clears parsed.
                String linkText = mSubtitleTv.getText().toString();
                mLinkEt.setText(linkText);
                break;
            case R.id.m_extract_tv:
                //开始提取
                linkUrl = mLinkEt.getText().toString();
                // Checks run in order: empty link, login, then VIP or free quota, then the cache.
                // A toast, login or dialog return ends the click before any lookup.
                cacheJson = (String) SPUtils.getLink(LINK_DATA_KEY, "[]");
                if(StringUtil.isEmpty(linkUrl)){
                    ToastUtils.show(getActivity(),"请粘贴抖音、快手等平台的视频分享链接");
                    return;
                }
                //未登录去登录页
                if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(requireActivity());
                    return;
                }
                boolean isVip = ChargeCache.getInstance().isVip();
                // 免费次数
                int freeTime = TrialQuota.CopyExtractionQuota().getFreeTimes();
                if(!isVip && freeTime<=0){
                    // 提示开通
                    if (!Utils.isFastDoubleClick(500)) {
                        Utils.showTip(getActivity(), "使用此功能需要开通VIP会员!", "取消", "开通", new DialogItemClickListener() {
                            @Override
                            public void onItemsClick(int position) {
                                // Position 1 is the second button, "开通", which opens the VIP
                                // centre.
                                if (position == 1) {
                                    startActivity(new Intent(getActivity(), VipCenterActivity.class));
                                }
                            }
                        });
                    }
                    return;
                }
                // With parsed already set, the click does nothing, which stops duplicate requests
                // for the same link.
                if(!parsed){
                    try {
                        // 用于查询本地是否存在匹配的记录
                        JSONObject jsonValue = null;
                        JSONArray jsonArray = new JSONArray(cacheJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String link = jsonObject.getString("link");
                            // Matching ignores surrounding whitespace on both sides; an entry without content is passed over.
                            if(mLinkEt.getText().toString().trim().equals(link.trim()) && jsonObject.has("content")){
                                jsonValue = jsonObject;
                                break;
                            }
                        }
                        // A cache hit fills the result with no network call and no quota use, and
                        // leaves parsed set.
                        if (jsonValue != null) {
                            parsed = true;
                            String content = jsonValue.getString("content");
                            mResultEt.setText(content);
                        } else if (!parsed) {
                            // The flag is set before parseLink, so clicks during the pending
                            // request are ignored.
                            parsed = true;
                            UmengUtil.useEvent("", "文案提取,短视频链接-提取文案");
                            parseLink();
                        }
                    } catch (Exception e){
                        // Malformed cached JSON, or an entry without "link", ends up here, and no
                        // request is started.
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.m_sure_tv:
                // 复制文案
                resultText = mResultEt.getText().toString();
                // Empty text shows a toast and copies nothing.
                if(StringUtil.isEmpty(resultText)){
                    ToastUtils.show(getActivity(),"无效文案");
                    return;
                }
                UmengUtil.useEvent("", "文案提取,短视频链接-复制文案");
                // 添加文案
                ClipboardHelper.getInstance().copyText(requireContext(), resultText);
                ToastUtils.show(getActivity(),"复制文案成功!");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void recognizeResult(QCloudFileRecognizer recognizer, long requestId, String response, int status, Exception e) {
        // Loading is hidden only for statuses 2, 3 and -1; other statuses leave it visible.
        if (status == 2 || status == 3 || status == -1) {
            hideLoading();
        }
        // When an exception is reported, nothing beyond hiding loading is done.
        if (e == null) {
            if (status == 3) {
                ToastUtils.show(getActivity(), "暂不支持此链接");
            }
            if (!TextUtils.isEmpty(response)) {
                try {
                    ExtractInfo extractInfo = new Gson().fromJson(response, ExtractInfo.class);
                    // The regex removes every bracketed segment with at least one character
                    // inside: "[a]hi [b]there" becomes "hi there".
                    response = extractInfo.Response.Data.Result.replaceAll("\\[[^\\]]+\\]","");
                    String duration = Utils.setFormat("0", extractInfo.Response.Data.AudioDuration);
                    UmengUtil.extractEvent("短视频链接-" + duration + "s");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A parse failure returns before the status-2 branch, so nothing is saved,
                    // shown or counted.
                    return;
                }
            }
            // Only status 2 marks the free quota used, caches the text under linkUrl and shows it.
            if(status == 2){
                //提取成功
                TrialQuota.CopyExtractionQuota().markUsed(true);
                saveLinkRecord(linkUrl,response);
                mResultEt.setText(response);

            }
        }
    }
}
