/*
 * Fixed settings shared as static constants: remote endpoints for device metadata (live and
 * sandbox), configuration and stats, plus library name, version, build type and schema version.
 */
package app.payment.core;

public final class MagnesConstants {
    public static final String metadataUrl = "https://c.paypal.com/r/v1/device/client-metadata";
    public static final String SandboxMetadataUrl = "https://c.sandbox.paypal.com/r/v1/device/client-metadata";
    public static final String configUrl = "https://www.paypalobjects.com/digitalassets/c/rda-magnes/magnes_config_android_v4.json";
    public static final String statsUrl = "https://b.stats.paypal.com/counter.cgi";
    public static final int schemaVersion = 1;
    public static final String libraryName = "lib.android.paypal.com.magnessdk";
    /**
     * Being a compile-time constant, branches guarded by it when false can be dropped by the
     * compiler.
     */
    public static final boolean debug = false;
    public static final String version = "4.0.3.release";
    public static final String buildType = "release";
    public static final String noValue = "";
}
