// Stand-in for the cache mode constants of the app's outside HTTP library (see http.HttpClient).
package http.request.cache;

import http.core.cache.CacheMode;

public class CacheConstants {
    public static final CacheMode REQUEST_NETWORK_FAILED_READ_CACHE = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
}
