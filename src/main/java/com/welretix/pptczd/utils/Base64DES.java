package com.welretix.pptczd.utils;

import com.fenvero.common.util.CryptoUtils;

/**
 * DES with Base64 text, over CryptoUtils. encrypt/decrypt take any key (a command number of the
 * gateway, or "charge" for the product list file); encrypt2/decrypt2 take a command number of the
 * stream API, whose digits pick the rest of the key from the config sha1. A wrong key or broken
 * text gives null.
 */
public class Base64DES {

    public static String encrypt(String data, String key) {
        return CryptoUtils.encryptSqx(data, key);
    }

    public static String decrypt(String data, String key) {
        return CryptoUtils.decryptSqx(data, key);
    }

    public static String encrypt2(String data, String cmd) {
        return CryptoUtils.encryptDes(data, cmd);
    }

    public static String decrypt2(String data, String cmd) {
        return CryptoUtils.decryptDes(data, cmd);
    }
}
