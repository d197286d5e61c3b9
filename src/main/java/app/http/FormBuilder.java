/*
 * Fluent form-request builder over a FormSpec: each method forwards to a RequestBuilder helper and
 * returns this builder so calls chain, with setFormMap going through setQueryParams,
 * setNonNullFormMap through setQueryMap and addEncodedField through addFormField.
 */
package app.http;

import http.core.param.FormSpec;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FormBuilder extends RequestBuilder<FormSpec, FormBuilder> {

    public FormBuilder(FormSpec spec) {
        super(spec);
    }

    public FormBuilder setFormMap(Map<String, ?> map) {
        return setQueryParams(map);
    }

    public FormBuilder setNonNullFormMap(@NotNull Map<String, ?> params) {
        return setQueryMap(params);
    }

    /**
     * When condition is false the spec is left untouched and the builder is returned unchanged.
     */
    public FormBuilder addFieldIf(String key, Object value, boolean condition) {
        if (condition) {
            setParam(key, value);
        }
        return this;
    }

    public FormBuilder addField(String key, Object value) {
        return setParam(key, value);
    }

    public FormBuilder addEncodedField(String key, Object value) {
        return addFormField(key, value);
    }
}
