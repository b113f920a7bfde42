/*
 * Runnable that calls onCancelled on the adapter's callback. The adapter posts it when
 * BiometricPrompt reports a failed match.
 */
package app.security.fingerprint

class CallbackCancelRunnable(
    private val adapter: AuthenticationCallbackAdapter
) : Runnable {
    override fun run() {
        adapter.callback.onCancelled()
    }
}
