/*
 * Defers activation of a shared credentials object: each get() activates it with the stored
 * context, then returns that same instance.
 */
package app.credential;

import java.util.function.Supplier;

import app.sdk.core.auth.RequestContext;

/**
 * Activates the global credentials with the given context and supplies them.
 */
public final class CredentialActivator implements Supplier {

    public final GlobalCredentials credentials;
    public final RequestContext context;

    public CredentialActivator(GlobalCredentials credentials, RequestContext context) {
        this.credentials = credentials;
        this.context = context;
    }

    @Override
    public final Object get() {
        // Activation runs on every call, not once, so repeated get() calls repeat it.
        this.credentials.activate(this.context);
        return this.credentials;
    }
}
