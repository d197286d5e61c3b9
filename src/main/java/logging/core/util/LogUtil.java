package logging.core.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's logger: every static method writes to android.util.Log under one tag, and nothing is
 * written while logging is switched off by init. ResponseLogger and Logger are the same logger
 * under the names some callers use.
 */
public class LogUtil {

    private static boolean showLog = true;
    private static String tag = "LogUtil";

    protected LogUtil() {
    }

    public static void init(boolean isShowLog, String logTag) {
        showLog = isShowLog;
        tag = logTag;
    }

    public static void d(Object msg) {
        if (showLog) Log.d(tag, String.valueOf(msg));
    }

    public static void log(Object msg) {
        d(msg);
    }

    public static void debug(Object msg) {
        d(msg);
    }

    public static void logDebug(Object msg) {
        d(msg);
    }

    public static void logWithTag(String logTag, Object msg) {
        if (showLog) Log.d(logTag, String.valueOf(msg));
    }

    public static void showMessage(Object msg) {
        if (showLog) Log.i(tag, String.valueOf(msg));
    }

    public static void logScrollable(boolean canScroll) {
        d("canVerticalScroll: " + canScroll);
    }

    public static void warn(Object msg) {
        if (showLog) Log.w(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (showLog) Log.e(tag, String.valueOf(msg));
    }

    public static void error(Object msg) {
        e(msg);
    }

    public static void logError(Object msg) {
        e(msg);
    }

    public static void errorWithCause(String msg, Throwable cause) {
        if (showLog) Log.e(tag, String.valueOf(msg), cause);
    }

    /**
     * Logs a JSON object or array indented; any other text is logged as it is.
     */
    public static void printJson(String json) {
        String text = json;
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (Exception ignored) {
        }
        d(text);
    }

    /**
     * Appends the text as one line to the file; given a folder (such as the conf folder that
     * feedback uploads), to log.txt inside it. The folders are created when missing.
     */
    public static void writeToFile(File file, String content) {
        File target = file.isDirectory() ? new File(file, "log.txt") : file;
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(target, true)) {
            writer.write(content + "\n");
        } catch (IOException ex) {
            e(ex.getMessage());
        }
    }
}
