/*
 * Presents a coupon purchase sheet: the coupon price, the saving against the charge's promotion
 * price, the coupon expiry and a choice between two payment options. onCreate fills the coupon's
 * missing end time, formats the prices and stores the coupon once under "vip_coupon" in SPUtils,
 * announcing it on RxBus as a "coupon_get" page state. Buying requires the agreement checkbox; if
 * it is unchecked, a VipAgreementDialog is shown first, and its confirm checks the box and
 * continues. confirmUse reports the payType to the listener and dismisses. Any exception while
 * building the content clears the stored coupon, logs it and closes the dialog.
 */
package com.welretix.app.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welretix.baseutils.time.TimeFormatter;
import com.welretix.pptczd.aiapi.ApiCallbacks.ConfirmCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.manager.bean.ChargeInfo;
import com.welretix.pptczd.network.bean.CouponInfos;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.events.PageState;

public class UseCouponDialog extends Dialog implements View.OnClickListener {
    /**
     * 1 selects the WeChat row and 2 the Alipay row; this is the value passed to the listener on
     * purchase.
     */
    int payType = 2;
    int mode = 0;
    ImageView wechatIv;
    ImageView alipayIv;
    LinearLayout wechatLayout;
    LinearLayout alipayLayout;
    View buyButton;
    DialogItemClickListener listener;
    ImageView closeIv;
    LinearLayout choiceLayout;
    ImageView choiceIv;
    TextView priceTv;
    TextView oldPriceTv;
    TextView discountPriceTv;
    TextView agreementTv;
    TextView couponEndText;
    TextView couponDetailsText;
    CouponInfos coupon;
    ChargeInfo chargeInfo;
    /**
     * Tracks the agreement checkbox; onClick flips it.
     */
    boolean couponChosen = false;
    Context context;

    public UseCouponDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Exactly one of the two rows shows the chosen icon, matching payType.
     */
    private void refreshPayChoice() {
        wechatIv.setImageResource(payType == 1 ? R.mipmap.icon_coupon_choice : R.mipmap.icon_coupon_unchoice);
        alipayIv.setImageResource(payType == 2 ? R.mipmap.icon_coupon_choice : R.mipmap.icon_coupon_unchoice);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public void setChargeInfo(ChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choice_layout:
                if (couponChosen) {
                    couponChosen = false;
                    choiceIv.setImageResource(R.mipmap.icon_coupon_unchoice);
                } else {
                    choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    couponChosen = true;
                }
                break;
            case R.id.m_buy_tv:
                if (!couponChosen) {
                    VipAgreementDialog agreementDialog = new VipAgreementDialog(context);
                    // Accepting the agreement dialog counts as ticking the box, so the purchase
                    // goes on without a second tap.
                    agreementDialog.setListener(new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            choiceIv.setImageResource(R.mipmap.icon_choose);
                            couponChosen = true;
                            confirmUse();
                        }
                    });
                    agreementDialog.show();
                } else {
                    confirmUse();
                }
                break;
            case R.id.m_close_iv:
                dismiss();
                break;
            case R.id.m_wechat_ll:
                payType = 1;
                refreshPayChoice();
                break;
            case R.id.m_alipay_ll:
                payType = 2;
                refreshPayChoice();
                break;
            case R.id.m_xieyi_tv:
                HelpActivity.start2((Activity) context, "会员协议", Utils.getAgreementurl());
                break;
        }
    }

    private void confirmUse() {
        // Stores the coupon only when nothing is stored yet, so the first coupon saved stays and
        // the refresh event is posted at most once per stored value.
        if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            PageState pgeState = new PageState("coupon_get");
            pgeState.setCoupon(coupon);
            RxBus.get().post("refresh", pgeState);
        }
        // The listener must be set before buying, because it is called without a null check.
        listener.onItemsClick(payType);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle); // 添加动画
            window.setGravity(Gravity.CENTER);
        }
        choiceLayout = (LinearLayout) findViewById(R.id.choice_layout);
        choiceIv = (ImageView) findViewById(R.id.m_choice_iv);
        agreementTv = (TextView) findViewById(R.id.m_xieyi_tv);
        priceTv = (TextView) findViewById(R.id.m_price_tv);
        couponEndText = (TextView) findViewById(R.id.coupon_end_text);
        couponDetailsText = (TextView) findViewById(R.id.coupon_details_text);
        discountPriceTv = (TextView) findViewById(R.id.m_discount_price_tv);
        oldPriceTv = (TextView) findViewById(R.id.m_old_price_tv);
        wechatIv = (ImageView) findViewById(R.id.m_wechat_iv);
        alipayIv = (ImageView) findViewById(R.id.m_alipay_iv);
        wechatLayout = (LinearLayout) findViewById(R.id.m_wechat_ll);
        alipayLayout = (LinearLayout) findViewById(R.id.m_alipay_ll);
        buyButton = findViewById(R.id.m_buy_tv);
        closeIv = (ImageView) findViewById(R.id.m_close_iv);

        choiceLayout.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        // setChargeInfo must be called before show whenever a coupon is set, because
        // promotionPrice is read without a check. Any failure here is caught below.
        try {
            if (coupon != null) {

                // Only a coupon without end_time gets one computed. Example: start 1000 plus a
                // remote coupon time of 3600 gives 4600; the value parsed from endtime replaces it
                // only when it is not larger, so the earlier of the two wins.
                if(StringUtil.isEmpty(coupon.end_time)){
                    coupon.start_time = System.currentTimeMillis() / 1000 + "";
                    int time = RemoteConfig.getInstance().getCouponTime();
                    long endTime = Long.parseLong(coupon.start_time) + time;
                    coupon.end_time = endTime + "";
                    long result = Long.parseLong(TimeFormatter.toMillis(coupon.endtime, "yyyy-MM-dd HH:mm:ss"));
                    if (result - endTime > 0) {
                        coupon.end_time = endTime + "";
                    } else {
                        coupon.end_time = result + "";
                    }
                }

                priceTv.setText(Utils.setFormat("#.##", coupon.price) + "");
                agreementTv.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));
                // Subtracts the coupon price from the promotion price, for example 30 - 10 gives
                // the string "20.0", which is then formatted with "#.##".
                String discountPrice = (Float.parseFloat(chargeInfo.promotionPrice) - Float.parseFloat(coupon.price)) + "";
                discountPriceTv.setText(Utils.setFormat("#.##", discountPrice) + "");
                couponEndText.setText(TimeFormatter.format(coupon.end_time, "yyyy-MM-dd"));
                couponDetailsText.setText(coupon.desc);
                oldPriceTv.setText("￥" + Utils.setFormat("#.##", chargeInfo.promotionPrice));
                // Strikes through the original price so it reads as the price before the discount.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            }

            // Runs even when coupon is null, and only when no coupon is stored yet.
            if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
                SPUtils.put("vip_coupon", new Gson().toJson(coupon));
                PageState pgeState = new PageState("coupon_get");
                pgeState.setCoupon(coupon);
                RxBus.get().post("refresh", pgeState);
            }
        } catch (Exception e) {
            // Clears the stored coupon so a bad entry is not kept, logs the message together with
            // the coupon JSON, and closes the dialog.
            SPUtils.remove("vip_coupon");
            UmengUtil.exportEventLog("UseCouponDialog", e.getMessage() + ";" + GsonUtils.beanToJson(coupon));
            dismiss();
        }

        // Sets the agreement text again outside the try, so it also appears when coupon is null.
        agreementTv.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));

    }

    public void setListener(DialogItemClickListener listener) {
        this.listener = listener;
    }
}
