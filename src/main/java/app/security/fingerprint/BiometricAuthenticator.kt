/*
 * Starts biometric authentication for a fragment and reports the outcome through its own
 * AuthenticationCallback interface. The caller's callback is wrapped in ForwardingAuthCallback,
 * which passes on only success and cancellation and then disposes the pending permission
 * subscription. On Android P and later a BiometricPrompt is shown. On earlier versions the
 * fingerprint permission is requested, and once it is granted CipherInitAction sets up a key and
 * cipher on FingerprintAuthManager and starts the scanner.
 */
package app.security.fingerprint

import android.Manifest
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.di.providers.ResourcesProvider
import app.permission.PermissionObserver
import app.permission.PermissionResult
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.telvolin.twomem.R

class BiometricAuthenticator(
    private val permissionRequester: PermissionObserver,
    val biometricManager: FingerprintAuthManager,
    private val resourcesProvider: ResourcesProvider
) {
    /**
     * AuthenticationCallbackAdapter posts its callbacks through this main-looper Handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts as an empty Disposable, so ForwardingAuthCallback can dispose it even on the
     * BiometricPrompt path, where no permission request is made.
     */
    var disposable: Disposable = Disposables.empty()
    /**
     * Set only on the Android P and later path; it keeps the last prompt created.
     */
    var biometricPrompt: BiometricPrompt? = null

    /**
     * Просит приложить палец: системный диалог с Android P, на старых версиях — сканер через [FingerprintAuthManager].
     */
    fun authenticate(fragment: Fragment, callback: AuthenticationCallback) {
        val forwardingCallback = ForwardingAuthCallback(this, callback)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            biometricPrompt = BiometricPrompt(
                fragment,
                ContextCompat.getMainExecutor(fragment.requireContext()),
                AuthenticationCallbackAdapter(this, forwardingCallback)
            ).apply {
                authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(resourcesProvider.getString(R.string.fingerprint_title))
                        .setNegativeButtonText(resourcesProvider.getString(R.string.pin_use_code))
                        .build()
                )
            }
        } else {
            // A denied permission completes without any callback to the caller. Errors in the
            // chain, including RuntimeExceptions from CipherInitAction, are only logged by
            // ErrorLogConsumer.
            disposable = permissionRequester.requestPermission(Manifest.permission.USE_FINGERPRINT)
                .map { PermissionResult.fromFlags(it) }
                .flatMapCompletable(PermissionResultMapper(this, forwardingCallback))
                .subscribe(NoOpAction, ErrorLogConsumer)
        }
    }

    /**
     * Through ForwardingAuthCallback, onAuthenticationError and onAuthenticationFailed never reach
     * the caller's implementation.
     */
    interface AuthenticationCallback {
        fun onAuthenticationError(errorCode: Int, errString: CharSequence)

        fun onAuthenticationSucceeded()

        fun onAuthenticationFailed()

        fun onCancelled()
    }
}
