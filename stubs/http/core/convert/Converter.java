// Stand-in for the reply converter of the app's outside HTTP library (see http.HttpClient).
package http.core.convert;

import java.io.IOException;

import okhttp3.ResponseBody;

public interface Converter {
    <T> T convert(ResponseBody body, Class<T> type) throws IOException;
}
