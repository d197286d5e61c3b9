// Stand-in for the request body factories of the app's outside HTTP library (see http.HttpClient).
package http.core;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.ByteString;

public class RequestBodies {
    public static RequestBody create(MediaType type, byte[] content, int offset, int count) {
        return RequestBody.create(content, type, offset, count);
    }

    public static RequestBody create(MediaType type, String content) {
        return RequestBody.create(content, type);
    }

    public static RequestBody create(MediaType type, ByteString content) {
        return RequestBody.create(content, type);
    }
}
