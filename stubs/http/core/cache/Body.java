// Stand-in for a request's cache entry in the app's outside HTTP library (see http.HttpClient): one file
// per key under the cache directory, too old after maxAge ms (a negative maxAge never expires).
package http.core.cache;

import http.HttpClient;

import java.io.File;
import java.nio.file.Files;

import okio.ByteString;

public class Body {
    private final String key;
    private final CacheMode mode;
    private final long maxAge;

    public Body(String key, CacheMode mode, long maxAge) {
        this.key = key;
        this.mode = mode;
        this.maxAge = maxAge;
    }

    public CacheMode getMode() {
        return mode;
    }

    private File file() {
        File dir = HttpClient.getCacheDir();
        return dir == null ? null : new File(dir, ByteString.encodeUtf8(key).md5().hex());
    }

    public void write(byte[] bytes) {
        File file = file();
        if (file == null || bytes.length > HttpClient.getCacheMaxSize()) {
            return;
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
        } catch (Exception ignored) {
        }
    }

    public byte[] read() {
        File file = file();
        if (file == null || !file.exists()
                || (maxAge >= 0 && System.currentTimeMillis() - file.lastModified() > maxAge)) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return null;
        }
    }
}
