/*
 * Collects multipart parts on a MultipartSpec. Each attach method turns its source (file, byte
 * range, string, content Uri or ByteString) into a RequestBody or body object and passes it to
 * addPart, which appends it to the spec and returns this builder for chaining. setRawBody instead
 * hands an arbitrary object to the spec's setBody.
 */
package app.http;

import http.core.RequestBodies;
import http.core.entity.FileBody;
import http.core.entity.UriBody;
import http.core.param.MultipartSpec;
import http.core.util.MimeTypes;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import okio.ByteString;

import org.jetbrains.annotations.Nullable;

public class MultipartBuilder extends BodyRequestBuilder<MultipartSpec, MultipartBuilder> {

    public MultipartBuilder(MultipartSpec spec) {
        super(spec);
    }

    /**
     * The media type comes only from the file name, so a file's contents never influence it.
     */
    public MultipartBuilder attachFile(File file) {
        MediaType contentType = MimeTypes.forName(file.getName());
        return attachFileWithType(file, contentType);
    }

    /**
     * A null overrideType is passed straight into FileBody along with a start of 0.
     */
    public MultipartBuilder attachFileWithType(File file, @Nullable MediaType overrideType) {
        return addPart(new FileBody(file, 0, overrideType));
    }

    public MultipartBuilder attachBytes(byte[] content, @Nullable MediaType mediaType, int offset, int count) {
        return addPart(RequestBodies.create(mediaType, content, offset, count));
    }

    /**
     * Covers the whole array; for example, a 10-byte array is sent as offset 0, count 10.
     */
    public MultipartBuilder attachByteArray(byte[] content, @Nullable MediaType mediaType) {
        return attachBytes(content, mediaType, 0, content.length);
    }

    public MultipartBuilder attachString(String content, @Nullable MediaType mediaType) {
        return addPart(RequestBodies.create(mediaType, content));
    }

    public MultipartBuilder attachUri(Context context, Uri uri, @Nullable MediaType mediaType) {
        return addPart(new UriBody(context, uri, 0, mediaType));
    }

    public MultipartBuilder attachByteString(ByteString data, @Nullable MediaType mediaType) {
        return addPart(RequestBodies.create(mediaType, data));
    }

    /**
     * Every attach method ends up here, so this is the single place parts reach the spec.
     */
    public MultipartBuilder addPart(RequestBody part) {
        delegate.addPart(part);
        return this;
    }

    /**
     * Unlike attachUri, the caller supplies no media type; it is resolved from the Uri through the
     * Context.
     */
    public MultipartBuilder attachContentUri(Context context, Uri uri) {
        MediaType contentType = MimeTypes.forUri(context, uri);
        return attachUri(context, uri, contentType);
    }

    public MultipartBuilder setRawBody(Object body) {
        delegate.setBody(body);
        return this;
    }
}
