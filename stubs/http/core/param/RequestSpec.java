// Stand-in for the request description of the app's outside HTTP library (see http.HttpClient): URL,
// query, headers, params, tags and cache settings, turned into an okhttp3.Request by buildRequest. The
// subclasses make the body from the params (ParamsSpec: JSON, FormSpec: form, MultipartSpec: parts);
// with method GET the params go into the query instead.
package http.core.param;

import http.HttpClient;
import http.core.cache.Body;
import http.core.cache.CacheMode;
import http.core.convert.InterceptTag;
import http.request.params.RequestParams;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class RequestSpec implements RequestParams<RequestSpec> {
    public static final String CACHE_ENABLED_HEADER = "Cache-Enabled";

    protected final String method;
    protected final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, Object> query = new LinkedHashMap<>();
    private final Map<Class, Object> tags = new LinkedHashMap<>();
    private String url;
    private Headers.Builder headers = new Headers.Builder();
    private String tagName;
    private CacheMode cacheMode;
    private long maxAge = -1;
    private boolean allowRedirect = true;
    protected Object entity;

    protected RequestSpec(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public static ParamsSpec createGet(String url) {
        // The app's server takes every command as an (encrypted) body, so these params travel as JSON
        return new ParamsSpec(url, "POST");
    }

    public static ParamsSpec createUrlGet(String url) {
        return new ParamsSpec(url, "GET");
    }

    public static ParamsSpec createPlain(String url) {
        return new ParamsSpec(url, "GET");
    }

    public static ParamsSpec createQuery(String url) {
        return new ParamsSpec(url, "GET");
    }

    public static ParamsSpec createHeader(String url) {
        return new ParamsSpec(url, "GET");
    }

    public static ParamsSpec createPost(String url) {
        return new ParamsSpec(url, "POST");
    }

    public static ParamsSpec createCache(String url) {
        return new ParamsSpec(url, "POST");
    }

    public static ParamsSpec createString(String url) {
        return new ParamsSpec(url, "POST");
    }

    public static ParamsSpec createTimed(String url) {
        return new ParamsSpec(url, "POST");
    }

    public static ParamsSpec createPut(String url) {
        return new ParamsSpec(url, "PUT");
    }

    public static FormSpec createForm(String url) {
        return new FormSpec(url, "POST");
    }

    public static FormSpec createFormRaw(String url) {
        return new FormSpec(url, "POST");
    }

    public static FormSpec createEncoded(String url) {
        return new FormSpec(url, "POST");
    }

    public static FormSpec createEncodedForm(String url) {
        return new FormSpec(url, "POST");
    }

    public static MultipartSpec createStream(String url) {
        return new MultipartSpec(url, "POST");
    }

    public static MultipartSpec createBody(String url) {
        return new MultipartSpec(url, "POST");
    }

    public static MultipartSpec createMultipart(String url) {
        return new MultipartSpec(url, "POST");
    }

    public static MultipartSpec createUpload(String url) {
        return new MultipartSpec(url, "POST");
    }

    protected abstract RequestBody buildBody();

    @Override
    public RequestSpec add(String key, Object value) {
        putParam(key, value);
        return this;
    }

    public void putParam(String key, Object value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void addParam(String key, Object value) {
        putParam(key, value);
    }

    public void addFormField(String key, Object value) {
        putParam(key, value);
    }

    public void setQueryMap(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) {
            putParam(e.getKey(), e.getValue());
        }
    }

    public void setQueryParams(Map<String, ?> map) {
        setQueryMap(map);
    }

    public void addQueryParam(String key, String value) {
        query.put(key, value);
    }

    public void addQueryList(String key, List<?> values) {
        query.put(key, values);
    }

    public void setListQuery(String key, List<?> values) {
        query.put(key, values);
    }

    public void setEntity(Object body) {
        entity = body;
    }

    public void setHeader(String key, String value) {
        headers.set(key, value);
    }

    public void addHeader(String key, String value) {
        headers.add(key, value);
    }

    public void addEncodedHeader(String key, String value) {
        headers.addUnsafeNonAscii(key, value);
    }

    public void addHeaderValue(String key, Object value) {
        headers.add(key, String.valueOf(value));
    }

    public void addHeaders(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            headers.add(e.getKey(), e.getValue());
        }
    }

    public void setHeaderMap(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            headers.set(e.getKey(), e.getValue());
        }
    }

    public void removeHeader(String key) {
        headers.removeAll(key);
    }

    public String getHeader(String name) {
        return headers.get(name);
    }

    public void setHeaders(Headers h) {
        headers = h.newBuilder();
    }

    public Headers getHeaders() {
        return headers.build();
    }

    public void setHeadersBuilder(Headers.Builder builder) {
        headers = builder;
    }

    public Headers.Builder getHeadersBuilder() {
        return headers;
    }

    public void setAllowRedirect(boolean allow) {
        allowRedirect = allow;
    }

    public <T> void setTag(Class<? super T> type, T value) {
        tags.put(type, value);
    }

    public void setTagName(String name) {
        tagName = name;
    }

    public void setInterceptor(Interceptor interceptor) {
        setTag(InterceptTag.class, new InterceptTag(interceptor));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRelativeUrl(String url) {
        this.url = url;
    }

    public String getRawUrl() {
        return url;
    }

    public String getUrl() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : query.entrySet()) {
            if (e.getValue() instanceof List) {
                for (Object v : (List) e.getValue()) {
                    builder.addQueryParameter(e.getKey(), String.valueOf(v));
                }
            } else {
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        if ("GET".equals(method)) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder.build().toString();
    }

    public boolean isDebug() {
        return HttpClient.isDebug();
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    public void setCacheAge(long maxAgeMillis, long staleMillis) {
        maxAge = maxAgeMillis;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    public CacheMode getCacheMode() {
        return cacheMode != null ? cacheMode : HttpClient.getCacheMode();
    }

    public Body getBody() {
        return new Body(method + " " + url, getCacheMode(), maxAge);
    }

    public Request buildRequest() {
        HttpClient.onAssembly(this);
        Request.Builder builder = new Request.Builder().url(getUrl()).headers(headers.build())
                .method(method, "GET".equals(method) ? null : buildBody());
        for (Map.Entry<Class, Object> e : tags.entrySet()) {
            builder.tag(e.getKey(), e.getValue());
        }
        if (tagName != null) {
            builder.tag(String.class, tagName);
        }
        return builder.build();
    }
}
