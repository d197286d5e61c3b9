// Stand-in for the form request of the app's outside HTTP library (see RequestSpec): the params as a
// url-encoded form.
package http.core.param;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FormSpec extends RequestSpec {

    public FormSpec(String url, String method) {
        super(url, method);
    }

    @Override
    protected RequestBody buildBody() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return form.build();
    }
}
