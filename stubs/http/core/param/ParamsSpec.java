// Stand-in for the JSON-body request of the app's outside HTTP library (see RequestSpec): the body is
// the JSON of the params, or the entity (a JsonObject, a bean, or text) when one is set.
package http.core.param;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParamsSpec extends RequestSpec {
    private boolean text;

    public ParamsSpec(String url, String method) {
        super(url, method);
    }

    public void setJsonBody(JsonObject body) {
        setEntity(body);
    }

    public void setTextBody(String body) {
        setEntity(body);
        text = true;
    }

    public void addPair(String key, String value) {
        putParam(key, value);
    }

    public void setQuery(Map<String, ?> map) {
        setQueryMap(map);
    }

    @Override
    protected RequestBody buildBody() {
        if (text) {
            return RequestBody.create((String) entity, MediaType.parse("text/plain; charset=utf-8"));
        }
        return RequestBody.create(new Gson().toJson(entity != null ? entity : params),
                MediaType.parse("application/json; charset=utf-8"));
    }
}
