package com.welretix.baseutils.codec;

import android.util.Base64;

public class Base64Util {

    /**
     * Standard Base64 of the bytes on one line, without line breaks.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
