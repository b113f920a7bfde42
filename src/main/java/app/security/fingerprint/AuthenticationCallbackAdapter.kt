/*
 * Passes BiometricPrompt callbacks on to the app's AuthenticationCallback, posting each one to the
 * authenticator's main-looper Handler. The AuthenticationResult is dropped, since only success is
 * signalled.
 */
package app.security.fingerprint

import androidx.biometric.BiometricPrompt

class AuthenticationCallbackAdapter(
    private val authenticator: BiometricAuthenticator,
    val callback: BiometricAuthenticator.AuthenticationCallback
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        authenticator.mainHandler.post {
            callback.onAuthenticationError(errorCode, errString)
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        authenticator.mainHandler.post {
            callback.onAuthenticationSucceeded()
        }
    }

    /**
     * A single failed match is reported to the callback as onCancelled, through
     * CallbackCancelRunnable, not as onAuthenticationFailed.
     */
    override fun onAuthenticationFailed() {
        authenticator.mainHandler.post(CallbackCancelRunnable(this))
    }
}
