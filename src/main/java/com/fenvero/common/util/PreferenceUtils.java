/*
 * Stores and reads typed values in SharedPreferences obtained from TrackerManager's application,
 * mostly in the file WRITE_DATA, while the link variants use LINK_DATA. putPref picks the editor
 * method from the value's runtime class and getValueFrom picks the getter from the default's
 * class, so a key must be read with a default of the type it was written with. Any other type, or
 * null, goes through Java serialization into a Base64 string. Every write ends in EditorApplier,
 * which calls apply() through reflection and falls back to commit().
 */
package com.fenvero.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fenvero.common.TrackerManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 说明：SP工具类
 */
public class PreferenceUtils {

    /**
     * WRITE_DATA and LINK_DATA serve as preference file names; CURRENT_ANCHOR, ANCHOR_SPEED and
     * REWRITE_INTENSITY are used below as keys inside WRITE_DATA.
     */
    public static final String CURRENT_ANCHOR = "current_anchor";
    public static final String WRITE_DATA = "write_data";
    public static final String ANCHOR_SPEED = "anchor_speed";
    public static final String CHAT_DATA = "chat_data";
    public static final String KEY_OAID = "KEY_OAID";
    public static final String KEY_ANDROID = "KEY_ANDROID";
    public static final String LINK_DATA = "link_data";
    public static final String REWRITE_INTENSITY = "REWRITE_INTENSITY";
    public static final String BACKGROUND_VIDEO = "BACKGROUND_VIDEO";
    public static final String LIST_OF_COMMONLY_USED_VIDEO_MATERIALS = "LIST_OF_COMMONLY_USED_VIDEO_MATERIALS";
    public static final String TOOLS_RESTRICT = "TOOLS_RESTRICT";


    /**
     * The Integer default selects getInt, so 3 is returned when the key is unset. A value of
     * another type stored under this key makes getInt throw ClassCastException.
     */
    public static int getRewriteIntensity() {
        return (int) getValue(REWRITE_INTENSITY, 3);
    }
    public static void setRewriteIntensity(int i) {
        putValue(REWRITE_INTENSITY, i);
    }



    public static void setAnchorSpeed(int speed) {
        putValue(ANCHOR_SPEED, speed);
    }

    public static int getAnchorSpeed() {
        return (int) getValue(ANCHOR_SPEED, 50);
    }

    public static String getActiveTime() {
        return (String) getValue("activeTime", "");
    }

    public static void setActiveTime(String activeTime) {
        putValue("activeTime", activeTime);
    }

    public static String getRetainToday() {
        boolean hasKey = hasKey("isRetainToday");
        return hasKey ? (String) getValue("isRetainToday", "")  : "";
    }

    public static void setRetainToday(String activeTime) {
        putValue("isRetainToday", activeTime);
    }

    /**
     * Removes the key from WRITE_DATA only, not from LINK_DATA.
     */
    public static void removeValue(String key) {
        removePref(WRITE_DATA, key);
    }

    public static void setCurrentAnchor(String currentAnchor) {
        putValue(CURRENT_ANCHOR, currentAnchor);
    }

    public static String getCurrentAnchor() {
        return (String) getValue(CURRENT_ANCHOR, "{}");
    }


    /**
     * The default's type decides how the stored value is read, and callers cast the returned
     * Object, as getAnchorSpeed does with (int).
     */
    public static Object getValue(String key, Object default_value) {
        return getValueFrom(WRITE_DATA, key, default_value);
    }

    public static Object getLinkValue(String key, Object default_value) {
        return getValueFrom(LINK_DATA, key, default_value);
    }

    public static void putValue(String key, Object value) {
        putPref(WRITE_DATA, key, value);
    }

    public static void putLinkValue(String key, Object value) {
        putPref(LINK_DATA, key, value);
    }

    public static void clear() {
        clearFile(WRITE_DATA);
    }

    /**
     * Both hasKey and getAllPrefs see only WRITE_DATA, never LINK_DATA entries.
     */
    public static boolean hasKey(String key) {
        return TrackerManager.getInstance().getApplication().getSharedPreferences(WRITE_DATA, Context.MODE_PRIVATE).contains(key);
    }

    public static Map<String, ?> getAllPrefs() {
        return TrackerManager.getInstance().getApplication().getSharedPreferences(WRITE_DATA, Context.MODE_PRIVATE).getAll();
    }


    public static void putPref(String fileName, String key, Object value) {
        SharedPreferences sp = TrackerManager.getInstance().getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only String, Integer, Boolean, Float and Long are stored natively; a Double, for
        // example, falls to the serialized branch.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // The value must be Serializable; otherwise writeObject throws an IOException, whose
            // stack trace is printed, and the key is left unchanged.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                ObjectOutputStream obs = new ObjectOutputStream(os);
                obs.writeObject(value);
                String str_base64 = new String(Base64.encode(os.toByteArray(), Base64.DEFAULT));
                editor.putString(key, str_base64);
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        EditorApplier.apply(editor);
    }

    public static void removePref(String fileName, String key) {
        SharedPreferences sp = TrackerManager.getInstance().getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorApplier.apply(editor);
    }

    public static void clearFile(String fileName) {
        SharedPreferences sp = TrackerManager.getInstance().getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorApplier.apply(editor);
    }

    /**
     * A null default, or one of any other type, takes the serialized branch. A missing key there
     * yields "", which decodes to zero bytes, so the ObjectInputStream constructor throws
     * EOFException and the default is returned. If a native getter meets a value stored as another
     * type, it throws ClassCastException, which is not caught here.
     */
    public static Object getValueFrom(String fileName, String key, Object default_value) {
        SharedPreferences sp = TrackerManager.getInstance().getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (default_value instanceof String) {
            return sp.getString(key, (String) default_value);
        } else if (default_value instanceof Integer) {
            return sp.getInt(key, (Integer) default_value);
        } else if (default_value instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) default_value);
        } else if (default_value instanceof Float) {
            return sp.getFloat(key, (Float) default_value);
        } else if (default_value instanceof Long) {
            return sp.getLong(key, (Long) default_value);
        } else {
            String str_base64 = sp.getString(key, "");
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(str_base64.getBytes(), Base64.DEFAULT));
            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                return ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                return default_value;
            }
        }
    }

    /**
     * Looks up Editor.apply() once, when the class is first used. apply() writes to disk
     * asynchronously. If the method is absent or invoking it fails, the synchronous commit() is
     * used instead, so the change is still saved.
     */
    private static class EditorApplier {
        private static final Method applyMethod = findApplyMethod();

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }


        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }
}
