package app.http;

import http.core.param.RequestSpec;

/**
 * Builder for requests whose params travel in the body.
 */
@SuppressWarnings("unchecked")
public class BodyRequestBuilder<P extends RequestSpec, R extends BodyRequestBuilder<P, R>> extends RequestBuilder<P, R> {

    public BodyRequestBuilder(P spec) {
        super(spec);
    }

    public R addParamValue(String key, Object value) {
        delegate.add(key, value);
        return (R) this;
    }
}
