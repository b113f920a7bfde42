/*
 * Passes only success and cancellation on to the wrapped callback, then disposes the
 * authenticator's permission subscription. The wrapped callback is called before the dispose.
 * Errors and failed attempts are dropped by empty bodies.
 */
package app.security.fingerprint

class ForwardingAuthCallback(
    private val authenticator: BiometricAuthenticator,
    private val callback: BiometricAuthenticator.AuthenticationCallback
) : BiometricAuthenticator.AuthenticationCallback {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    }

    override fun onAuthenticationSucceeded() {
        callback.onAuthenticationSucceeded()
        authenticator.disposable.dispose()
    }

    override fun onCancelled() {
        callback.onCancelled()
        authenticator.disposable.dispose()
    }

    override fun onAuthenticationFailed() {
    }
}
