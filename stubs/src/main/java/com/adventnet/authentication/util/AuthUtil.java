/* Stand-in for the framework's sign-in utility: the credential bound to the current thread. */
package com.adventnet.authentication.util;

import com.adventnet.authentication.Credential;

/**
 * Holds the credential of the user each thread works for.
 */
public final class AuthUtil {

    private static final ThreadLocal CREDENTIAL = new ThreadLocal();

    private AuthUtil() {
    }

    /**
     * Returns the current thread's credential, or null.
     */
    public static Credential getUserCredential() {
        return (Credential) CREDENTIAL.get();
    }

    /**
     * Binds the credential (null to clear it) to the current thread.
     */
    public static void setUserCredential(Credential credential) {
        CREDENTIAL.set(credential);
    }
}
