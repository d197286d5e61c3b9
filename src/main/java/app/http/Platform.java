package app.http;

import http.HttpClient;
import http.core.convert.Converter;

import okhttp3.OkHttpClient;

/**
 * The shared client and converter, as BaseApplication configured them through HttpClient.
 */
public class Platform {

    public static OkHttpClient getOkClient() {
        return HttpClient.getOkClient();
    }

    public static Converter getConverter() {
        return HttpClient.getConverter();
    }
}
