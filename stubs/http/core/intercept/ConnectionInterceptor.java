// Stand-in for the debug logging interceptor of the app's outside HTTP library (see http.HttpClient).
package http.core.intercept;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ConnectionInterceptor implements Interceptor {
    private final OkHttpClient client;

    public ConnectionInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d("HttpClient", chain.request().method() + " " + chain.request().url()
                + " (read timeout " + client.readTimeoutMillis() + " ms)");
        Response response = chain.proceed(chain.request());
        Log.d("HttpClient", response.code() + " " + response.request().url());
        return response;
    }
}
