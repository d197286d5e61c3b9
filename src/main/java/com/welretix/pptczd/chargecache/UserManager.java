package com.welretix.pptczd.chargecache;

import com.hwangjr.rxbus.RxBus;
import com.welretix.pptczd.events.EventNames;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;

/**
 * The signed-in user as the login reply gave it. The user is logged in only while a user id and
 * a session id from the server are held; save() keeps them in SharedPreferences, clear() drops
 * them and the VIP status, flag (VIP_TYPE) and end time. The request parameters read userId and
 * sessionId directly.
 */
public class UserManager {

    private static final String KEY_USER = "USER_INFO";
    private static final String KEY_USER_ID = "USER_ID";
    private static final String KEY_SESSION_ID = "USER_SID";

    private static volatile UserManager instance;

    public static String userId = "";
    public static String sessionId = "";

    public transient boolean loggedIn;
    // One field per value: the login reply's name, telephone and photo are kept as nickname, phone
    // and avatarUrl, the names the screens read and edit.
    public String nickname;
    public String userName;
    public String account;
    public String idName;
    public String avatarUrl;
    public String deviceId;
    public String phone;
    public String qq;
    public String weixin;
    public String email;
    public int gender;
    public String authType;
    public String authName;
    public String authPassword;
    public String authUnionId;
    public boolean firstLogin;
    private int credits;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = load();
                }
            }
        }
        return instance;
    }

    private static UserManager load() {
        UserManager user = GsonUtils.jsonToBean((String) SPUtils.get(KEY_USER, "{}"), UserManager.class);
        if (user == null) {
            user = new UserManager();
        }
        userId = (String) SPUtils.get(KEY_USER_ID, "");
        sessionId = (String) SPUtils.get(KEY_SESSION_ID, "");
        user.loggedIn = user.isLoggedIn();
        return user;
    }

    public boolean isLoggedIn() {
        return StringUtil.isNotEmpty(userId) && StringUtil.isNotEmpty(sessionId);
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean hasDeviceId() {
        return StringUtil.isNotEmpty(deviceId);
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
        save();
    }

    public int getCoins() {
        return credits;
    }

    public void save() {
        SPUtils.put(KEY_USER_ID, userId == null ? "" : userId);
        SPUtils.put(KEY_SESSION_ID, sessionId == null ? "" : sessionId);
        SPUtils.put(KEY_USER, GsonUtils.beanToJson(this));
        loggedIn = isLoggedIn();
    }

    /**
     * Stores the fields set since the last save and tells the pages showing the user.
     */
    public void refresh() {
        save();
        RxBus.get().post("refresh", new PageState("userinfo"));
    }

    public void refreshUserInfo() {
        refresh();
    }

    public void clear() {
        SPUtils.remove(KEY_USER);
        SPUtils.remove(KEY_USER_ID);
        SPUtils.remove(KEY_SESSION_ID);
        SPUtils.remove("VIP_TYPE");
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        userId = "";
        sessionId = "";
        instance = new UserManager();
        RxBus.get().post("refresh", new PageState(EventNames.QUIT_LOGIN_EVENT));
    }

    public void clearUser() {
        clear();
    }
}
