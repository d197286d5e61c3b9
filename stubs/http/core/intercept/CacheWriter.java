// Stand-in for the cache interceptor of the app's outside HTTP library (see http.HttpClient). It sits
// innermost, so it stores and replays the reply as it came off the wire; the interceptors around it
// (e.g. decryption) treat a replayed reply like a fresh one. It replays only when the network fails
// and the mode is REQUEST_NETWORK_FAILED_READ_CACHE.
package http.core.intercept;

import http.core.cache.Body;
import http.core.cache.CacheMode;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CacheWriter implements Interceptor {
    private final Body body;

    public CacheWriter(Body body) {
        this.body = body;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            byte[] cached = body.getMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE ? body.read() : null;
            if (cached == null) {
                throw e;
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("cache").body(ResponseBody.create(cached, null)).build();
        }
        if (response.isSuccessful()) {
            body.write(response.peekBody(Long.MAX_VALUE).bytes());
        }
        return response;
    }
}
