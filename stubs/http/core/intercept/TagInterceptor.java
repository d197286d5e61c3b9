// Stand-in for the tag interceptor of the app's outside HTTP library (see http.HttpClient): runs the
// interceptor a request carries in its InterceptTag, if any.
package http.core.intercept;

import http.core.convert.InterceptTag;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TagInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        InterceptTag tag = chain.request().tag(InterceptTag.class);
        return tag == null ? chain.proceed(chain.request()) : tag.interceptor.intercept(chain);
    }
}
