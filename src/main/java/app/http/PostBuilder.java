/*
 * RequestBuilder over a plain RequestSpec, with PostBuilder as its own self type.
 */
package app.http;

import http.core.param.RequestSpec;

public class PostBuilder extends RequestBuilder<RequestSpec, PostBuilder> {

    public PostBuilder(RequestSpec spec) {
        super(spec);
    }
}
