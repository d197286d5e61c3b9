/*
 * Lists the supported MAC algorithms, with HMAC_SHA256 as the default.
 */
package app.credential;

public enum MacAlgorithm {

    HMAC_SHA256,
    HMAC_SM3;

    public static MacAlgorithm defaultAlgorithm() {
        return HMAC_SHA256;
    }
}
