// Stand-in for the cache max-age tag of the app's outside HTTP library (see http.HttpClient).
package http.core.entity;

public class CacheMaxAge {
    public final long maxAge;

    public CacheMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }
}
