/*
 * Configures a ParamsSpec: a JSON object, plain text, string pairs or object-valued parameters are
 * each forwarded to the spec, and every method returns this builder for chaining. addParams hands
 * its map to the spec's setQuery.
 */
package app.http;

import http.core.param.ParamsSpec;

import com.google.gson.JsonObject;

import java.util.Map;

public class ParamsBuilder extends BodyRequestBuilder<ParamsSpec, ParamsBuilder> {

    public ParamsBuilder(ParamsSpec spec) {
        super(spec);
    }

    public ParamsBuilder setJsonBody(JsonObject body) {
        delegate.setJsonBody(body);
        return this;
    }

    public ParamsBuilder setTextBody(String text) {
        delegate.setTextBody(text);
        return this;
    }

    public ParamsBuilder addPair(String key, String value) {
        delegate.addPair(key, value);
        return this;
    }

    /**
     * When condition is false nothing is added.
     */
    public ParamsBuilder addParamIf(String key, Object value, boolean condition) {
        if (condition) {
            delegate.add(key, value);
        }
        return this;
    }

    public ParamsBuilder addBodyParam(String key, Object value) {
        delegate.add(key, value);
        return this;
    }

    public ParamsBuilder addParams(Map<String, ?> params) {
        delegate.setQuery(params);
        return this;
    }
}
