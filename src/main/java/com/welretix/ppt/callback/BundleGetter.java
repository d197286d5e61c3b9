/*
 * Typed readers over an implementer-supplied Bundle: each yields the default, or null for object
 * types, when getBundle returns null, else calls the matching Bundle getter with the same key and
 * default.
 */
package com.welretix.ppt.callback;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public interface BundleGetter {
    /**
     * The only method to implement; it may return null, which every getter below treats as absent
     * data.
     */
    @Nullable Bundle getBundle();
    default boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
    default boolean getBoolean(String key, boolean defaultValue) {
        Bundle bundle;
        // A null bundle and a missing key both yield defaultValue, so getBoolean(key) gives false
        // in either case.
        return (bundle = getBundle()) == null ? defaultValue : bundle.getBoolean(key, defaultValue);
    }
    default int getInt(String key) {
        return getInt(key, 0);
    }
    default int getInt(String key, int defaultValue) {
        Bundle bundle;
        return (bundle = getBundle()) == null ? defaultValue : bundle.getInt(key, defaultValue);
    }
    default long getLong(String key) {
        return getLong(key, 0);
    }
    /**
     * defaultValue is an int widened to long for the Bundle call; getLong(key, 5) on a missing key
     * returns 5L.
     */
    default long getLong(String key, int defaultValue) {
        Bundle bundle;
        return (bundle = getBundle()) == null ? defaultValue : bundle.getLong(key, defaultValue);
    }
    default float getFloat(String key) {
        return getFloat(key, 0);
    }
    /**
     * The int default is widened to float here and to double in getDouble.
     */
    default float getFloat(String key, int defaultValue) {
        Bundle bundle;
        return (bundle = getBundle()) == null ? defaultValue : bundle.getFloat(key, defaultValue);
    }
    default double getDouble(String key) {
        return getDouble(key, 0);
    }
    default double getDouble(String key, int defaultValue) {
        Bundle bundle;
        return (bundle = getBundle()) == null ? defaultValue : bundle.getDouble(key, defaultValue);
    }
    default String getString(String key) {
        Bundle bundle;
        // There is no default overload: a missing key or a null bundle gives null.
        return (bundle = getBundle()) == null ? null : bundle.getString(key);
    }
    default <S extends Serializable> S getSerializable(String key) {
        Bundle bundle;
        // The cast to the caller's type is unchecked, so a mismatch surfaces as ClassCastException
        // where the result is assigned.
        return (bundle = getBundle()) == null ? null : (S) bundle.getSerializable(key);
    }
    default <P extends Parcelable> P getParcelable(String key) {
        Bundle bundle;
        return (bundle = getBundle()) == null ? null : bundle.getParcelable(key);
    }
    default ArrayList<String> getStringArrayList(String key) {
        Bundle bundle;
        return (bundle = getBundle()) == null ? null : bundle.getStringArrayList(key);
    }
    default ArrayList<Integer> getIntegerArrayList(String key) {
        Bundle bundle;
        return (bundle = getBundle()) == null ? null : bundle.getIntegerArrayList(key);
    }
}
