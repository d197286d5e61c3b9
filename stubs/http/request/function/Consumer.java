// Stand-in for the callback type of the app's outside HTTP library (see http.HttpClient).
package http.request.function;

public interface Consumer<T> {
    void accept(T t);
}
