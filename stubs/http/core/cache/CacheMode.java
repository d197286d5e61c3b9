// Stand-in for the cache modes of the app's outside HTTP library (see http.HttpClient).
package http.core.cache;

public enum CacheMode {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
