// Stand-in for the per-request interceptor tag of the app's outside HTTP library (see http.HttpClient);
// http.core.intercept.TagInterceptor runs it.
package http.core.convert;

import okhttp3.Interceptor;

public class InterceptTag {
    public final Interceptor interceptor;

    public InterceptTag(Interceptor interceptor) {
        this.interceptor = interceptor;
    }
}
