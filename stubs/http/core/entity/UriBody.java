// Stand-in for the content-Uri request body of the app's outside HTTP library (see http.HttpClient): the
// Uri's bytes, read through the ContentResolver, from offset on.
package http.core.entity;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class UriBody extends RequestBody {
    private final Context context;
    private final Uri uri;
    private final long offset;
    private final MediaType type;

    public UriBody(Context context, Uri uri, long offset, MediaType type) {
        this.context = context;
        this.uri = uri;
        this.offset = offset;
        this.type = type;
    }

    @Override
    public MediaType contentType() {
        return type;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (BufferedSource source = Okio.buffer(Okio.source(in))) {
            source.skip(offset);
            sink.writeAll(source);
        }
    }
}
