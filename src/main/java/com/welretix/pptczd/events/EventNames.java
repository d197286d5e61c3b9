/*
 * Collects the string keys that name events, plus one int value, all public static final so that
 * code naming an event can share one literal. Values mix upper-case and lower-case spellings.
 * Because String equality is case-sensitive, each key must be used exactly as written here.
 */
package com.welretix.pptczd.events;

public class EventNames {
    /**
     * Upper-case value, unlike most of the lower-case keys below; the two styles do not match each
     * other in an equals check.
     */
    public final static String HOME_INDEX_EVENT = "HOME_INDEX";

    //提取图片库事件
    public final static String EXTRACT_PIC_SELECT_EVENT = "EXTRACT_PIC_SELECT";

    public final static String COLLECT_DATA_EVENT = "COLLECT_DATA";

    /**
     * The two payment keys differ only in their middle word, so a match on a prefix alone cannot
     * tell them apart.
     */
    public final static String PAY_CHAR_SUCCESS_EVENT = "pay_char_success";
    public final static String PAY_EXPORT_SUCCESS_EVENT = "pay_export_success";

    public final static String INIT_SDCARD_EVENT = "init_sdcard";

    public final static String LOGIN_COMPLETE_EVENT = "login_complete";

    /**
     * The stored text is "camera_sysc", not the constant's spelling, so code matching on the raw
     * string must use that exact text.
     */
    public final static String CAMERA_SYNC_EVENT = "camera_sysc";
    public final static String COUPON_GET_EVENT = "coupon_get";

    public final static String COIN_EVENT = "coin";

    public final static String IS_SHOW_EVENT = "isShow";

    public final static String HIDE_LOGINING_EVENT = "hide_logining";

    /**
     * The only int constant here; 0x02 is the value 2.
     */
    public final static int DEFAULT_MODE = 0x02;

    public final static String FROM_KEY = "from";

    public final static String IS_REAL_LOGIN_EVENT = "is_real_login";

    public final static String SIGN_SUCCESS_EVENT = "sign_success";

    public final static String VIP_EVENT = "vip";

    public final static String QUIT_LOGIN_EVENT = "quit_login";

    //重置事件
    public final static String RESET_EVENT = "reset";

    public final static String SHOW_MY_WORK_EVENT = "SHOW_MY_WORK";

    public final static String LOGIN_EVENT = "login";

    /**
     * The stored text "refresh_the_collection" is longer than the constant name suggests.
     */
    public final static String REFRESH_COLLECTION_EVENT = "refresh_the_collection";

    //导出事件
    public final static String EXPORT_EVENT = "export";

    public final static String TXT_INPUT_EVENT = "txtInput";

    public static final String AGREE_XIEYI_EVENT = "agree_xieyi";

    //滚动到底事件
    public final static String SCROLL_BOTTOM_EVENT = "SCROLL_BOTTOM";
    //绘画描述生成事件
    public final static String DRAW_DESC_GENERATOR_EVENT = "draw_desc_generator";

    public final static String ANCHOR_EVENT = "anchor";

    public final static String REFRESH_TEMPLATE_EVENT = "refresh_template";

    public final static String UPDATE_AUDIO_EVENT = "update_audio";

    public final static String COUPON_OVER_EVENT = "coupon_over";



    public final static String PAY_REAL_SUCCESS_EVENT = "pay_real_success";
    public final static String PAY_VIP_SUCCESS_EVENT = "pay_vip_success";
    public final static String FINISH_EVENT = "finish";
    public final static String LOGINING_EVENT = "logining";
    public final static String USERINFO_EVENT = "userinfo";
    public final static String REFUSE_XIEYI_EVENT = "refuse_xieyi";

}
