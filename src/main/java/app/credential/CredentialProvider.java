/*
 * Chooses and loads a credentials implementation from a type string fixed at construction;
 * getCredentials() builds a fresh object on each call and loads it before returning.
 */
package app.credential;

import java.util.Locale;

import app.sdk.core.auth.exception.CredentialException;
import app.sdk.core.auth.util.StringUtil;

/**
 * Provides credentials of the configured type ("basic" or "global").
 */
public class CredentialProvider implements CredentialSource {

    private final String type;

    public CredentialProvider(final String type) {
        // Lower-casing with the root locale makes matching case-insensitive, so "GLOBAL" matches;
        // a null type throws here.
        this.type = type.toLowerCase(Locale.ROOT);
    }

    public static CredentialProvider basic() {
        return new CredentialProvider("basic");
    }

    public static CredentialProvider global() {
        return new CredentialProvider("global");
    }

    @Override
    public Credentials getCredentials() {
        if (StringUtil.isEmpty(this.type)) {
            throw new CredentialException("credential type is empty");
        }
        // Prefix matching accepts values such as "basic-auth", and "basic" is checked before
        // "global".
        if (this.type.startsWith("basic")) {
            final BaseCredentials<BasicCredentials> credentials = new BasicCredentials();
            credentials.load();
            return credentials;
        }
        if (!this.type.startsWith("global")) {
            throw new CredentialException("unsupported credential type: " + this.type);
        }
        final BaseCredentials<GlobalCredentials> credentials = new GlobalCredentials();
        credentials.load();
        return credentials;
    }
}
