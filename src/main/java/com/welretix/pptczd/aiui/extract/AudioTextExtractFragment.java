/*
 * Turns a local audio or video file into text and lets members copy the result. An RxBus "refresh"
 * event with key "update_audio" and tip "video" posts message 1000 carrying the file path to the
 * handler. The handler looks for a stored result for that path in the JSON link history and shows
 * it, or starts extraction through RecordTrans. A successful result strips bracketed segments,
 * consumes a credit, appends to the history and posts message 2000 to display the text. The
 * handler and the listener share videoUrl, linkHistoryJson and extractedText, and the RxBus
 * registration made in initView is released in onDestroy.
 */
package com.welretix.pptczd.aiui.extract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.binding.FragmentAudioTextExtractBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.CreditManager;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.events.PageState;
import com.welretix.ppt.aiui.fragment.BaseLoadingFragment;
import com.welretix.pptczd.manager.bean.LocalMusic;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.RecordTrans;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.core.util.LogUtil;

public class AudioTextExtractFragment extends BaseLoadingFragment<FragmentAudioTextExtractBinding> {
    RecordTrans recordTrans;
    String extractedText;
    String copyText;
    String videoUrl;
    /**
     * Static, so every instance shares it, and saveLinkHistory overwrites it from RemoteConfig
     * before each trim, so the initial 10 only lasts until the first save.
     */
    private static  int  historySize = 10;
    private String linkCacheKey = "audioLinkData";
    /**
     * Snapshot of the stored history, refreshed by message 1000. saveLinkHistory appends to this
     * snapshot rather than re-reading storage.
     */
    String linkHistoryJson = "[]";
    boolean extractFromFile = false;

    /**
     * Lets the content text scroll inside a scrolling parent. While the text can scroll, the
     * parent is barred from intercepting until the finger lifts. Returning false leaves the event
     * to the view's own handling.
     */
    private boolean handleTextTouch(View v, MotionEvent event) {
        // 判断文本框是否可垂直滑动
        boolean canScroll = Utils.canVerticalScroll(getBinding().contentText);
        LogUtil.logScrollable(canScroll);
        if (canScroll) {
            v.getParent().requestDisallowInterceptTouchEvent(true); // 禁止父容器拦截
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false); // 恢复允许拦截
            }
        } else {
            v.getParent().requestDisallowInterceptTouchEvent(false); // 恢复允许拦截
        }
        return false; // 不消费事件
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        RxBus.get().register(this);
        // Result types: 3 shows the message as an error toast, 2 carries the extracted text, and 4
        // shows the message and sets extractFromFile. Loading is hidden first in every case.
        recordTrans = new RecordTrans(getActivity(), new ApiCallbacks.RecordTransListener() {
            @Override
            public void onTransResult(int type, String tranStr) {
                hideLoading();
                if (type == 3) {
                    showToast(tranStr);
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(tranStr)) {
                        // Removes every bracketed run, e.g. "[0:01]hello [music]world" becomes
                        // "hello world".
                        tranStr = tranStr.replaceAll("\\[[^\\]]+\\]", "");
                    }
                    // Persists a running count of successful extractions under
                    // "RemoveCopyExtraction", incremented by one per result.
                    int RemoveCopyExtraction = (int) SPUtils.get("RemoveCopyExtraction", 0);
                    RemoveCopyExtraction++;
                    SPUtils.put("RemoveCopyExtraction", RemoveCopyExtraction);
                    CreditManager.getInstance().consumeCredit(true);
                    // Keyed by the path stored by message 1000, so choosing the same file again is
                    // served from history without spending another credit.
                    saveLinkHistory(videoUrl, tranStr);
                    extractedText = tranStr;
                    // The display goes through the handler, so the views are updated on the
                    // handler's thread whichever thread delivers the result.
                    handler.sendEmptyMessage(2000);
                } else if (type == 4) {
                    extractFromFile = true;
                    showToast(tranStr);
                }
            }
        });
        getBinding().formatTipText.setText(Html.fromHtml("支持<font color='#3170F3'>mp4/mp3/acc/opus</font>"));
        getBinding().contentText.setOnTouchListener((v, event) -> {
            return handleTextTouch(v, event);
        });
        getBinding().copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        long extractCopyFileSize = RemoteConfig.getInstance().getExtractCopyFileSize();
        // Integer division truncates, e.g. 52428800 bytes gives 50 M and 90000 ms gives 1 minute.
        long copyFileSize = extractCopyFileSize / (1024 * 1024);
        long extractCopyFileTime = RemoteConfig.getInstance().getExtractCopyFileTime();
        long copyFileTime = extractCopyFileTime / (60 * 1000);
        getBinding().extractedText.setText("1.本工具均可用于短视频链接/音视频等文件，提取解说旁白\n2.提取文案的音视频大小需小于" + copyFileSize + "M,时长需小于" + copyFileTime + "分钟");
        getBinding().addLayout.setOnClickListener(this::onButtonClick);
        getBinding().choiceLayout.setOnClickListener(this::onButtonClick);
        getBinding().clearTextLayout.setOnClickListener(this::onButtonClick);
        getBinding().sureButton.setOnClickListener(this::onButtonClick);
        getBinding().vipLayout.setOnClickListener(this::onButtonClick);
    }

    // 1000：查找该文件已缓存的提取结果，没有则开始提取；2000：显示提取结果
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Path lookup: the first matching entry that has content wins. Any JSON error is
            // caught, so nothing is shown and no extraction starts.
            if (msg.what == 1000) {
                videoUrl = (String) msg.obj;
                // Reloaded on every request so that saveLinkHistory later appends to current data.
                linkHistoryJson = (String) SPUtils.getLink(linkCacheKey, "[]");
                try {
                    JSONArray jsonArray = new JSONArray(linkHistoryJson);
                    JSONObject targetObj = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String link = obj.getString("link");
                        // Links are compared after trimming and the first match holding content
                        // wins. A missing "link" field throws, and the catch below then drops the
                        // request: nothing is shown and no extraction starts.
                        if (videoUrl.trim().equals(link.trim()) && obj.has("content")) {
                            // 找到了，保存当前对象
                            targetObj = obj;
                            break; // 找到就不用遍历了，退出循环
                        }
                    }
                    if (targetObj != null) {
                        String content = targetObj.getString("content");
                        // The copy hint shows only for non-members, matching the member check on
                        // the copy button.
                        if (ChargeCache.getInstance().isVipStatusOn()) {
                            getBinding().copyText.setVisibility(View.GONE);
                        } else {
                            getBinding().copyText.setVisibility(View.VISIBLE);
                        }
                        getBinding().contentText.setText(content);
                    } else {
                        // Only reached when no stored entry matches, so the existence and quota
                        // checks apply only to new files.
                        startExtract(videoUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2000) {
                if (ChargeCache.getInstance().isVipStatusOn()) {
                    getBinding().copyText.setVisibility(View.GONE);
                } else {
                    getBinding().copyText.setVisibility(View.VISIBLE);
                }
                getBinding().contentText.setText(extractedText);
            }
            return false;
        }
    });


    /**
     * Checks run in order: a missing file shows a toast, then a true result from
     * Utils.limitToRemoveCopyExtraction stops here. Only after both does loading appear, and the
     * listener hides it again.
     */
    private void startExtract(String localFilePath) {
        if (!FileUtil.isExist(localFilePath)) {
            showToast("文件不存在，或不支持");
            return;
        }
        if (Utils.limitToRemoveCopyExtraction(this)) {
            return;
        }
        showLoading("解析中...");
        recordTrans.startRecordTrans(localFilePath, true);
    }

    /**
     * Appends and then trims from the front, oldest first. With a cap of 10 and 10 stored, the
     * append makes 11 and index 0 is removed. A cap of 0 or less empties the array. Repeated links
     * are not merged, and lookups take the earliest.
     */
    private void saveLinkHistory(String link, String content) {
        historySize = RemoteConfig.getInstance().getRecognizerNumbers();
        try {
            JSONArray arr = new JSONArray(linkHistoryJson);
            // 创建新对象
            JSONObject newItem = new JSONObject();
            newItem.put("link", link);
            newItem.put("content", content);
            // 添加新对象到数组尾部
            arr.put(newItem);
            // 超过上限时删除最早的
            while (arr.length() > historySize) {
                arr.remove(0);
            }
            SPUtils.putLink(linkCacheKey, arr.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering to a destroyed
        // fragment.
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState state) {
        String key = state.key;
        if (key.equals("update_audio")) {
            Mp3Info mp3Info = state.getMusicInfo();
            String tipText = state.getTipText();
            // Only the "video" tip starts a lookup. Other update_audio events are ignored.
            if (tipText.equals("video")) {
                getBinding().titleText.setText(mp3Info.getTitle());
                // The duration is cast to int before formatting.
                getBinding().videoUrl.setText("时长：" + LocalMusic.formatTime((int) mp3Info.getDuration()));
                getBinding().choiceLayout.setVisibility(View.VISIBLE);
                getBinding().addLayout.setVisibility(View.GONE);
                // Logged in whole seconds, e.g. a duration of 95000 gives "本地短视频-95s".
                UmengUtil.extractEvent("本地短视频-" + (mp3Info.getDuration()/1000)+"s");
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = mp3Info.getUrl();
                handler.sendMessage(msg);
            }
        } else if (key.equals("pay_vip_success")) {
            getBinding().copyText.setVisibility(View.GONE);
        }
    }


    /**
     * 页面按钮点击处理
     *
     * @param v 被点击的控件
     */
    public void onButtonClick(View v) {
        int id = v.getId();
        // Both the choose and add areas open the file picker.
        if (id == R.id.m_choice_ll || id == R.id.m_add_ll) {
            // Without storage permission the permission flow is launched and the picker is not
            // opened on this click.
            if (!PermissionUtils.checkPermission(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                ArrayList<String> tips = new ArrayList<>();
                tips.add("存储权限用于获取SD卡中的文件,视频等!");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                Utils.goPermission(getActivity(), tips, permissions);
                return;
            }
            // Members, or users with half credits above zero, reach the picker. Others get the
            // membership prompt.
            if (ChargeCache.getInstance().isVipStatusOn() || CreditManager.getInstance().getHalfCredits() > 0) {
                Intent intent = new Intent(getActivity(), AddMediaActivity.class);
                intent.putExtra("type", "video");
                startActivity(intent);
            } else {
                // A second tap within 500 ms shows nothing.
                if (!Utils.isFastDoubleClick(500)) {
                    Utils.showTip(getActivity(), "使用此功能需要开通VIP会员!", "取消", "开通",
                            new ApiCallbacks.DialogItemClickListener() {
                                @Override
                                public void onItemsClick(int type) {
                                    // Choice 1 opens the VIP center. Any other choice just closes
                                    // the prompt.
                                    if (type == 1) {
                                        startActivity(new Intent(getActivity(), VipCenterActivity.class));
                                    }
                                }
                            });
                    return;
                }
            }
        } else if (id == R.id.m_clear_txt_ll) {
            // Clears only the displayed text. The stored history keeps the result, so choosing the
            // file again restores it.
            getBinding().contentText.setText("");
        } else if (id == R.id.m_vip_ll) {
            showToast("请开通会员再使用");
            startActivity(new Intent(getActivity(), VipCenterActivity.class));
            UmengUtil.useEvent("", "文案提取,本地音视频-开通会员");
        } else if (id == R.id.m_sure_tv) {
            // Copying needs membership. Non-members are sent to the VIP center before the text is
            // read.
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                ToastUtils.showToast(getActivity(), "请开通会员再使用!");
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                return;
            }
            // Copies whatever the text view currently holds, not extractedText.
            copyText = getBinding().contentText.getText().toString();
            if (StringUtil.isEmpty(copyText)) {
                ToastUtils.showToast(getActivity(), "无效文案");
                return;
            }
            UmengUtil.useEvent("", "文案提取,本地音视频-复制文案");
            ClipboardHelper.getInstance().copyText(requireContext(), copyText);
            ToastUtils.showToast(getActivity(), "复制文案成功!");
        }

    }
}
