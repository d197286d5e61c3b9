// Stand-in for the debug switch of the app's outside HTTP library (see http.HttpClient).
package http.core.util;

import http.HttpClient;

public class DebugUtil {
    public static boolean isDebug() {
        return HttpClient.isDebug();
    }
}
