/*
 * Stateless static helpers for the package, covering resource cleanup, random identifier strings,
 * an emptiness test, a cast that never throws, Base64 text decoding and intent resolution. They
 * share no state and can be called in any order.
 */
package app.payment.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

import app.payment.core.http.ErrorLogger;

public final class AppUtils {
    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private AppUtils() {
    }

    /**
     * A null closeable is a no-op. An IOException from close is logged against source and
     * swallowed, while unchecked exceptions still reach the caller.
     */
    public static void closeQuietly(Class<?> source, Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            ErrorLogger.log(source, 3, e);
        }
    }

    /**
     * The hyphenated form is 36 characters. Removing its four hyphens leaves 32 hex digits.
     */
    static String randomUuid(boolean isHyphen) {
        if (isHyphen) {
            return UUID.randomUUID().toString();
        }
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    // Null, empty strings, zero Long or Integer values and objects of any other type count as empty.
    static boolean isEmpty2(Object argValue) {
        // Only a nonzero Long or Integer clears flag, so a Double 0.5 still returns true.
        boolean flag = true;
        if (argValue == null) {
            return true;
        }
        if (argValue instanceof String) {
            return ((String) argValue).isEmpty();
        }
        if (argValue instanceof Long) {
            if (((Long) argValue).longValue() != 0) {
                flag = false;
            }
            return flag;
        } else if (argValue instanceof Integer) {
            if (((Integer) argValue).intValue() != 0) {
                flag = false;
            }
            return flag;
        }
        return flag;
    }

    /**
     * A mismatch returns null instead of throwing ClassCastException. Subtypes pass, so cast(5,
     * Number.class) yields 5 while cast("5", Integer.class) yields null.
     */
    static <T> T cast(Object object, Class<T> tClass) {
        if (object == null || !tClass.isAssignableFrom(object.getClass())) {
            return null;
        }
        return tClass.cast(object);
    }

    static String decodeBase64(String base64String) throws UnsupportedEncodingException {
        return new String(Base64.decode(base64String, 2), "UTF-8");
    }

    static boolean canHandleIntent(PackageManager packageManager, Intent intent) {
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 65536);
        // A null result is treated like an empty one. True means at least one activity matched the
        // intent.
        if (list == null || list.size() <= 0) {
            return false;
        }
        return true;
    }
}
