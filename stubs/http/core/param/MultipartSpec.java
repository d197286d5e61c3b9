// Stand-in for the multipart request of the app's outside HTTP library (see RequestSpec): the params as
// form-data fields plus the added parts; a body set with setBody (a RequestBody) is sent as it is.
package http.core.param;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartSpec extends RequestSpec {
    private final List<RequestBody> parts = new ArrayList<>();

    public MultipartSpec(String url, String method) {
        super(url, method);
    }

    public void addPart(RequestBody part) {
        parts.add(part);
    }

    public void setBody(Object body) {
        setEntity(body);
    }

    @Override
    protected RequestBody buildBody() {
        if (entity instanceof RequestBody) {
            return (RequestBody) entity;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        for (RequestBody part : parts) {
            builder.addPart(part);
        }
        return builder.build();
    }
}
