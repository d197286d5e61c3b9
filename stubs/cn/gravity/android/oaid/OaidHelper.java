// Stand-in for GravityEngine's OaidHelper (vendor SDK, not on Maven Central): holds the OAID the app hands it,
// inside the app only; nothing is sent.
package cn.gravity.android.oaid;

import android.content.Context;

public class OaidHelper {
    private static String oaid;

    public static void setOaid(Context context, String value) {
        oaid = value;
    }
}
