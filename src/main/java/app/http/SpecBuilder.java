/*
 * RequestBuilder over a plain RequestSpec, with SpecBuilder as its own self type.
 */
package app.http;

import http.core.param.RequestSpec;

public class SpecBuilder extends RequestBuilder<RequestSpec, SpecBuilder> {

    public SpecBuilder(RequestSpec spec) {
        super(spec);
    }
}
