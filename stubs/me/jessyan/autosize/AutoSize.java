// Stand-in for AndroidAutoSize (me.jessyan:autosize, not on Central): init and density calls are
// accepted; no screen is rescaled (the app keeps the system density).
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;

public final class AutoSize {
    private AutoSize() {
    }

    public static void checkAndInit(Application application) {
        AutoSizeConfig.getInstance().application = application;
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        // no scaling: the activity keeps the system density
    }
}
