/*
 * Builds an OkHttp Request and a matching client around a mutable RequestSpec delegate. Static
 * factories format the URL, create a spec variant and wrap it in the builder subclass for that
 * spec, and fluent setters write into the delegate or the timeout fields and return R.
 * buildRequest runs prepare, which tags the converter and resolves the URL against the business
 * base, then caches the result; buildClient likewise derives and caches a client from httpClient,
 * and newCall uses both. Changes made after either cache is filled do not show up in what that
 * cache returns.
 */
package app.http;

import http.core.cache.Body;
import http.core.cache.CacheMode;
import http.core.convert.Converter;
import http.core.convert.InterceptTag;
import http.core.entity.CacheMaxAge;
import http.core.intercept.CacheWriter;
import http.core.intercept.ConnectionInterceptor;
import http.core.intercept.TagInterceptor;
import http.core.param.RequestSpec;
import http.core.util.DebugUtil;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.welretix.pptczd.api.crypto.ApiConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * R is the concrete subclass type, so the unchecked casts of this to R keep subclass methods
 * available in a call chain.
 */
@SuppressWarnings("unchecked")
public class RequestBuilder<P extends RequestSpec, R extends RequestBuilder> extends BaseBuilder {

    /**
     * Base client that buildClient copies instead of altering; setClient and an InterceptTag tag
     * replace it.
     */
    private OkHttpClient httpClient = Platform.getOkClient();
    /**
     * Only reaches the spec when prepare tags it, so it must be set before the first buildRequest.
     */
    protected Converter converter = Platform.getConverter();
    /**
     * Cache for buildClient; it is never cleared, so client settings changed afterwards are
     * ignored.
     */
    private OkHttpClient builtClient;
    protected P delegate;
    /**
     * Timeouts in milliseconds; 0 keeps the base client's own value.
     */
    private long connectTimeout;
    private long writeTimeout;
    private long readTimeout;
    /**
     * Set by the first buildRequest call and returned unchanged after that.
     */
    public Request builtRequest;


    /**
     * Each factory passes the URL through formatMessage, so with args it is a String.format
     * pattern; for example, newGetBuilder("user/%d", 7) starts from "user/7".
     */
    public static PostBuilder newFormBuilderRaw(String url, Object... args) {
        return new PostBuilder(RequestSpec.createFormRaw(formatMessage(url, args)));
    }

    public static PostBuilder newCacheBuilder(String url, Object... args) {
        return new PostBuilder(RequestSpec.createCache(formatMessage(url, args)));
    }

    public static ParamsBuilder newGetBuilder(String url, Object... args) {
        return new ParamsBuilder(RequestSpec.createGet(formatMessage(url, args)));
    }

    public static FormBuilder newFormBuilder(String url, Object... args) {
        return new FormBuilder(RequestSpec.createForm(formatMessage(url, args)));
    }

    public static MultipartBuilder newStreamBuilder(String url, Object... args) {
        return new MultipartBuilder(RequestSpec.createStream(formatMessage(url, args)));
    }

    public static SpecBuilder newEncodedBuilder(String url, Object... args) {
        return new SpecBuilder(RequestSpec.createEncoded(formatMessage(url, args)));
    }

    public static MultipartBuilder newBodyBuilder(String url, Object... args) {
        return new MultipartBuilder(RequestSpec.createBody(formatMessage(url, args)));
    }

    public static FormBuilder newEncodedFormBuilder(String url, Object... args) {
        return new FormBuilder(RequestSpec.createEncodedForm(formatMessage(url, args)));
    }

    public static MultipartBuilder newMultipartBuilder(String url, Object... args) {
        return new MultipartBuilder(RequestSpec.createMultipart(formatMessage(url, args)));
    }

    public static SpecBuilder newStringBuilder(String url, Object... args) {
        return new SpecBuilder(RequestSpec.createString(formatMessage(url, args)));
    }

    public static SpecBuilder newTimedBuilder(String url, Object... args) {
        return new SpecBuilder(RequestSpec.createTimed(formatMessage(url, args)));
    }

    public static ParamsBuilder newUrlGetBuilder(String url, Object... args) {
        return new ParamsBuilder(RequestSpec.createUrlGet(formatMessage(url, args)));
    }

    public static ParamsBuilder newPlainBuilder(String url, Object... args) {
        return new ParamsBuilder(RequestSpec.createPlain(formatMessage(url, args)));
    }

    public static SpecBuilder newHeaderBuilder(String url, Object... args) {
        return new SpecBuilder(RequestSpec.createHeader(formatMessage(url, args)));
    }

    public static ParamsBuilder newQueryBuilder(String url, Object... args) {
        return new ParamsBuilder(RequestSpec.createQuery(formatMessage(url, args)));
    }

    public static MultipartBuilder newUploadBuilder(String url, Object... args) {
        return new MultipartBuilder(RequestSpec.createUpload(formatMessage(url, args)));
    }

    public static PostBuilder newPostBuilder(String url, Object... args) {
        return new PostBuilder(RequestSpec.createPost(formatMessage(url, args)));
    }

    /**
     * Without args the message is returned as-is, so a literal '%' in a plain URL is kept; with
     * args, a pattern that does not match them makes String.format throw.
     */
    private static String formatMessage(String message, Object... args) {
        return (args == null || args.length == 0) ? message : String.format(message, args);
    }

    // Absolute URLs are kept; relative ones are joined to the base with exactly one slash.
    private static String resolveUrl(String currentUrl, String newUrl) {
        // Any "http" prefix counts as absolute, which also covers "https". For example, with base
        // "api/" both "/user" and "user" become "api/user", and with base "api" both also become
        // "api/user".
        if (currentUrl.startsWith("http")) {
            return currentUrl;
        }
        if (currentUrl.startsWith("/")) {
            return newUrl.endsWith("/") ? newUrl + currentUrl.substring(1) : newUrl + currentUrl;
        }
        return newUrl.endsWith("/") ? newUrl + currentUrl : newUrl + "/" + currentUrl;
    }

    protected RequestBuilder(P spec) {
        delegate = spec;
    }

    /**
     * Both steps write into the delegate before delegate.buildRequest reads it, so the tag
     * reflects whatever converter is set at that moment.
     */
    private final void prepare() {
        applyConverter(converter);
        applyBaseUrl();
    }

    public static PostBuilder newPutBuilder(String url, Object... args) {
        return new PostBuilder(RequestSpec.createPut(formatMessage(url, args)));
    }

    public R clearTag(String tag) {
        delegate.putParam(tag, null);
        return (R) this;
    }

    public R setMaxAge(long maxAge) {
        delegate.setMaxAge(maxAge);
        return (R) this;
    }

    public R setHeader(String key, String value) {
        delegate.setHeader(key, value);
        return (R) this;
    }

    public R setAllowRedirect(boolean allowRedirect) {
        delegate.setAllowRedirect(allowRedirect);
        return (R) this;
    }

    /**
     * Joins the spec's current URL to the business base. An already absolute URL stays as it is,
     * so if resolveUrlPath or setStaticPath ran earlier with a base starting with "http", that
     * earlier base is kept.
     */
    private void applyBaseUrl() {
        setUrlPath(ApiConfig.bizBaseUrl);
    }

    /**
     * Applied by buildClient with TimeUnit.MILLISECONDS, and only if nonzero.
     */
    public R setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (R) this;
    }

    /**
     * A builder is created only when debug mode, a timeout or caching needs one. Otherwise the
     * base client itself is returned and cached, so requests without customisation share it.
     */
    public OkHttpClient buildClient() {
        OkHttpClient cached;
        if ((cached = this.builtClient) != null) {
            return cached;
        }
        OkHttpClient client = this.httpClient;
        OkHttpClient.Builder builder = null;
        if (DebugUtil.isDebug()) {
            builder = client.newBuilder();
            builder.addInterceptor(new ConnectionInterceptor(client));
        }

        if (connectTimeout != 0) {
            if (builder == null) {
                builder = client.newBuilder();
            }
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }

        if (readTimeout != 0) {
            if (builder == null) {
                builder = client.newBuilder();
            }
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout != 0) {
            if (builder == null) {
                builder = client.newBuilder();
            }
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }

        // Any mode other than ONLY_NETWORK adds a CacheWriter, which receives the spec's body
        // object as it stands when this client is built.
        if (delegate.getCacheMode() != CacheMode.ONLY_NETWORK) {
            if (builder == null) {
                builder = client.newBuilder();
            }
            builder.addInterceptor(new CacheWriter(getBody()));
        }
        if (builder != null) {
            client = builder.build();
        }
        builtClient = client;
        return client;
    }

    /**
     * Sets both cache ages on the spec, using the second value as the stale age; no CacheMaxAge
     * tag is ever added here.
     */
    public R setTimeouts(long maxAgeMillis, long staleMillis) {
        return setCacheInternal(maxAgeMillis, staleMillis, false);
    }

    public Body getBody() {
        return delegate.getBody();
    }

    public R addQueryParam(String key, String value) {
        delegate.addQueryParam(key, value);
        return (R) this;
    }

    public R addEncodedHeader(String key, String value) {
        delegate.addEncodedHeader(key, value);
        return (R) this;
    }

    /**
     * Joins the URL to the stream base the same way applyBaseUrl does; see applyBaseUrl for how
     * the two bases interact.
     */
    public R resolveUrlPath() {
        return setUrlPath(ApiConfig.streamBaseUrl);
    }

    public R setQueryMap(Map<String, ?> map) {
        delegate.setQueryMap(map);
        return (R) this;
    }

    public R addQueryList(String key, List<?> list) {
        delegate.addQueryList(key, list);
        return (R) this;
    }

    public R setHeaders(Headers headers) {
        delegate.setHeaders(headers);
        return (R) this;
    }

    public R setParam(String k, Object v) {
        delegate.putParam(k, v);
        return (R) this;
    }

    /**
     * Passes -1 as the stale age; for example, setCache(60000, true) sets ages 60000 and -1 and
     * adds a CacheMaxAge(60000) tag.
     */
    public R setCache(long maxAgeMillis, boolean markBypass) {
        return setCacheInternal(maxAgeMillis, -1, markBypass);
    }

    public Headers getHeaders() {
        return delegate.getHeaders();
    }

    public R setCacheMaxAge(long seconds) {
        return setCacheInternal(seconds, -1, false);
    }

    public R setListQuery(String key, List<?> values) {
        delegate.setListQuery(key, values);
        return (R) this;
    }

    /**
     * Leaves the headers as they are when condition is false.
     */
    public R removeHeader(String key, boolean condition) {
        if (condition) {
            delegate.removeHeader(key);
        }
        return (R) this;
    }

    public String getUrlString() {
        return delegate.getRawUrl();
    }

    /**
     * Null is rejected with IllegalArgumentException, and the accepted converter reaches the spec
     * only when buildRequest first runs.
     */
    public R setConverter(Converter converter) {
        if (converter != null) {
            this.converter = converter;
            return (R) this;
        }
        throw new IllegalArgumentException("converter can not be null");
    }

    public R addHeader(String key, Object value) {
        delegate.addHeaderValue(key, value);
        return (R) this;
    }

    /**
     * Replaces the whole spec, but a Request already cached in builtRequest is not rebuilt from
     * the new one.
     */
    public R setRequest(P request) {
        delegate = request;
        return (R) this;
    }

    public R setCacheInternal(long maxAgeMillis, long staleMillis, boolean markBypass) {
        delegate.setCacheAge(maxAgeMillis, staleMillis);
        // The tag needs both a bypass request and a non-negative age, so an age of -1 with
        // markBypass true only sets the ages.
        if (markBypass && maxAgeMillis >= 0) {
            delegate.setTag(CacheMaxAge.class, new CacheMaxAge(maxAgeMillis));
        }
        return (R) this;
    }

    public R setQuery(String key) {
        delegate.removeHeader(key);
        return (R) this;
    }

    public R addEncodedPair(String key, String value) {
        delegate.addHeader(key, value);
        return (R) this;
    }

    public R setBody(Object body) {
        delegate.setEntity(body);
        return (R) this;
    }

    public R setRelativeUrl(String url) {
        delegate.setRelativeUrl(url);
        return (R) this;
    }

    /**
     * This is not a pure read: it first rewrites the stored URL against the business base, the
     * same step buildRequest performs.
     */
    public String getUrl() {
        applyBaseUrl();
        return delegate.getUrl();
    }

    @Override
    public final Call newCall() {
        // Because both results are cached, each further call makes a new Call for the same Request
        // on the same client.
        Request request = buildRequest();
        return buildClient().newCall(request);
    }

    public R setCacheMode(CacheMode cacheMode) {
        delegate.setCacheMode(cacheMode);
        return (R) this;
    }

    public R addFormField(String key, Object value) {
        delegate.addFormField(key, value);
        return (R) this;
    }

    public P getRequest() {
        return delegate;
    }

    /**
     * Combines the spec's raw URL with the given base through resolveUrl and stores the result, so
     * after a call with an absolute base the raw URL itself becomes absolute.
     */
    public R setUrlPath(String urlOrEndpoint) {
        String newUrl = resolveUrl(delegate.getRawUrl(), urlOrEndpoint);
        delegate.setUrl(newUrl);
        return (R) this;
    }

    private R applyConverter(Converter converter) {
        delegate.setTag(Converter.class, converter);
        return (R) this;
    }

    // Tagging with InterceptTag also installs a matching interceptor on the client.
    @Override
    public <T> R setTag(Class<? super T> type, T value) {
        // Each InterceptTag call rebuilds httpClient with one more TagInterceptor, and only a
        // client first built by buildClient after that picks it up.
        delegate.setTag(type, value);
        if (type == InterceptTag.class) {
            httpClient = httpClient.newBuilder().addInterceptor(new TagInterceptor()).build();
        }
        return (R) this;
    }

    public R addParam(String k, Object v) {
        delegate.addParam(k, v);
        return (R) this;
    }

    public R setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return (R) this;
    }

    /**
     * Uses the same joining as setUrlPath, with another base taken from ApiConfig.
     */
    public R setStaticPath() {
        return setUrlPath(ApiConfig.tuiWenBaseUrl);
    }

    public R setQueryParams(Map<String, ?> map) {
        delegate.setQueryParams(map);
        return (R) this;
    }

    public R setHeaderMap(Map<String, String> map) {
        delegate.setHeaderMap(map);
        return (R) this;
    }

    public R removeParam(String k) {
        delegate.addFormField(k, null);
        return (R) this;
    }

    /**
     * Later setter calls still change the spec but not this cached Request, so all configuration
     * must happen before the first call here or through newCall.
     */
    public final Request buildRequest() {
        if (builtRequest == null) {
            prepare();
            builtRequest = delegate.buildRequest();
        }
        return builtRequest;
    }

    public String getHeader(String name) {
        return delegate.getHeader(name);
    }

    public R setCacheControl(Headers.Builder builder) {
        delegate.setHeadersBuilder(builder);
        return (R) this;
    }

    /**
     * Unlike setUrlPath, this stores the URL verbatim; a relative value is still joined to the
     * business base when buildRequest runs.
     */
    public R setUrlOverride(String url) {
        delegate.setUrl(url);
        return (R) this;
    }

    public Headers.Builder getCacheControl() {
        return delegate.getHeadersBuilder();
    }

    public R addHeaderIf(String key, String value, boolean condition) {
        if (condition) {
            delegate.addHeader(key, value);
        }
        return (R) this;
    }

    public R setInterceptor(Interceptor chain) {
        delegate.setInterceptor(chain);
        return (R) this;
    }

    public R addHeaders(Map<String, String> map) {
        delegate.addHeaders(map);
        return (R) this;
    }

    public R setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return (R) this;
    }

    public R setTagName(String tagName) {
        delegate.setTagName(tagName);
        return (R) this;
    }

    public boolean isDebug() {
        return delegate.isDebug();
    }

    /**
     * Sends the flag as a header whose value is the text "true" or "false".
     */
    public R setCacheEnabled(boolean enabled) {
        delegate.addHeader(RequestSpec.CACHE_ENABLED_HEADER, String.valueOf(enabled));
        return (R) this;
    }

    /**
     * Must be called before buildClient, or its cached client keeps the previous base; null throws
     * IllegalArgumentException.
     */
    public R setClient(OkHttpClient okClient) {
        if (okClient != null) {
            this.httpClient = okClient;
            return (R) this;
        }
        throw new IllegalArgumentException("okClient can not be null");
    }
}
