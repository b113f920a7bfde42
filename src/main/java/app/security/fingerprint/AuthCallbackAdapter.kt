/*
 * Adapts FingerprintManagerCompat callbacks to a BiometricAuthenticator.AuthenticationCallback.
 * Errors pass their code and message through, success drops the result object, and a failed
 * attempt is reported as onCancelled.
 */
package app.security.fingerprint

import androidx.core.hardware.fingerprint.FingerprintManagerCompat

class AuthCallbackAdapter(
  fingerprintAuthManager: FingerprintAuthManager,
  private val callback: BiometricAuthenticator.AuthenticationCallback
) : FingerprintManagerCompat.AuthenticationCallback() {

  override fun onAuthenticationError(
    errMsgId: Int,
    errString: CharSequence
  ) {
    callback.onAuthenticationError(errMsgId, errString)
  }

  override fun onAuthenticationSucceeded(
    result: FingerprintManagerCompat.AuthenticationResult?
  ) {
    callback.onAuthenticationSucceeded()
  }

  override fun onAuthenticationFailed() {
    callback.onCancelled()
  }

}
