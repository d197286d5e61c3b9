// Stand-in for the global set-up of the app's outside HTTP library (an RxHttp-like wrapper over OkHttp,
// served under these names by no registry): the shared OkHttpClient, debug flag, response cache and the
// hook every request's params pass through before they are sent.
package http;

import com.google.gson.Gson;

import http.core.cache.CacheMode;
import http.core.convert.Converter;
import http.request.function.Consumer;
import http.request.params.RequestParams;

import java.io.File;

import okhttp3.OkHttpClient;

public class HttpClient {
    private static OkHttpClient okClient;
    private static boolean debug;
    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static Consumer<RequestParams<?>> onParams;
    private static final Converter converter = new Converter() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> T convert(okhttp3.ResponseBody body, Class<T> type) throws java.io.IOException {
            String text = body.string();
            return type == String.class ? (T) text : new Gson().fromJson(text, type);
        }
    };
    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient create(OkHttpClient client) {
        okClient = client;
        return INSTANCE;
    }

    public HttpClient configure(boolean debugOn, boolean segmentPrint, int indentSpaces) {
        debug = debugOn;
        return this;
    }

    public HttpClient cache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
        return this;
    }

    public HttpClient subscribe(Consumer<RequestParams<?>> consumer) {
        onParams = consumer;
        return this;
    }

    public static OkHttpClient getOkClient() {
        if (okClient == null) {
            okClient = new OkHttpClient();
        }
        return okClient;
    }

    public static Converter getConverter() {
        return converter;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    public static long getCacheMaxSize() {
        return cacheMaxSize;
    }

    public static CacheMode getCacheMode() {
        return cacheMode;
    }

    public static void onAssembly(RequestParams<?> params) {
        if (onParams != null) {
            onParams.accept(params);
        }
    }
}
