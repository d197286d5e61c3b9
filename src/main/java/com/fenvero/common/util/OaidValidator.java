package com.fenvero.common.util;

/**
 * Checks device ids (OAID, Android id). Devices that withhold the OAID report it as zeros, for
 * example "00000000-0000-0000-0000-000000000000".
 */
public class OaidValidator {

    public static boolean isEmpty(String id) {
        return id == null || id.trim().isEmpty();
    }

    /**
     * Empty, or only zeros and dashes.
     */
    public static boolean isInvalid(String id) {
        return isEmpty(id) || id.matches("[0-]+");
    }

    public static boolean isValid(String id) {
        return !isInvalid(id);
    }
}
