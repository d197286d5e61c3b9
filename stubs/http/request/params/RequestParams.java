// Stand-in for the params view of a request in the app's outside HTTP library (see http.HttpClient):
// what the global hook receives to add its own values.
package http.request.params;

public interface RequestParams<P> {
    P add(String key, Object value);
}
