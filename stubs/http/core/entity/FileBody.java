// Stand-in for the file request body of the app's outside HTTP library (see http.HttpClient): the file's
// bytes from offset on.
package http.core.entity;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileBody extends RequestBody {
    private final File file;
    private final long offset;
    private final MediaType type;

    public FileBody(File file, long offset, MediaType type) {
        this.file = file;
        this.offset = offset;
        this.type = type;
    }

    @Override
    public MediaType contentType() {
        return type;
    }

    @Override
    public long contentLength() {
        return file.length() - offset;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (Source source = Okio.source(file)) {
            okio.BufferedSource buffered = Okio.buffer(source);
            buffered.skip(offset);
            sink.writeAll(buffered);
        }
    }
}
