/*
 * Shows the membership purchase screen: it loads the plans, lets the user pick one, applies an
 * optional time-limited coupon to the top plan and starts payment. initView calls loadChargeList,
 * whose result reaches the handler as message 1000. The handler then sorts the plans by price,
 * builds the list and loads the cached coupon. The pay button leads through an agreement check and
 * PayDialog to payByChannel. That either calls the WeChat/Alipay/Google managers directly or
 * creates a server order that launchMiPay hands to MiCommplatform, whose outcome arrives in
 * finishPayProcess. selectedIndex, payAmount, originPrice, productId, usePromotion and price are
 * shared state rewritten by setupChargeList, selectCharge and refreshCouponCountdown, and read
 * when paying.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.app.AppConstants;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.ConfirmCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.PermissionChecker;
import com.welretix.pptczd.aiapi.ProductLoader;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.BaseClickAdapter;
import com.welretix.pptczd.aiui.adapter.recyclerview.ChargeListAdapter;
import com.welretix.app.aiui.dialog.ConfirmDialog;
import com.welretix.app.aiui.dialog.EquityDialog;
import com.welretix.app.aiui.dialog.PayDialog;
import com.welretix.app.aiui.dialog.UseCouponDialog;
import com.welretix.app.aiui.dialog.VipAgreementDialog;
import com.welretix.pptczd.binding.ChargeActivityBinding;
import com.welretix.pptczd.chargecache.AnalyticsTracker;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.chargecache.pay.AliPayManager;
import com.welretix.pptczd.TttzPccd.pay.GooglePayManager;
import com.welretix.pptczd.TttzPccd.pay.WeChatPayManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.manager.bean.ChargeInfo;
import com.welretix.pptczd.network.bean.CouponInfos;
import com.welretix.pptczd.utils.Base64DES;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCenterActivity extends BaseVBActivity<ChargeActivityBinding> implements OnPayProcessListener {
    /**
     * Handler message codes for launching Alipay, launching WXWAP and polling the order status;
     * code 1000 is used separately to signal that the plan list is ready.
     */
    private static final int MSG_ALIPAY_PAY = 2;
    private static final int MSG_WXWAP_PAY = 3;
    private static final int MSG_QUERY_RESULT = 4;
    private EquityDialog protocolDialog;
    /**
     * Toggled by the agree icon; paying without it first shows VipAgreementDialog, whose confirm
     * sets it.
     */
    boolean agreed = false;
    private List<ChargeInfo> chargeList = new ArrayList<>();
    ChargeListAdapter chargeAdapter;
    /**
     * Set from the "vip_coupon" preference or by fetchCoupon; while it stays null, the exit path
     * finishes without offering a coupon.
     */
    CouponInfos coupon;
    /**
     * Holds the coupon amount as a string, subtracted from the top plan's promotion price;
     * initView seeds it with "0" so that subtraction parses before any coupon is known.
     */
    String price;
    String productId;
    /**
     * Order number returned by createOrder's request and sent back by queryPayResult to ask for
     * the order status.
     */
    String outTradeNo;
    /**
     * When true, back presses finish the screen directly; when false, the first back press may
     * show the coupon dialog first.
     */
    boolean couponChecked  = false;
    String originPrice;
    /**
     * payAmount is sent as the order fee and originPrice as the original price; both must be
     * numeric strings before any payment call parses them.
     */
    String payAmount;
    int selectedIndex = 0;
    /**
     * True only while the top plan (index 0) is selected; createOrder uses it, together with a
     * visible coupon layout, to add the ".coupon" suffix to the product code.
     */
    boolean usePromotion = false;
    /**
     * Set in createOrder and cleared on order failure or in finishPayProcess; on the "xiaomi2"
     * path it stops a second order from starting while one is in progress.
     */
    boolean paying = false;
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Drops any message that arrives after the activity started finishing, so no payment
            // UI or list setup runs on a closing screen.
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_ALIPAY_PAY:
                    MiBuyInfo  buyInfo1 = (MiBuyInfo) msg.obj;
                    launchMiPay(buyInfo1, "ALIPAY");
                    break;

                case MSG_WXWAP_PAY:
                    MiBuyInfo  buyInfo2 = (MiBuyInfo) msg.obj;
                    launchMiPay(buyInfo2, "WXWAP");
                    break;
                case MSG_QUERY_RESULT:
                    queryPayResult();
                    break;
                // charge list is loaded
                case 1000:
                    // Sorting first makes index 0 the highest-priced plan, which is the one that
                    // setupChargeList pre-selects and that coupons apply to.
                    sortByPriceDesc(chargeList);
                    setupChargeList();
                    loadCachedCoupon();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * channel comes from PayDialog. On the "xiaomi2" path, confirming the tip (choice 1) creates a
     * server order. Otherwise 1 goes to WeChat, 2 to Alipay and 3 to Google, and any other value
     * does nothing.
     */
    private void payByChannel(int channel) {
        if ("xiaomi2".equals(AppConstants.sCachedFilePath)){
            Utils.showPayTip(this, channel, new DialogItemClickListener() {
                @Override
                public void onItemsClick(int choose) {
                    if (choose==1){
                        if (paying){
                            showToast("正在发起支付中,请稍等!");
                            return;
                        }
                        // A server order is only created while MiCommplatform still holds login
                        // info; otherwise a re-login toast is shown.
                        if(MiCommplatform.getInstance().getLoginInfo() != null){
                            createOrder(channel,payAmount,usePromotion,productId);
                        } else {
                            showToast("长时间未登录，请重新登录");
                        }
                    }
                }
            });
        } else {
            Utils.showPayTip(this, channel, new DialogItemClickListener() {
                @Override
                public void onItemsClick(int i) {
                    if (i==1){
                        if (channel == 1) {
                            // Passes the current selection's fee and original price as doubles, so
                            // payAmount and originPrice must already be set by setupChargeList or
                            // selectCharge.
                            WeChatPayManager.getInstance(VipCenterActivity.this).pay(productId, "1",
                                    Double.parseDouble(payAmount), Double.parseDouble(originPrice), 1, VipCenterActivity.this);
                        } else if (channel == 2) {
                            AliPayManager.getInstance(VipCenterActivity.this).pay(productId, "1",
                                    Double.parseDouble(payAmount), Double.parseDouble(originPrice), 1, VipCenterActivity.this);
                        } else if (channel == 3) {
                            GooglePayManager.getInstance(VipCenterActivity.this).startPurchase(productId,
                                    Double.parseDouble(payAmount),VipCenterActivity.this);
                        }
                    }
                }
            });
        }
    }

    /**
     * Exceptions from miUniPay are only printed; the payment outcome is delivered to
     * finishPayProcess because this activity is passed as the listener.
     */
    private void launchMiPay(MiBuyInfo miBuyInfo, String payMethod) {

        try {
            MiCommplatform.getInstance().miUniPay(this, miBuyInfo, this,payMethod, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the channel picker; the chosen channel index goes straight to payByChannel.
     */
    private void startPayment() {
        PayDialog payDialog = new PayDialog(VipCenterActivity.this);
        payDialog.setListener(i -> {
            payByChannel(i);
        });
        payDialog.show();
    }

    /**
     * The first back press sets couponChecked and, for a logged-in user without VIP status, shows
     * the coupon dialog instead of leaving; the next back press finishes.
     */
    private void handleExit() {
        if (couponChecked){
            finish();
        } else {
            couponChecked = true;
            if (ChargeCache.getInstance().isVipStatusOn()||!UserManager.getInstance().isLoggedIn()) {
                finish();
            } else {
                showCouponDialog();
            }
        }
    }

    /**
     * Saves the "ShowCoupou" flag, which makes later fetchCoupon calls return early, and selects
     * the top plan so the dialog and the selection agree. chargeList must not be empty here,
     * because item 0 is read unguarded.
     */
    private void showCouponDialog() {
        if (coupon == null) {
            finish();
            return;
        }
        SPUtils.put("ShowCoupou",true);
        UseCouponDialog couponDialog = new UseCouponDialog(this);
        couponDialog.setCoupon(coupon);
        couponDialog.setChargeInfo(chargeList.get(0));
        selectCharge(0);
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        couponDialog.setListener(new DialogItemClickListener() {
            @Override
            public void onItemsClick(int channel) {
                String PromotionPrice = chargeList.get(0).promotionPrice;
                // The discounted amount is computed as a float and concatenated: for a promotion
                // price "68" and coupon "10" it yields "58.0".
                String price = "" + (Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(coupon.price));
                // Updates the button text only if the user still has the top plan selected, so
                // another plan's shown price is not overwritten.
                if (selectedIndex == 0) {
                    getBinding().payButton.setText(getString(R.string.确认协议并支付_) + price);
                }
                if ("xiaomi2".equals(AppConstants.sCachedFilePath)){
                    Utils.showPayTip(VipCenterActivity.this, channel, new DialogItemClickListener() {
                        @Override
                        public void onItemsClick(int choose) {
                            if (choose==1){
                                if (paying){
                                    showToastRes(R.string.正在发起支付中_);
                                    return;
                                }
                                if(MiCommplatform.getInstance().getLoginInfo() != null){
                                    // selectCharge(0) is a no-op when index 0 is already selected;
                                    // the order is then created with the locally computed
                                    // discounted price rather than payAmount.
                                    selectCharge(0);
                                    createOrder(channel,price,usePromotion,productId);
                                } else {
                                    showToastRes(R.string.长时间未登录_);
                                }
                            }
                        }
                    });
                } else {
                    Utils.showPayTip(VipCenterActivity.this, channel, new DialogItemClickListener() {
                        @Override
                        public void onItemsClick(int i) {
                            if (i==1){
                                // On this path channel 1 uses WeChat and every other channel uses
                                // Alipay; the discounted price is the fee and the top plan's
                                // promotion price is the original price.
                                if (channel == 1) {
                                    WeChatPayManager.getInstance(VipCenterActivity.this).pay(chargeList.get(0).getProductId(), "1",
                                            Double.parseDouble(price), Double.parseDouble(PromotionPrice), 1, VipCenterActivity.this);
                                } else {
                                    AliPayManager.getInstance(VipCenterActivity.this).pay(chargeList.get(0).getProductId(), "1",
                                            Double.parseDouble(price), Double.parseDouble(PromotionPrice), 1, VipCenterActivity.this);
                                }
                            }
                        }
                    });

                }
            }
        });
        couponDialog.show();
    }

    /**
     * Sends out_trade_no and the stored "xiaomi_uid" to the server. Only an orderStatus of
     * "TRADE_SUCCESS" hides the loading view, resets the consume count, broadcasts
     * "pay_vip_success" on the "refresh" bus and refreshes through consumeCoins.
     */
    private void queryPayResult() {
        String uid = (String) SPUtils.get("xiaomi_uid", "");
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("out_trade_no", outTradeNo);
        stringMap.put("uid", uid);
        ApiRequest.postRequest(this, "1128", new Gson().toJson(stringMap), new ApiCallback() {
            @Override
            public void onFailed(String errorMsg) {
                hideLoading();
                showToastRes(R.string.查询失败_);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject resultObj = jsonObject.getJSONObject("result");
                    String orderStatus = resultObj.getString("orderStatus");
                    if ("TRADE_SUCCESS".equals(orderStatus)) {
                        hideLoading();
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new PageState("pay_vip_success"));
                        VipManager.getInstance(VipCenterActivity.this).consumeCoins("payVip",null);
                        showToastRes(R.string.支付成功);
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed as the expected JSON schedules another
                    // status query one second later, so polling repeats until a parseable reply
                    // arrives.
                    handler.sendEmptyMessageDelayed(MSG_QUERY_RESULT, 1000);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requires coupon to be non-null. The coupon row stays hidden for VIP users and for coupons
     * whose end_time is already past; end_time is compared in seconds against
     * currentTimeMillis()/1000.
     */
    private void refreshCouponCountdown() {
        if (ChargeCache.getInstance().isVipStatusOn()) {
            getBinding().getCouponSecondLayout.setVisibility(View.GONE);
            return;
        } else {
            getBinding().getCouponSecondLayout.setVisibility(View.VISIBLE);
        }
        getBinding().memberCouponPriceText1.setText(""+Utils.setFormat("#.##",coupon.price));
        if (StringUtil.isEmpty(coupon.end_time)){
            // A missing end_time becomes "0", which gives a negative countdown and hides the row
            // below.
            coupon.end_time = "0";
        }
        // Example: with end_time 1,000 seconds ahead, countDown is 1000 and the timer starts at
        // 1,000,000 ms.
        long countDown = (Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000);
        if (countDown < 0) {
            getBinding().getCouponSecondLayout.setVisibility(View.GONE);
            return;
        } else {
            // With the top plan selected, the fee becomes its promotion price minus the coupon,
            // and usePromotion marks the order as couponed.
            price = coupon.price;
            if (selectedIndex==0){
                originPrice = chargeList.get(0).promotionPrice;
                productId = chargeList.get(0).getProductId();
                payAmount = "" + (Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(price));
                usePromotion = true;
                getBinding().payButton.setText(getString(R.string.确认协议并支付_) + payAmount);
            } else {
                usePromotion = false;
            }
            // Despite its name, this is the coupon's total lifetime in seconds. Below 86,400 (one
            // day) the timer shows hours, minutes and seconds; at one day or more it also shows
            // days.
            long startTime = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            if (startTime < 60 * 60) {
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);

            } else if (startTime < 60 * 60 * 24) {
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else {
                builder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            }
            DynamicConfig dd = builder.build();
            getBinding().memberCouponTimer1.dynamicShow(dd);
            getBinding().memberCouponTimer1.start(1000 * countDown);
            getBinding().memberCouponTimer1.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // When the timer reaches zero, "coupon_over" is posted on the "refresh" bus
                    // for subscribers.
                    RxBus.get().post("refresh",new PageState("coupon_over"));
                }
            });
        }
    }

    /**
     * Creates the dialog once, on first use, and reuses that instance for later taps.
     */
    private void showProtocolDialog() {
        if (protocolDialog == null) {
            protocolDialog = new EquityDialog(this);
            protocolDialog.setCanceledOnTouchOutside(true);
        }
        protocolDialog.show();
    }

    ClickableSpan protocolSpan = new ClickableSpan() {

        @Override
        public void onClick(@NonNull View view) {
            showProtocolDialog();
        }
    };

    /**
     * Attached in initView to the consumer-rights phrase; a tap opens a dialog whose message joins
     * five string resources in order.
     */
    ClickableSpan consumerRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ConfirmDialog dialog = new ConfirmDialog(VipCenterActivity.this);
            dialog.setDialogTitle(getString(R.string.消费者权益保护法));
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.第二十五条_));
            sb.append(getString(R.string.第二十五条_1));
            sb.append(getString(R.string.第二十五条_2));
            sb.append(getString(R.string.第二十五条_3));
            sb.append(getString(R.string.第二十五条_4));
            dialog.setMessage(sb.toString());
            dialog.setPositiveButton("知道了",R.drawable.bg_tip,R.color.white,null);
            dialog.show();
        }
    };

    /**
     * Reads the "vip_coupon" preference. A coupon that is missing, unparseable or expired is
     * removed and a new one is fetched, with couponChecked left false. A still-valid coupon sets
     * couponChecked true and shows the countdown at once.
     */
    private void loadCachedCoupon() {
        String cached = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(cached)) {
            couponChecked = false;
            fetchCoupon();
        } else {
            coupon = new Gson().fromJson(cached, CouponInfos.class);
            if (coupon == null){
                couponChecked = false;
                SPUtils.remove("vip_coupon");
                fetchCoupon();
                return;
            }
            if (StringUtil.isEmpty(coupon.end_time)){
                coupon.end_time = "0";
            }
            // Uses the same seconds-based expiry check as refreshCouponCountdown.
            long countDown = (Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000);
            if (countDown<0){
                couponChecked = false;
                SPUtils.remove("vip_coupon");
                fetchCoupon();
            } else {
                couponChecked = true;
                refreshCouponCountdown();
            }
        }
    }
    /**
     * Starts a server order and sets paying. Fee and original price are formatted with "#.##", and
     * productName is sent as the product name. On success the response's out_trade_no becomes the
     * Mi order id.
     */
    private void createOrder(int type, String price, boolean couponType, String productName) {
        paying = true;
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("fee",Utils.setFormat("#.##",""+price));
        map.put("originPrice",Utils.setFormat("#.##",""+originPrice));
        map.put("neednotifyadd","1");
        map.put("productName", productName);
        ApiRequest.postRequest(this, "1127", new Gson().toJson(map), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    outTradeNo = jsonObject.getString("out_trade_no");
                    AnalyticsTracker.getInstance().reportEvent(VipCenterActivity.this, price, outTradeNo,productName);
                    Message msg = new Message();
                    // type 1 selects the WXWAP message and every other type selects ALIPAY, so the
                    // handler picks the matching pay method string.
                    if (type == 1) {
                        msg.what = MSG_WXWAP_PAY;
                    } else {
                        msg.what = MSG_ALIPAY_PAY;
                    }
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // The ".coupon" product code is used only when the coupon row is visible and
                    // the caller requested coupon pricing.
                    if (getBinding().getCouponSecondLayout.getVisibility()==View.VISIBLE&&couponType){
                        miBuyInfo.setProductCode(productName+".coupon");
                    } else {
                        miBuyInfo.setProductCode(productName);
                    }
                    miBuyInfo.setQuantity(1);
                    miBuyInfo.setCpOrderId(outTradeNo);
                    msg.obj = miBuyInfo;
                    // Launching goes through the handler so it happens on the handler's thread and
                    // is skipped if the activity is finishing.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    paying = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                paying = false;
            }
        });
    }

    /**
     * Returns at once, with couponChecked set, once the "ShowCoupou" flag has been saved.
     * Otherwise it requests coupons through PermissionChecker and keeps the first entry of coupo,
     * if there is one, in coupon. It does not refresh the countdown itself.
     */
    private void fetchCoupon() {
        Boolean dd =(Boolean)SPUtils.get("ShowCoupou",false);
        if (dd){
            couponChecked = true;
            return;
        }
        PermissionChecker permissionChecker = new PermissionChecker(this);

        permissionChecker.checkPermission(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                CouponInfos couponInfos = new Gson().fromJson(result, CouponInfos.class);
                if (couponInfos.coupo != null && couponInfos.coupo.size()>0){
                   coupon = couponInfos.coupo.get(0);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * On success the loaded plans replace the contents of the existing list, which is also saved
     * to ChargeCache. On failure the list is rebuilt from the bundled "charge.data" file after
     * Base64DES decryption. Both paths then post message 1000.
     */
    private void loadChargeList() {
        ProductLoader productLoader = new ProductLoader(this);

        productLoader.loadProducts(new ProductLoader.ProductListener() {
            @Override
            public void onProductsLoaded(List<ChargeInfo> chargeInfos) {
                chargeList.clear();
                chargeList.addAll(chargeInfos);
                ChargeCache.getInstance().saveChargeList(chargeList);
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String errorMsg) {
                // fall back to the bundled charge list
                String data = FileUtil.readJson(VipCenterActivity.this, "charge.data");
                String json = Base64DES.decrypt(data, "charge");
                Gson gson = new Gson();
                Type listType = new TypeToken<List<ChargeInfo>>() {
                }.getType();
                // The fallback assigns a new list object to chargeList rather than filling the
                // existing one.
                chargeList = gson.fromJson(json, listType);
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /**
     * Does nothing when the position is already selected, and needs chargeAdapter, so it must run
     * after setupChargeList. Index 0 subtracts price from the promotion price: with "68" and price
     * "0" the fee becomes "68.0". Every other index pays its promotion price unchanged.
     */
    private void selectCharge(int position) {
        if (chargeAdapter.getSelectedPosition() != position) {
            selectedIndex = position;
            originPrice = payAmount =chargeList.get(position).getPromotionPrice();
            productId = chargeList.get(position).getProductId();
            if (position == 0){
                originPrice = chargeList.get(0).promotionPrice;
                payAmount = "" + (Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(price));
                usePromotion = true;
            } else {
                usePromotion = false;
            }
            getBinding().payButton.setText(getString(R.string.确认协议并支付_) + payAmount);
            chargeAdapter.setSelectedPosition(position);
            chargeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pre-selects the first plan's values only when the list is not empty, then binds a horizontal
     * list. Items are separated by 13 dp on the right, and change animations are turned off so
     * that selection rebinds after notifyDataSetChanged do not cross-fade.
     */
    private void setupChargeList() {
        if (chargeList.size()>0){
            payAmount = chargeList.get(0).getPromotionPrice();
            getBinding().payButton.setText(getString(R.string.确认协议并支付_) + payAmount);
            originPrice = payAmount;
            productId = chargeList.get(0).getProductId();
        }
        chargeAdapter = new ChargeListAdapter(this);
        chargeAdapter.setData(chargeList);
        chargeAdapter.setOnItemClickListener(new BaseClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                selectCharge(position);
            }
        });
        getBinding().memberPriceList.setAdapter(chargeAdapter);
        getBinding().memberPriceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The item count is captured once, so the last item gets no right spacing only while the
        // list size stays as it was at setup.
        int count = chargeAdapter.getData().size();
        getBinding().memberPriceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPos = parent.getChildAdapterPosition(view);
                if (itemPos == count - 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, Utils.dip2px(VipCenterActivity.this, 13), 0);
                }
            }
        });
        ((androidx.recyclerview.widget.SimpleItemAnimator) getBinding().memberPriceList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    // Sorts the list in place by price, highest first.
    private static List<ChargeInfo> sortByPriceDesc(List<ChargeInfo> products) {
        // A null input returns a new empty list instead of sorting. Items are compared by
        // getPrice(), not the promotion price, and each value must parse as a double. Example:
        // prices 30, 98, 68 become 98, 30, 68 after the first swap and 98, 68, 30 after the
        // second.
        if (products == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < products.size() - 1; i++)
            for (int j = 1; j < products.size() - i; j++) {
                ChargeInfo tmp;
                if (Double.valueOf(Double.parseDouble(products.get(j - 1).getPrice())).compareTo(Double.valueOf(Double.parseDouble(products.get(j).getPrice()))) < 0) {
                    tmp = products.get(j - 1);
                    products.set(j - 1, products.get(j));
                    products.set(j, tmp);
                }
            }

        return products;
    }

    /**
     * Lets outside code override the fee that later payments send.
     */
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    /**
     * Called by MiCommplatform with the payment result; paying is always cleared first. Each
     * listed code shows its matching message. -4006 shows a loading view and starts polling the
     * server one second later. Any other code shows nothing.
     */
    @Override
    public void finishPayProcess(int i, @Nullable String s) {
        paying = false;
        switch (i) {
            case -4002:
                showToastRes(R.string.参数错误);
                break;
            case -4005:
                showToastRes(R.string.支付取消);
                break;
            case -4000:
                showToastRes(R.string.支付失败);
                break;
            case -1001:
                showToastRes(R.string.点太快了_);
                break;
            case -4006:
                showLoading(getString(R.string.查询支付结果中_));
                handler.sendEmptyMessageDelayed(MSG_QUERY_RESULT, 1000);
                break;
        }
    }

    /**
     * The bus is registered first so "refresh" events can arrive. price is seeded with "0" before
     * the list loads so that selectCharge's subtraction parses.
     */
    @Override
    protected void initView() {
        RxBus.get().register(VipCenterActivity.this);
        applyStatusBarImmersion(getBinding().titleBar.titleLayout);
        getBinding().titleBar.titleText.setText(R.string.会员中心);
        price = "0";
        loadChargeList();
        VipManager.getInstance(this).consumeCoins("",null);
        String firstText = getString(R.string.vip_center_1);
        String secondText = getString(R.string.vip_center_2);
        String thirdText = getString(R.string.vip_center_3);
        String fourText = getString(R.string.vip_center_4);
        String textHtml = new String(firstText + secondText + thirdText + fourText);
        SpannableStringBuilder style = new SpannableStringBuilder(textHtml);
        String textRes = getString(R.string.不支持退款);
        // Both highlighted phrases must occur in the joined text, because their indexOf results
        // are used directly as span bounds.
        int startIndex = textHtml.indexOf(textRes);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3661")), startIndex, startIndex + textRes.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String textRights = getString(R.string.消费者权益保护法_);
        int indexRights = textHtml.indexOf(textRights);
        style.setSpan(new StyleSpan(Typeface.BOLD), indexRights, indexRights + textRights.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The rights phrase is made bold, blue and clickable; the clickable span only reacts
        // because LinkMovementMethod is set on the text view below.
        style.setSpan(consumerRightsSpan, indexRights, indexRights + textRights.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), indexRights, indexRights + textRights.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().tipText.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tipText.setText(style);
        getBinding().membershipAgreementText.setText(Html.fromHtml(getString(R.string.开通前请阅读_)));
        // All five clickable views share onViewClicked, which dispatches on view id.
        getBinding().equityText.setOnClickListener(this::onViewClicked);
        getBinding().titleBar.backIcon.setOnClickListener(this::onViewClicked);
        getBinding().agreeIcon.setOnClickListener(this::onViewClicked);
        getBinding().payButton.setOnClickListener(this::onViewClicked);
        getBinding().membershipAgreementText.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void initBackButton() {
    }

    /**
     * Routes the system back action through the same coupon-offer logic as the title bar's back
     * icon.
     */
    @Override
    public void onBackPressed() {
        handleExit();
    }

    /**
     * Removing all pending handler messages stops a delayed status query or payment launch from
     * running after destruction; the bus is unregistered to match initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmengUtil.useEvent("","离开会员购买");
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * "coupon_get" refreshes the coupon countdown. "pay_vip_success" sets couponChecked so leaving
     * no longer offers a coupon, and fills AppConstants.sCachedFilePath with the app channel when
     * it is empty. "userinfo" is accepted but does nothing.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD,tags = {
            @Tag("refresh")
    })
    public void onRefresh(PageState state) {
        String key = state.key;
        if (key.equals("coupon_get")) {
            refreshCouponCountdown();
        } else if (key.equals("pay_vip_success")) {
            couponChecked = true;
            if (StringUtil.isEmpty(AppConstants.sCachedFilePath)){
                AppConstants.sCachedFilePath = Utils.getAppChannel();
            }
        } else if (key.equals("userinfo")) {

        }
    }

    /**
     * The agree icon flips agreed and swaps its image. The pay button requires login (otherwise it
     * opens login) and either agreement already given or confirmation in VipAgreementDialog, which
     * ticks the icon and then starts payment.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.equity_tv) {
            showProtocolDialog();
        } else if (id == R.id.m_back_iv) {
            handleExit();

        } else if (id == R.id.m_agree_iv) {
            if (agreed) {
                agreed = false;
                getBinding().agreeIcon.setImageResource(R.mipmap.icon_unchoose);
            } else {
                getBinding().agreeIcon.setImageResource(R.mipmap.icon_choose);
                agreed = true;
            }

        } else if (id == R.id.m_pay_tv) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (!agreed) {
                    VipAgreementDialog dialog = new VipAgreementDialog(this);
                    dialog.setListener(new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            getBinding().agreeIcon.setImageResource(R.mipmap.icon_choose);
                            agreed = true;
                            startPayment();
                        }
                    });
                    dialog.show();
                } else {
                    startPayment();
                }
            } else {
                Utils.goLogin(this);
            }

        } else if (id == R.id.membership_agreement_tv) {
            // Opens HelpActivity with the membership agreement title and the URL from
            // Utils.getAgreementurl().
            HelpActivity.start2(this, "会员协议", Utils.getAgreementurl());
        }
    }
}
