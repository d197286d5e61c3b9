// Stand-in for the media type lookup of the app's outside HTTP library (see http.HttpClient).
package http.core.util;

import android.content.Context;
import android.net.Uri;

import java.net.URLConnection;

import okhttp3.MediaType;

public class MimeTypes {
    public static MediaType forName(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return type == null ? null : MediaType.parse(type);
    }

    public static MediaType forUri(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        return type == null ? null : MediaType.parse(type);
    }
}
