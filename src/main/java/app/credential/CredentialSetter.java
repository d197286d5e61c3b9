package app.credential;

import java.util.function.Supplier;

import app.sdk.core.auth.RequestContext;

/**
 * Binds the basic credentials to the given key and context and supplies them.
 */
public final class CredentialSetter implements Supplier {

    public final BasicCredentials credentials;
    public final String key;
    public final RequestContext context;

    public CredentialSetter(BasicCredentials credentials, String key, RequestContext context) {
        this.credentials = credentials;
        this.key = key;
        this.context = context;
    }

    @Override
    public final Object get() {
        // Binding repeats on every get() call with the stored key and context; the same
        // credentials object is always returned.
        this.credentials.bind(this.key, this.context);
        return this.credentials;
    }
}
