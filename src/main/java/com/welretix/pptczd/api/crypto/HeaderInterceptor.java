/*
 * Adds each entry of the headers map to the outgoing request; with a null or empty map the request
 * goes on unchanged.
 */
package com.welretix.pptczd.api.crypto;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class HeaderInterceptor implements Interceptor {

    private Map<String, String> headers;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                // addHeader appends, so a name already on the request ends up with two values.
                builder.addHeader(headerKey, headers.get(headerKey)).build();
            }
        }
        return chain.proceed(builder.build());
    }
}
