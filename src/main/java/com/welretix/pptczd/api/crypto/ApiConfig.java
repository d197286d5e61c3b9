/*
 * Holds the base URLs used by the HTTP layer, the tables that turn numeric command keys into
 * method names, the common request parameters and two OkHttp client builders. The three URL fields
 * are public, static and mutable: the static initializer and useServer rewrite them, and
 * DataEncryptInterceptor reads them on every call to choose a cipher. Each command table fills
 * itself on the first call to its getter and is only read after that. Clients from createPptClient
 * pass each request through HeaderInterceptor and then DataEncryptInterceptor, while
 * createLongClient adds neither.
 */
package com.welretix.pptczd.api.crypto;

import okhttp3.OkHttpClient;

import rxhttp.wrapper.annotation.Domain;
import rxhttp.wrapper.annotation.DefaultDomain;
import rxhttp.wrapper.ssl.HttpsUtils;

import com.welretix.app.AppConfig;
import com.welretix.app.AppConstants;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiConfig {
    /**
     * DataEncryptInterceptor matches response URL prefixes against this value. A match that is not
     * also a bizBaseUrl match gets only the JSON data field decrypted with decrypt2.
     */
    public static  @Domain(name = "TuiWenUrl")String tuiWenBaseUrl = "https://api.example";

    /**
     * Both interceptor methods check this value first. A request whose prefix contains it gets its
     * whole body encrypted with Base64DES.encrypt, and the reply's whole body decrypted with
     * Base64DES.decrypt.
     */
    public static  @DefaultDomain String bizBaseUrl = "https://gateway.example";
    /**
     * encryptRequest matches against this value to choose encrypt2. It starts equal to
     * tuiWenBaseUrl, and useServer keeps the two equal, so a stream request is encrypted with
     * encrypt2 and its reply gets the data-field decryption.
     */
    public static @Domain(name = "StreamUrl")
    String streamBaseUrl = "https://api.example";

    // Setting: the system property "pptczd.server" (e.g. http://127.0.0.1:8080) points both servers at that address.
    static {
        // This runs once, when the class loads, so the property must be set before ApiConfig is
        // first touched. Later changes to the property reach server() but not these three fields.
        if (System.getProperty("pptczd.server") != null) {
            useServer(System.getProperty("pptczd.server"));
        }
    }

    // Stream paths and user paths get their own prefixes, so DataEncryptInterceptor still tells them apart.
    public static void useServer(String url) {
        tuiWenBaseUrl = url + "/stream";
        streamBaseUrl = url + "/stream";
        bizBaseUrl = url + "/biz";
    }

    // With the setting on, a URL of another outside host goes to the local server too, under /ext/host/path.
    public static String server(String url) {
        // Unlike the static block, this reads the property on each call.
        String local = System.getProperty("pptczd.server");
        return local == null ? url : local + "/ext/" + url.replaceFirst("^https?://", "");
    }
    /**
     * Each of these maps goes from a numeric command key, held as a string, to a method name. Each
     * is filled on the first call of its getter.
     */
    private static final Map<String, String> userCommandMap = new HashMap<>();
    private static final Map<String, String> commandMap = new HashMap<>();
    private static final Map<String, String> aiCommandMap = new HashMap<>();
    private static final Map<String, String> pptCommandMap = new HashMap<>();
    /**
     * Returns null for an unknown key. The same key can mean different things in different tables:
     * "1050" is collectionPptList here but getGifRandom in aiCommandMap. Callers must therefore
     * use the table that matches their endpoint.
     */
    public static String getPptCommand(String key) {
        if (pptCommandMap.isEmpty()) {
            pptCommandMap.put("1050", "collectionPptList");//收藏的ppt列表信息
            pptCommandMap.put("1069", "listTemplateLabel");
            pptCommandMap.put("1072", "listPptTemplateByClassify");// 根据分类获取 ppt 模板列表
            // PPT
            pptCommandMap.put("1046", "pptGenerateFile");
            pptCommandMap.put("1047", "listPptTemplate");//ppt模板信息
            pptCommandMap.put("1048", "editPptInfo");//编辑ppt信息
            pptCommandMap.put("1049", "editCollectionPpt");//编辑收藏ppt
            pptCommandMap.put("1060","editOutline");//编辑大纲
            pptCommandMap.put("1078", "submitAsyncPptTask");//提交异步PPT生成任务
            pptCommandMap.put("1083","uploadLongText");//上传长文本
            pptCommandMap.put("1068","nodeMakeFile");
            pptCommandMap.put("1081","embellish"); // 文字润色
            pptCommandMap.put("1100", "fetchArticle");
            pptCommandMap.put("1066","onePlugin");
        }
        return pptCommandMap.get(key);
    }
    /**
     * Each call builds a new client with 180-second connect, read and write timeouts. Interceptors
     * run in the order they are added, so HeaderInterceptor sets headers before
     * DataEncryptInterceptor rewrites the body.
     */
    public static OkHttpClient createPptClient() {

        HttpsUtils.SSLParams config = HttpsUtils.getSslSocketFactory();
        return new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new DataEncryptInterceptor())
                .sslSocketFactory(config.sSLSocketFactory,config.trustManager)
                .build();
    }
    //根据命令获取方法名
    public static String findCommand(String key) {
        if (commandMap.isEmpty()) {
        }
        return commandMap.get(key);
    }
    /**
     * Keys are matched as exact strings, so five-digit keys such as "10361" and "10421" are
     * separate from "1036" and "1042". Some names appear under two keys, for example voiceConsume
     * under "1001" and "1055", and getImgStyle under "1065" and "1088".
     */
    public static String getAiCommand(String key) {
        if (aiCommandMap.isEmpty()) {
            aiCommandMap.put("1001", "voiceConsume");
            aiCommandMap.put("1005", "chatAzure2");
            aiCommandMap.put("1007", "pseudoAzure");
            aiCommandMap.put("1008", "pseudoMaxAzure");
            aiCommandMap.put("1009", "magicChat");//魔法聊天
            aiCommandMap.put("1010", "baiduChat");//百度聊天
            aiCommandMap.put("1017", "imgToImg"); //imgToImg
            aiCommandMap.put("1030", "GetBills");//账单
            aiCommandMap.put("1039", "WXSubscribeOrder"); //生成微信包月订单
            aiCommandMap.put("1078", "VideoParse");
            aiCommandMap.put("1096", "ThirdPartyLogin");//第三方登录
            aiCommandMap.put("1018", "getDictInfo");
            aiCommandMap.put("1104", "UserBan");
            aiCommandMap.put("1106", "MixAuthToken");
            aiCommandMap.put("1016", "getFreeTimes");
            aiCommandMap.put("1044", "pptOutline");
            aiCommandMap.put("1045", "creatPptTask"); //创建任务
            aiCommandMap.put("1046", "pptGenerateFile");
            aiCommandMap.put("1047", "listPptTemplate"); //获取列表模板信息
            aiCommandMap.put("1049","editCollectionPpt"); // 收藏ppt
            aiCommandMap.put("1050","getGifRandom"); // 随机GIF
            aiCommandMap.put("1056","outlinePluginStream"); // 大纲插件
            aiCommandMap.put("1020", "createTxt");
            aiCommandMap.put("1023", "rebuildImage");
            aiCommandMap.put("1027", "txtToPictures"); //文生图
            aiCommandMap.put("1028", "getUserTaskResult");
            aiCommandMap.put("1036", "txtToPicturesAndVoice");//文生图视频
            aiCommandMap.put("10361", "txtToPicturesAndVoiceNew");//文生图视频新版

            aiCommandMap.put("1085", "newYearTuiWen");
            aiCommandMap.put("1034", "storyBoarding");
            aiCommandMap.put("1041", "storyBoardingImg");
            aiCommandMap.put("1042","storyBoardingImgByType");

            aiCommandMap.put("10421","storyBoardingImgByTypeNew");

            aiCommandMap.put("1058", "ListHcarsTemplatesType");//获取绘画模板种类
            aiCommandMap.put("1059", "ListHcarsTemplates");
            aiCommandMap.put("1065", "getImgStyle");
            aiCommandMap.put("1070", "SensitiveWordCheck");//敏感词检测
            aiCommandMap.put("1055", "voiceConsume");//语音消耗
            aiCommandMap.put("1061", "deductSoftSubtitle");
            aiCommandMap.put("1062", "submitRemoveSubtitleTask");
            aiCommandMap.put("1081","listRouteStatus");//获取路由状态
            aiCommandMap.put("1066","getSubtitlesTask");
            aiCommandMap.put("1067","rename");//重命名
            aiCommandMap.put("1068","remove");//删除任务
            aiCommandMap.put("1076","listVideoPresetsBg");
            aiCommandMap.put("1077","listFontFamily");
            aiCommandMap.put("1082","imgCreateImg");
            aiCommandMap.put("1083","textCreateImg");
            aiCommandMap.put("1084","videoVfx");
            aiCommandMap.put("1031","getTaskPage");// 获取任务列表页
            aiCommandMap.put("1032","removeWatermark");
            aiCommandMap.put("1037","editTaskName");
            aiCommandMap.put("1038","deleteTask"); // 删除任务
            aiCommandMap.put("1086","getBoard");
            aiCommandMap.put("1087","drawImg");
            aiCommandMap.put("1088","getImgStyle");
            aiCommandMap.put("1075","comicTweets");

            aiCommandMap.put("1035","createVideo");
            aiCommandMap.put("1074","videoEdit");
            aiCommandMap.put("1053","getTransResult");
            aiCommandMap.put("1073","getOldPics");
            aiCommandMap.put("1080","pictureEdit");
            aiCommandMap.put("1069","imgPreview");
            aiCommandMap.put("1094","download");
            aiCommandMap.put("1093","getVideoResource");
            aiCommandMap.put("1092","faceMerge");
            aiCommandMap.put("1057","getAudioFromVideo"); // 视频提取音频
            aiCommandMap.put("1060","avToVideo"); // 合并音频视频
            aiCommandMap.put("1048","memesVideo"); // 表情包视频

            aiCommandMap.put("1040","estimatedDuration"); // 获取音频预计时长
            aiCommandMap.put("1051","imgRilling");

            aiCommandMap.put("1100", "fetchArticle");
        }
        return aiCommandMap.get(key);
    }
    /**
     * Each call builds a new map from current AppConfig, UserManager and device values plus fixed
     * literals.
     */
    public static Map<String, String> buildCommonParams() {
        Map<String,String> params = new HashMap<>();
        try {
            // An empty ua is used as the sign that the config is not loaded yet, so loadConfig
            // runs before any getter below is read.
            if (StringUtil.isEmpty(AppConfig.getInstance().getUa())) {
                AppConfig.getInstance().loadConfig();
            }
            // If any step from here on throws, the catch below returns the map holding only the
            // entries put before that step.
            params.put("sha1", AppConfig.getInstance().getSha1());
            params.put("df",AppConstants.sCachedFilePath);
            UserManager.getInstance();
            params.put("userid", UserManager.userId);
            UserManager.getInstance();
            params.put("sid", UserManager.sessionId);
            params.put("deviceid", BaseApplication.getProcessedOaid());
            params.put("osid", AppConfig.getInstance().getOsid());
            params.put("lg", "zh_hans");
            params.put("version", AppConfig.getInstance().getVersion());
            params.put("ua", AppConfig.getInstance().getUa());
            params.put("ap", "wifi");
            params.put("appid", "andpptczd");
            params.put("token", AppConfig.getInstance().getToken());
            params.put("sign", AppConfig.getInstance().getSign());
            params.put("apiVersion","4");
            params.put("pid", "ppt");
        } catch (Exception e) {
        }
        return params;// 将最终的参数返回
    }
    //根据命令获取方法名
    public static String getUserCommand(String key) {
        // Several keys differ from the AI table for the same name: ThirdPartyLogin is "1090" here
        // but "1096" there. Other keys match across tables: "1078" is VideoParse in both, and
        // "1100" is fetchArticle in all three tables.
        if (userCommandMap.isEmpty()) {
            userCommandMap.put("1005", "UpdateUserInfo"); //用户信息修改
            userCommandMap.put("1145", "GrayControl");
            userCommandMap.put("1030", "GetBills"); // 获取账单
            userCommandMap.put("1037", "UserUnregister");  // 注销账号
            userCommandMap.put("1039", "WXSubscribeOrder"); // 微信包月
            userCommandMap.put("1076", "CouponInfo");
            userCommandMap.put("1041", "queryProductInfo"); // 获取商品信息
            userCommandMap.put("1090",  "ThirdPartyLogin"); // 第三方登录
            userCommandMap.put("1092","AliGetPhoneNum");//一键登录手机号获取
            userCommandMap.put("1057","SendAuthCode"); // 发送验证码
            userCommandMap.put("1104","UserBan");
            userCommandMap.put("1106","MixAuthToken");
            userCommandMap.put("1043","ConsumeCoins");
            userCommandMap.put("1117","GetPaymentInfo");

            userCommandMap.put("1112", "SendAdvice"); // 意见反馈
            userCommandMap.put("1158" ,"UserLogout"); // 退出登录
            userCommandMap.put("1127","XmPayOrder");
            userCommandMap.put("1128","XmOrderStatus");
            userCommandMap.put("1140","UseVipCode");
            userCommandMap.put("1144","ALiSubscribeOrder");// 连续包月 生成订单
            userCommandMap.put("1149","GooglePayOrder");
            userCommandMap.put("1118","GetOfficeSampleType");
            userCommandMap.put("1159","ScanLogin");
            userCommandMap.put("1166","PptTplMaterials");
            userCommandMap.put("1167","PptChartTplMaterials");
            userCommandMap.put("1173","PptWordTplMaterials");
            userCommandMap.put("1120","GetOfficeSampleUrl");
            userCommandMap.put("1164","CreateQyQrCode");
            userCommandMap.put("1162","InvoiceInfo");
            userCommandMap.put("1185","GetSampleDict");

            userCommandMap.put("1049" ,"GetBanner");// 获取banner
            userCommandMap.put("1169","PptAiModels");// 获取模型列表


            userCommandMap.put("1066","BindPhone");//绑定手机号
            userCommandMap.put("1078","VideoParse");//视频解析
            userCommandMap.put("1053","getTransResult");//录音转文字
            userCommandMap.put("1031","EarnCoins");
            userCommandMap.put("1100", "fetchArticle");
            userCommandMap.put("1113", "GetUserStatus"); // 获取用户状态
            userCommandMap.put("1161","ApplyInvoice");
        }
        return userCommandMap.get(key);
    }
    /**
     * This client has 360-second timeouts and no interceptors, so bodies go out and come back
     * exactly as written, without headers or encryption.
     */
    public static OkHttpClient createLongClient() {

        HttpsUtils.SSLParams config = HttpsUtils.getSslSocketFactory();
        return new OkHttpClient.Builder()
                .connectTimeout(360, TimeUnit.SECONDS)
                .readTimeout(360, TimeUnit.SECONDS)
                .writeTimeout(360, TimeUnit.SECONDS)
                .sslSocketFactory(config.sSLSocketFactory,config.trustManager)
                .build();
    }

}
