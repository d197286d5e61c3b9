/*
 * Turns a pasted short-video share link into either text or a grid of selectable pictures that can
 * be saved to the gallery. onViewClick handles every button; the extract button first looks the
 * link up in a JSON history kept in SPUtils, and only when no entry matches does
 * extractObtainSubtitle call LinkExtractor. A type 1 response passes the play address to
 * RecordTrans, whose callback set in initView saves the text to history and posts to uiHandler to
 * show it; a type 2 response fills ExtractPicAdapter. The picture selection is a JSON list under
 * "EXTRACT_PIC_SELECT", shared by item taps, the select-all toggle and the save button. initView
 * must run before any click, since it creates recordTrans and picAdapter and registers with RxBus,
 * which onDestroy undoes.
 */
package com.welretix.pptczd.aiui.extract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.LinkExtractor;
import com.welretix.pptczd.aiui.activity.main.OriginalActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.BaseClickAdapter;
import com.welretix.pptczd.aiui.adapter.recyclerview.ExtractPicAdapter;
import com.welretix.ppt.aiui.fragment.BaseLoadingFragment;
import com.welretix.pptczd.binding.ExtractCopyLinkBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.CreditManager;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.ExtractCopyDataInfo;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.DownloadUtil;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.RecordTrans;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.core.util.LogUtil;

public class LinkExtractFragment extends BaseLoadingFragment<ExtractCopyLinkBinding> {
    /**
     * Set to true once a cached result is found or a request for the current link text has
     * started, so a repeat tap on extract shows subtitle again instead of calling out. Editing the
     * link, clearing it, the limit check and every response reset it.
     */
    boolean linkCacheFlag = false;
    private static final String linkDataKey = "LINK_DATA"; // SP 中链接记录的 key
    /**
     * JSON array text of {"link","content"} objects. It is reloaded from SPUtils.getLink on each
     * extract tap and stays "[]" until then, so saveLinkData appends to the copy loaded last.
     */
    private String linkData = "[]";
    String linkUrl;
    /**
     * Latest extracted text, from history or from RecordTrans; both the cached branch and
     * uiHandler write it into resultEdit.
     */
    String subtitle;
    RecordTrans recordTrans;
    /**
     * State of the select-all toggle; it only decides whether the next toggle fills or empties the
     * stored selection.
     */
    boolean picFlag = false;
    /**
     * Pictures from the last type 2 response, replaced rather than merged on each response.
     */
    private List<String> picList = new ArrayList<>();
    ExtractPicAdapter picAdapter;
    /**
     * Finished downloads in the current save batch, compared against the number of selected URLs.
     */
    private int createPicIndex = 0;

    // 保存链接数据
    private void saveLinkData(String linkUrl, String subtitle) {
        // record is the most history entries kept. With record 3 and three stored entries, the
        // append makes 4, the loop removes index 0 once and the three newest remain; a record of 0
        // or less empties the array. A parse error is caught and nothing is written.
        int record = RemoteConfig.getInstance().getRecognizerNumbers();
        try {
            JSONArray jsonArray = new JSONArray(linkData);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("link", linkUrl);
            jsonObject.put("content", subtitle);
            jsonArray.put(jsonObject);

            // 保留最新 record 条链接数据
            while (jsonArray.length() > record) {
                jsonArray.remove(0); // 移除最早记录
            }
            // Written with putLink and read back with getLink under the same key in onViewClick;
            // linkData itself is not updated here, so the new entry is seen only after the next
            // extract tap reloads it.
            SPUtils.putLink(linkDataKey, jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets resultEdit scroll inside a scrolling parent: while the edit can still scroll
     * vertically, the parent is told not to intercept this gesture, and interception is restored
     * on ACTION_UP or when the edit cannot scroll. Returning false leaves normal EditText touch
     * handling in place.
     */
    private boolean onTouchScroll(View v, MotionEvent event) {
        boolean canVerticalScroll = Utils.canVerticalScroll(getBinding().resultEdit);
        LogUtil.log(canVerticalScroll);
        if (canVerticalScroll) {
            //设置父布局不拦截当前向上事件分发，子View需要依靠此行代码决定能否出现上下滑动
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    /**
     * Sends the current linkEdit text to LinkExtractor. Loading is hidden on failure, on type 2
     * and on every error path, but not on type 1, where RecordTrans's callback hides it later.
     */
    private void extractObtainSubtitle() {
        // When Utils.limitToRemoveCopyExtraction returns true, nothing is requested and the flag
        // set in onViewClick is cleared so a later tap can try again.
        if (Utils.limitToRemoveCopyExtraction(this)) {
            linkCacheFlag = false;
            return;
        }
        showLoading("解析中...");

        LinkExtractor linkExtractor = new LinkExtractor(getActivity());
        linkExtractor.extractFromLink(getBinding().linkEdit.getText().toString(), new ApiCallbacks.ApiCallback() {
            @Override
            public void onFailed(String msg) {
                hideLoading();
                linkCacheFlag = false;
                showLongToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                // Cleared on every response; for type 1 the history entry only exists after
                // RecordTrans reports success, so a repeat tap before that goes back to the
                // history lookup.
                linkCacheFlag = false;
                try {
                    ExtractCopyDataInfo resp = new Gson().fromJson(data, ExtractCopyDataInfo.class);
                    if (resp != null) {
                        if (resp.getCode() == 200) {
                            // Type 1 keeps the text layout and passes the play address on; the
                            // text arrives later through the RecordTrans callback.
                            if (resp.getData().getType() == 1) {
                                getBinding().bottomLayout.setVisibility(View.VISIBLE);
                                getBinding().picLayout.setVisibility(View.GONE);
                                recordTrans.startRecordTrans(resp.getData().getPlayAddr(), false);
                            } else if (resp.getData().getType() == 2) {
                                getBinding().bottomLayout.setVisibility(View.GONE);
                                getBinding().picLayout.setVisibility(View.VISIBLE);
                                getBinding().createBottomLayout.setVisibility(View.GONE);
                                getBinding().createText.setVisibility(View.VISIBLE);
                                hideLoading();
                                picList = resp.getData().getPics();
                                picAdapter.setData(picList);
                                picAdapter.setOnItemClickListener(new BaseClickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                                        // Each tap toggles the picture URL in the stored
                                        // selection: selection ["a"], tapping "b" gives ["a","b"],
                                        // then tapping "a" gives ["b"]. The whole adapter is
                                        // refreshed after the change.
                                        String item = picAdapter.getItem(position);
                                        List<String> stringList = GsonUtils.jsonToList((String) SPUtils.get("EXTRACT_PIC_SELECT", "[]"), String.class);
                                        if (stringList.contains(item)) {
                                            stringList.remove(item);
                                        } else {
                                            stringList.add(item);
                                        }
                                        picAdapter.notifyDataSetChanged();
                                        SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(stringList));
                                    }
                                });
                                // Adapter and a three-column grid are set again on every type 2
                                // response.
                                getBinding().recyclerView.setAdapter(picAdapter);
                                getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                            } else {
                                // Any other type, a code other than 200 or a null parse result
                                // ends with the same failure toast.
                                hideLoading();
                                showLongToast("提取失败");
                            }
                        } else {
                            hideLoading();
                            showLongToast("提取失败");
                        }
                    } else {
                        hideLoading();
                        showLongToast("提取失败");
                    }

                } catch (Exception e) {
                    // An exception while parsing or updating views only hides loading; no toast is
                    // shown.
                    hideLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the empty message 1000 posted by the RecordTrans callback; the message content is
     * ignored. resultLayout is shown only for non-VIP users, the result text is filled in, and the
     * extract button is swapped for rewrite.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (ChargeCache.getInstance().isVipStatusOn()) {
                getBinding().resultLayout.setVisibility(View.GONE);
            } else {
                getBinding().resultLayout.setVisibility(View.VISIBLE);
            }
            getBinding().resultEdit.setText(subtitle);
            getBinding().rewriteText.setVisibility(View.VISIBLE);
            getBinding().extractText.setVisibility(View.GONE);
            return false;
        }
    });

    /**
     * Read from resultEdit at copy time, so any edits the user made are copied rather than the
     * stored subtitle.
     */
    String subtitleCopy;

    /**
     * Single click handler that initView attaches to nine views, branching on the view id.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.m_clear_link_ll) {// 链接清空
            // Restores the starting layout: text mode, picture grid hidden, select toggle off. The
            // stored picture selection is not cleared here; the next extract tap resets it.
            linkCacheFlag = false;
            getBinding().linkEdit.setText("");
            getBinding().rewriteText.setVisibility(View.GONE);
            getBinding().extractText.setVisibility(View.VISIBLE);
            getBinding().bottomLayout.setVisibility(View.VISIBLE);
            getBinding().picLayout.setVisibility(View.GONE);
            getBinding().createBottomLayout.setVisibility(View.VISIBLE);
            getBinding().createText.setVisibility(View.GONE);
            picFlag = false;
            getBinding().selectPic.setImageResource(R.mipmap.icon_extract_pic_unselected);
        } else if (id == R.id.m_clear_txt_ll) {// 文本清空
            getBinding().resultEdit.setText("");
        } else if (id == R.id.m_example_ll) {// 链接格式示例
            // Copies the sample text from subtitleText into the link field; the TextWatcher then
            // clears the cache flag.
            String text = getBinding().subtitleText.getText().toString();
            getBinding().linkEdit.setText(text);
        } else if (id == R.id.m_extract_tv) {// 提取文案
            linkUrl = getBinding().linkEdit.getText().toString();
            // History is reloaded and the picture selection emptied before any check, so even a
            // tap with an empty link resets the selection.
            linkData = (String) SPUtils.getLink(linkDataKey, "[]");
            SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(new ArrayList<>()));
            if (StringUtil.isEmpty(linkUrl)) {// 无效链接
                ToastUtils.showToast(getActivity(), "请粘贴短视频分享链接");
            } else {
                // The login check comes before the VIP or credit check, so logged-out users always
                // go to login first.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Utils.goLogin(requireActivity());
                    return;
                }
                // Extraction is allowed for VIP users or when getHalfCredits is positive;
                // otherwise a VIP prompt is shown, at most once per 500 ms through
                // isFastDoubleClick.
                if (ChargeCache.getInstance().isVipStatusOn() || CreditManager.getInstance().getHalfCredits() > 0) {
                    if (!linkCacheFlag) {// 未提取过文案
                        try {
                            JSONArray jsonArray = new JSONArray(linkData);
                            JSONObject linkObject = null;
                            // Linear scan comparing trimmed link texts; the first match that has
                            // "content" wins. With history {"link":" x ","content":"t"} and "x"
                            // typed, subtitle becomes "t" with no request and no credit used.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject currentObject = jsonArray.getJSONObject(i);
                                String link = currentObject.getString("link");
                                if (getBinding().linkEdit.getText().toString().trim().equals(link.trim()) && currentObject.has("content")) {
                                    linkObject = currentObject;
                                    break;
                                }
                            }
                            if (linkObject != null) {
                                linkCacheFlag = true;
                                subtitle = linkObject.getString("content");
                                if (ChargeCache.getInstance().isVipStatusOn()){
                                    getBinding().resultLayout.setVisibility(View.GONE);
                                }else {
                                    getBinding().resultLayout.setVisibility(View.VISIBLE);
                                }
                                getBinding().resultEdit.setText(subtitle);
                                getBinding().rewriteText.setVisibility(View.VISIBLE);
                                getBinding().extractText.setVisibility(View.GONE);
                            } else {
                                // The flag is set before the request starts, so a second tap while
                                // waiting lands in the cached branch below instead of starting
                                // another request.
                                if (!linkCacheFlag) {
                                    linkCacheFlag = true;
                                    UmengUtil.useEvent("", "文案提取,短视频链接-提取文案");
                                    extractObtainSubtitle();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Flag already set: the stored subtitle is shown again without a lookup or
                        // request.
                        if (ChargeCache.getInstance().isVipStatusOn()){
                            getBinding().resultLayout.setVisibility(View.GONE);
                        }else {
                            getBinding().resultLayout.setVisibility(View.VISIBLE);
                        }
                        getBinding().resultEdit.setText(subtitle);
                        getBinding().rewriteText.setVisibility(View.VISIBLE);
                        getBinding().extractText.setVisibility(View.GONE);
                    }
                } else {
                    if (!Utils.isFastDoubleClick(500)) {
                        Utils.showTip(getActivity(), "使用此功能需要开通VIP会员!", "取消", "开通", new ApiCallbacks.DialogItemClickListener() {
                            @Override
                            public void onItemsClick(int which) {
                                // which == 1 is the second button, "开通".
                                if (which == 1) {
                                    startActivity(new Intent(getActivity(), VipCenterActivity.class));
                                }
                            }
                        });
                    }
                }
            }
        } else if (id == R.id.m_sure_tv) {
            // Copying is VIP only; non-VIP users get a toast and are sent to VipCenterActivity.
            if (ChargeCache.getInstance().isVipStatusOn()) {
                subtitleCopy = getBinding().resultEdit.getText().toString();
                if (StringUtil.isEmpty(subtitleCopy)) {
                    ToastUtils.showToast(getActivity(), "无效文案");
                } else {
                    UmengUtil.useEvent("", "文案提取,短视频链接-复制文案");
                    // 复制文本
                    ClipboardHelper.getInstance().copyText(requireContext(), subtitleCopy);
                    ToastUtils.showToast(getActivity(), "复制文案成功!");
                }
            } else {
                ToastUtils.showToast(getActivity(), "请开通会员再使用!");
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
            }
        } else if (id == R.id.m_vip_ll) {
            showLongToast("请开通会员再使用");
            startActivity(new Intent(getActivity(), VipCenterActivity.class));
            UmengUtil.useEvent("", "文案提取,短视频链接-开通会员");
        } else if (id == R.id.m_rewrite_tv) {
            if (ChargeCache.getInstance().isVipStatusOn()) {
                // The current, possibly edited, result text goes under "key_type", with a fixed
                // label under "key".
                Intent intent = new Intent(getActivity(), OriginalActivity.class);
                // 改写文案
                intent.putExtra("key", "改写文案");
                intent.putExtra("key_type", getBinding().resultEdit.getText().toString());
                startActivity(intent);
                UmengUtil.useEvent("", "文案提取,短视频链接-改写文案");
            } else {
                ToastUtils.showToast(getActivity(), "请开通会员再使用!");
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
            }
        } else if (id == R.id.m_select_ll) {
            // Turning the toggle on copies all of picList into the selection, but only when it is
            // non-empty; turning it off stores an empty list. Single item taps edit that list in
            // between.
            if (!picFlag) {
                picFlag = true;
                if (picList.size() > 0) {
                    SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(picList));
                }
                getBinding().selectPic.setImageResource(R.mipmap.icon_extract_pic_selected);
            } else {
                picFlag = false;
                SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(new ArrayList<>()));
                getBinding().selectPic.setImageResource(R.mipmap.icon_extract_pic_unselected);
            }

            picAdapter.notifyDataSetChanged();
        } else if (id == R.id.m_create_tv) {
            // Saving needs VIP and then MANAGE_EXTERNAL_STORAGE; without the permission a prompt
            // opens through goPermission and the user must tap again.
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                showLongToast("请开通会员再使用");
                return;
            }
            if (!PermissionUtils.checkPermission(getContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                ArrayList<String> permissionItems = new ArrayList<>();
                permissionItems.add("存储权限用于保存无水印图片到本地sd卡");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                Utils.goPermission(getContext(), permissionItems, permissions);
                return;
            }
            List<String> stringList = GsonUtils.jsonToList((String) SPUtils.get("EXTRACT_PIC_SELECT", "[]"), String.class);
            if (stringList.isEmpty()) {
                showLongToast("请选择要保存的图片");
                return;
            } else {
                // One download is started per selected URL and they finish independently; each
                // success increments the counter, and with 3 URLs the third success gives 3 >= 3,
                // hides loading and shows the toast.
                createPicIndex = 0;
                showLoading("保存图片中...");
                for (int i = 0; i < stringList.size(); i++) {
                    try {
                        // Time plus loop index keeps names in one batch apart even within the same
                        // millisecond: time 1000 and index 2 give "1000_2play.png".
                        String fileName = System.currentTimeMillis() + "_" + i + "play.png";
                        DownloadUtil.get().download(new URL(stringList.get(i)), CommonConfig.getTmpPath(), fileName, new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                // Above SDK 29 the decoded bitmap goes to
                                // FileUtil.saveImageToGallery2; at 29 and below the file is
                                // inserted through MediaStore and a media scan is broadcast.
                                if (Build.VERSION.SDK_INT > 29) {// Android 11 及以上
                                    FileUtil.saveImageToGallery2(getContext(), BitmapFactory.decodeFile(file.getPath()));// 保存到相册
                                } else {
                                    try {
                                        MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(), file.getAbsolutePath(), fileName, null);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    // 最后通知图库更新
                                    BaseApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                                }
                                // The temporary file is deleted after either branch.
                                FileUtil.delFile(CommonConfig.getTmpPath() + fileName);
                                createPicIndex++;
                                if (createPicIndex >= stringList.size()) {
                                    hideLoading();
                                    showLongToast("文件已添加到相册！");
                                }
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                // A failure hides loading but does not increment the counter, so
                                // the counter never reaches the list size and the success toast is
                                // not shown for that batch.
                                hideLoading();
                                showToastRes(R.string.download_failed);
                            }

                            @Override
                            public void onDownloading(int progress) {
                                LogUtil.log("progress = " + progress);
                            }
                        });
                    } catch (MalformedURLException e) {
                        // A malformed URL hides loading and skips that item; the loop continues
                        // with the rest.
                        hideLoading();
                        e.printStackTrace();
                    }
                }
            }
            // Logged once the downloads have been started, not when they finish, and skipped by
            // the early returns above.
            UmengUtil.useEvent("", "文案提取,短视频链接-保存图片");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps uiHandler from touching the binding after destroy; the
        // unregister pairs with the register in initView.
        uiHandler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * Receives "refresh" events on the main thread; only the key "pay_vip_success" reacts, hiding
     * resultLayout as the VIP branches elsewhere do.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState pageState) {
        if (pageState.key.equals("pay_vip_success")) {
            getBinding().resultLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        RxBus.get().register(this);
        // Loading is hidden for every result type. Types 3 and 4 show the result as a message;
        // type 2 counts the use, consumes a credit, saves the link and text to history and posts
        // to uiHandler.
        recordTrans = new RecordTrans(getActivity(), new ApiCallbacks.RecordTransListener() {
            @Override
            public void onRecordResult(int type, String result) {
                hideLoading();
                if (type == 3) {
                    showLongToast(result);
                } else if (type == 2) {// 成功
                    // 增加提取文案使用次数
                    int mCount = (int) SPUtils.get("RemoveCopyExtraction", 0);
                    SPUtils.put("RemoveCopyExtraction", mCount + 1);
                    CreditManager.getInstance().consumeCredit(true);
                    // 保存链接数据
                    saveLinkData(linkUrl, result);
                    subtitle = result;
                    uiHandler.sendEmptyMessage(1000);
                } else if (type == 4) {
                    showLongToast(result);
                }
            }
        });

        getBinding().linkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the link text clears the flag, so the next extract tap does a
                // fresh history lookup.
                linkCacheFlag = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getBinding().resultEdit.setOnTouchListener((v, event) -> onTouchScroll(v, event));
        // The remote values are divided by 1024*1024 and by 60*1000 with integer division for the
        // tip text, e.g. 52428800 gives 50 and 300000 gives 5; fractions are dropped.
        long fileSize = RemoteConfig.getInstance().getExtractCopyFileSize() / (1024 * 1024);
        long fileTime =  RemoteConfig.getInstance().getExtractCopyFileTime() / (60 * 1000);
        getBinding().tipText.setText("1.本工具均可用于短视频链接/音视频等文件，提取解说旁白；或者提取图文链接中的图片\n2.提取文案的音视频大小需小于"+fileSize+"M,时长需小于"+fileTime+"分钟");

        // An empty listener makes resultLayout clickable, so taps on it are consumed and do not
        // reach views underneath.
        getBinding().resultLayout.setOnClickListener(v -> {
        });
        // Created here, before any response arrives; the type 2 branch and the select toggle both
        // use this instance.
        picAdapter = new ExtractPicAdapter(requireContext());
        getBinding().rewriteText.setVisibility(View.GONE);
        getBinding().extractText.setVisibility(View.VISIBLE);
        getBinding().clearLinkLayout.setOnClickListener(this::onViewClick);
        getBinding().clearTextLayout.setOnClickListener(this::onViewClick);
        getBinding().exampleLayout.setOnClickListener(this::onViewClick);
        getBinding().extractText.setOnClickListener(this::onViewClick);
        getBinding().sureText.setOnClickListener(this::onViewClick);
        getBinding().vipLayout.setOnClickListener(this::onViewClick);
        getBinding().rewriteText.setOnClickListener(this::onViewClick);
        getBinding().selectLayout.setOnClickListener(this::onViewClick);
        getBinding().createText.setOnClickListener(this::onViewClick);
    }
}
