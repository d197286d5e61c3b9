/*
 * Builds the file and folder paths used elsewhere by joining a root folder, a subfolder name and a
 * file name with the platform separator. There are two roots. mRootPath sits on external storage
 * and `initRootPath(true)` can move it to a second storage. mRootPath2 is the application's
 * internal files folder, fixed when the class loads. Some getters create their folder with mkdirs
 * before returning, while others only build the string, so callers of those must create the parent
 * folder themselves. Because mRootPath is mutable shared state, paths fetched before
 * `initRootPath(true)` keep the old root. The class also holds two sample outlines and some key
 * strings.
 */
package com.welretix.pptczd.utils;

import android.os.Environment;
import android.util.Log;

import com.welretix.app.BaseApplication;

import java.io.File;
import java.util.UUID;

/**
 * 获取子路径
 */
public class CommonConfig {
    public static final String KEY = "KEY";
    public static final String TITLE = "TITLE";
    public static final String TEXT = "TEXT";
    /**
     * `File.separatorChar` is '/' on Android; adding a char to a String appends that single
     * character.
     */
    public static final char DIR_SP = File.separatorChar;
    /**
     * The outline uses dotted numbering for depth (1, 1.1, 1.1.1), with blank lines between
     * second-level groups.
     */
    public static final String CUSTOM_OUTLINE_SAMPLE1 = "大学生心理健康与压力管理\n" +
            "1 心理健康的重要性\n" +
            "1.1 心理健康与成长发展\n" +
            "1.1.1 对学业成就的影响\n" +
            "1.1.2 对人际关系的影响\n" +
            "1.1.3 对个人成长的影响\n" +
            "\n" +
            "1.2 心理健康的定义与标准\n" +
            "1.2.1 心理健康的定义\n" +
            "1.2.2 心理健康的标准\n" +
            "1.2.3 心理健康与心理疾病的区别\n" +
            "\n" +
            "1.3 大学生心理健康现状\n" +
            "1.3.1 当前大学生心理健康现状概述\n" +
            "1.3.2大学生心理健康问题典型案例\n" +
            "1.3.3 心理健康问题对大学生的影响\n" +
            "\n" +
            "2 压力的来源与影响\n" +
            "2.1 大学生压力的来源\n" +
            "2.1.1 学业压力\n" +
            "2.1.2 人际关系压力\n" +
            "2.1.3 就业压力\n" +
            "2.1.4 自我期望压力\n" +
            "\n" +
            "2.2 压力对大学生的影响\n" +
            "2.2.1 生理健康的影响\n" +
            "2.2.2 心理健康的影响\n" +
            "\n" +
            "2.3 压力应对与自我调节\n" +
            "2.3.1 认知调整与压力应对\n" +
            "2.3.2 情绪调节与压力缓解\n" +
            "2.3.3 寻求支持与压力分担\n" +
            "\n" +
            "3 心理健康促进与压力管理策略\n" +
            "3.1 心理健康促进措施\n" +
            "3.1.1 开展心理健康教导活动\n" +
            "3.1.2 建立健全心理咨询服务体系\n" +
            "3.1.3 营造积极的校园心理氛围\n" +
            "\n" +
            "3.2 压力管理技巧与方法\n" +
            "3.2.1 放松训练与压力缓解\n" +
            "3.2.2 社交技巧与压力应对\n" +
            "3.2.3 寻求专业帮助与支持\n" +
            "\n" +
            "3.3 培养良好的生活习惯与心态\n" +
            "3.3.1 健康饮食与规律作息\n" +
            "3.3.2 积极心态与乐观情绪\n" +
            "3.3.3 自我认知与情绪管理\n" +
            "3.3.4 培养兴趣爱好与社交能力\n" +
            "\n" +
            "4 案例分析与实践经验\n" +
            "4.1 成功应对压力的案例\n" +
            "4.1.1 案例背景与问题描述\n" +
            "4.1.2 应对策略与方法\n" +
            "4.1.3 成果与收获\n" +
            "\n" +
            "4.2 心理健康促进活动案例\n" +
            "4.2.1 活动背景与目标\n" +
            "4.2.2 活动效果与反馈\n" +
            "4.2.3 经验总结与改进建议\n" +
            "\n" +
            "4.3 互动与讨论\n" +
            "4.3.1 分享个人压力管理经验\n" +
            "4.3.2 讨论如何在大学中建立健康的心理状态\n" +
            "4.3.3 提出对未来心理健康与压力管理的展望";
    /**
     * This holds the same outline as CUSTOM_OUTLINE_SAMPLE1 in Markdown form: #, ## and ### give
     * the first three levels, "-" bullets give the deepest level, and there are no numbers.
     */
    public static final String CUSTOM_OUTLINE_SAMPLE2 = "# 大学生心理健康与压力管理\n" +
            "## 心理健康的重要性\n" +
            "### 心理健康与成长发展\n" +
            "- 对学业成就的影响\n" +
            "- 对人际关系的影响\n" +
            "- 对个人成长的影响\n" +
            "\n" +
            "### 心理健康的定义与标准\n" +
            "- 心理健康的定义\n" +
            "- 心理健康的标准\n" +
            "- 心理健康与心理疾病的区别\n" +
            "\n" +
            "### 大学生心理健康现状\n" +
            "- 当前大学生心理健康现状概述\n" +
            "- 大学生心理健康问题典型案例\n" +
            "- 心理健康问题对大学生的影响\n" +
            "\n" +
            "## 压力的来源与影响\n" +
            "### 大学生压力的来源\n" +
            "- 学业压力\n" +
            "- 人际关系压力\n" +
            "- 就业压力\n" +
            "- 自我期望压力\n" +
            "\n" +
            "### 压力对大学生的影响\n" +
            "- 生理健康的影响\n" +
            "- 心理健康的影响\n" +
            "\n" +
            "### 压力应对与自我调节\n" +
            "- 认知调整与压力应对\n" +
            "- 情绪调节与压力缓解\n" +
            "- 寻求支持与压力分担\n" +
            "\n" +
            "## 心理健康促进与压力管理策略\n" +
            "### 心理健康促进措施\n" +
            "- 开展心理健康教导活动\n" +
            "- 建立健全心理咨询服务体系\n" +
            "- 营造积极的校园心理氛围\n" +
            "\n" +
            "### 压力管理技巧与方法\n" +
            "- 放松训练与压力缓解\n" +
            "- 社交技巧与压力应对\n" +
            "- 寻求专业帮助与支持\n" +
            "\n" +
            "### 培养良好的生活习惯与心态\n" +
            "- 健康饮食与规律作息\n" +
            "- 积极心态与乐观情绪\n" +
            "- 自我认知与情绪管理\n" +
            "- 培养兴趣爱好与社交能力\n" +
            "\n" +
            "## 案例分析与实践经验\n" +
            "### 成功应对压力的案例\n" +
            "- 案例背景与问题描述\n" +
            "- 应对策略与方法\n" +
            "- 成果与收获\n" +
            "\n" +
            "### 心理健康促进活动案例\n" +
            "- 活动背景与目标\n" +
            "- 活动效果与反馈\n" +
            "- 经验总结与改进建议\n" +
            "\n" +
            "### 互动与讨论\n" +
            "- 分享个人压力管理经验\n" +
            "- 讨论如何在大学中建立健康的心理状态\n" +
            "- 提出对未来心理健康与压力管理的展望";

    public static final String recordName = "配音";
    public static final String toolName = "AI写作";

    /**
     * This is evaluated once, when the class is first loaded, so later changes to storage are not
     * reflected here.
     */
    private static final String SDCARD_ROOT_PATH = SDCardHelper
            .getExternalStorageDirectory() + DIR_SP + "andpptczd";

    /**
     * mRootPath starts at the external root and is reassigned only by `initRootPath(true)`; nearly
     * every getter below reads it at call time.
     */
    private static String mRootPath = SDCARD_ROOT_PATH;

    public static final String DIR_ROOT = "andpptczd";       //本地基础目录名称
    public static final String DIR_CACHE = "cache";           //缓存目录
    public static final String TOOLS_LEFT_PAGE_DATA_KEY = "TOOLS_LEFT_PAGE_DATA_KEY";
    public static final String TOOLS_LEFT_PAGE_DATA_VERSION = "TOOLS_LEFT_PAGE_DATA_VERSION3";
    public static final String TOOLS_RIGHT_PAGE_DATA_KEY = "TOOLS_RIGHT_PAGE_DATA_KEY";
    public static final String TOOLS_RIGHT_PAGE_DATA_VERSION = "TOOLS_RIGHT_PAGE_DATA_VERSION3";
    private static final String DIR_APK_DOWNLOD = "download";
    /**
     * The static initializer dereferences `BaseApplication.getInstance()`, so the application
     * instance must exist before this class is first touched. Unlike mRootPath, this root is never
     * reassigned.
     */
    private static String mRootPath2 = BaseApplication.getInstance().getFilesDir().getAbsolutePath();

    /**
     * These folder names are public and not final, so any code may reassign them; the getters read
     * the current value on each call.
     */
    public static String DIR_SMAPLE = "samples";

    public static String DIR_IMG = "img";

    public static String DIR_VOICEDATA = "voicedata";

    public static String DIR_CONF = "conf";

    public static String DB_CONF = "db";

    public static String DIR_LOG = "log";

    public static String DIR_MUSIC = "music";

    public static String DIR_TMP = "tmp";

    public static String DIR_Works = "works";

    public static String DIR_SIGN = "sign";

    /**
     * Creates the current root folder if it is absent. A failed mkdirs is only logged, so later
     * writes under the root can still fail.
     */
    public static void initRootPath() {
        File file = new File(mRootPath);
        if (!file.exists()) {
            boolean is = file.mkdirs();
            if (!is) {
                Log.d("CommonConfig", "initRootPath fail！");
            }
        }
    }
    /**
     * 创建路径
     *
     * @param slower true 时根路径切换到第二存储
     */
    public static void initRootPath(boolean slower) {
        // The current root is created first whatever the flag is, so the primary folder exists
        // even when the root then switches.
        File file = new File(mRootPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Any exception from detection is logged and swallowed, and execution goes on;
        // `getSecondStorageDirectory()` is still used below when the flag is set.
        try {
            SDCardHelper.detectSecondStorage(BaseApplication.appContext);
        } catch (Exception ex) {
            Log.d("", "iflytts_detectSecondStorage Exception ***");
        }

        // Reassigning the shared root moves every mRootPath-based getter; for example, a second
        // storage at "/storage/sdcard1" gives "/storage/sdcard1/andpptczd".
        if (slower){
            mRootPath = SDCardHelper.getSecondStorageDirectory() + DIR_SP + "andpptczd";
            File file2 = new File(mRootPath);
            if (!file2.exists()) {
                file2.mkdirs();
            }
        }
    }

    /**
     * The root is returned without a trailing separator, while the subfolder getters end with one.
     */
    public static String getRootPath() {

        return mRootPath;
    }

    /**
     * The trailing separator lets callers append a file name directly; root R gives
     * "R/voicedata/". The folder is not created here.
     */
    public static String getVoiceDataPath(){

        return mRootPath + DIR_SP + DIR_VOICEDATA + DIR_SP;

    }

    /**
     * This path is built from the external storage root, not mRootPath, so switching to the second
     * storage does not move it.
     */
    public static String getDevicePath() {

        return SDCardHelper
                .getExternalStorageDirectory() + DIR_SP + ".random_deviceid.txt";
    }

    public static String getSamplesPath() {

        return mRootPath + DIR_SP + DIR_SMAPLE + DIR_SP;
    }

    public static String getSignPath() {

        return mRootPath + DIR_SP + DIR_SIGN + DIR_SP;
    }

    /**
     * Root R gives "R/sign/.delay2/"; the final separator is a literal "/" rather than DIR_SP.
     */
    public static String getDelayPath() {
        return mRootPath + DIR_SP + DIR_SIGN + DIR_SP + ".delay2/";
    }

    /**
     * Like the other conf file getters below, this only builds the string; the conf folder is
     * created by `getConfPath()`, so writers must make sure it exists first.
     */
    public static String getChargeFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP
                + ".charge.data";
    }

    /**
     * Reuses `getSignPath()`, so root R gives "R/sign/.coupon.data".
     */
    public static String getCouponFilePath() {
        return getSignPath() + ".coupon.data";
    }

    public static String getCharFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP
                + ".char.data";
    }

    public static String getCateFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP
                + ".cate.data";
    }


    /**
     * 获取示例缓存文件路径
     */
    public static String getSampleFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "home_sample.xml";
    }

    /**
     * Unlike the conf file getters, this creates the folder before returning it.
     */
    public static String getConfPath() {
        String p = mRootPath + DIR_SP + DIR_CONF + DIR_SP;
        File file = new File(p);
        if (!file.exists()) {
            file.mkdirs();
        }

        return p;
    }


    public static String getConsumeCacheFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP
                + ".consume_cache.data";
    }

    public static String getConfLogPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP
                + "log.txt";
    }

    /**
     * Built from `Environment.getExternalStorageDirectory()` with hard-coded "/" separators,
     * independent of mRootPath, and no folder is created.
     */
    public static String getExportMp3Path() {
        return Environment.getExternalStorageDirectory() + "/0_配音/" + "andpptczd/";
    }

    /**
     * With toolName inserted, the result ends in "/PeiyinTools/AI写作/".
     */
    public static String getExportToolsPath() {
        return Environment.getExternalStorageDirectory() + "/PeiyinTools/" + toolName + "/";
    }

    public static String getAnchorsFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "anchors.data";
    }

    public static String getAnchorsTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "type.data";
    }

    public static String getTextSamplesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "text_samples.data";
    }

    public static String getTextSamplesTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "text_samples_type.data";
    }

    public static String getRecordSamplesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples.data";
    }

    public static String getRecordSamplesTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples_type.data";
    }

    public static String getRealAnchorsTypesPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_type.data";
    }

    public static String getRealAnchorsPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchors.data";
    }

    public static String getRealSamplesPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchor_samples.data";
    }

    public static String getBannerPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "banner.data";
    }

    /**
     * Creates the img folder under the internal root and always returns the same file name, so
     * each crop overwrites the previous one.
     */
    public static String getCropPath() {
        String p = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
        File file = new File(p);
        if (!file.exists()) {
            file.mkdirs();
        }

        return p + "crop.jpg";
    }

    /**
     * This img folder sits under mRootPath2, which is a different folder from the one
     * `getQRPath()` uses under mRootPath.
     */
    public static String getImagePath() {
        String p = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
        File file = new File(p);
        if (!file.exists()) {
            file.mkdirs();
        }

        return p;
    }

    /**
     * The database folder lives under the internal root, so switching the external root does not
     * move it.
     */
    public static String getDBPath() {
        String p = mRootPath2 + DIR_SP + DB_CONF + DIR_SP;
        File file = new File(p);
        if (!file.exists()) {
            file.mkdirs();
        }

        return p;
    }

    public static String getLogPath() {
        String p = mRootPath2 + DIR_SP + DIR_LOG + DIR_SP;
        File file = new File(p);
        if (!file.exists()) {
            file.mkdirs();
        }

        return p;
    }

    /**
     * The img folder under mRootPath is not created here, unlike the one in `getImagePath()`.
     */
    public static String getQRPath() {

        return mRootPath + DIR_SP + DIR_IMG + DIR_SP + "qrcode.jpg";
    }

    /**
     * `getMp3TmpPath()` relies on this creating the music folder; `getMixFile()` does not call it.
     */
    public static String getMusicPath() {
        String p = mRootPath + DIR_SP + DIR_MUSIC + DIR_SP;
        File file = new File(p);
        if (!file.exists()) {
            file.mkdirs();
        }

        return p;
    }

    public static String getWorksPath() {

        return mRootPath + DIR_SP + DIR_Works + DIR_SP;
    }

    /**
     * This is the tmp folder under the switchable external root; `getTmpPath2()` returns the one
     * under the internal root.
     */
    public static String getTmpPath() {
        String p = mRootPath + DIR_SP + DIR_TMP + DIR_SP;
        File file = new File(p);
        if (!file.exists()) {
            file.mkdirs();
        }
        return p;
    }

    public static String getTmpPath2() {
        String p = mRootPath2 + DIR_SP + DIR_TMP + DIR_SP;
        File file = new File(p);
        if (!file.exists()) {
            file.mkdirs();
        }
        return p;
    }

    /**
     * 获取艾绘 图 临时存储的 路径
     */
    public static String getTmpPathAIDraw() {
        // Uses the same tmp folder as `getTmpPath()` with a fixed file name, so each call points
        // at one shared file.
        String p = mRootPath + DIR_SP + DIR_TMP + DIR_SP;

        File file = new File(p);
        if (!file.exists()) {
            file.mkdirs();
        }
        return p + "aiDraw.png";
    }

    public static String getMp3TmpPath() {

        return getMusicPath() + "tmp.mp3";
    }

    /**
     * A UUID string is 36 characters; removing the four hyphens leaves 32 hex characters.
     */
    public static String getFormatRandomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    //文件缓存路径
    public static String getCachePath() {
        // The cache folder sits under the internal root and is created on demand.
        String path = mRootPath2 + DIR_SP + DIR_CACHE + DIR_SP;
        File file = new File(path);
        if(!file.exists()) file.mkdirs();

        return path;
    }

    public static String getMixFile() {

        // This hidden file sits in the music folder; the folder is not created here, so call
        // `getMusicPath()` first if it may be absent.
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + ".mix" + ".mp3";
    }

    public static String getApkDownloadFloderPath() {

        // The download folder is only named here, not created.
        return mRootPath + DIR_SP + DIR_APK_DOWNLOD + DIR_SP;
    }
}
