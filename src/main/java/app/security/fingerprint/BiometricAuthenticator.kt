package app.security.fingerprint

import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricPrompt
import app.di.providers.ResourcesProvider
import app.permission.PermissionObserver
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class BiometricAuthenticator(
    private val permissionRequester: PermissionObserver,
    val biometricManager: FingerprintAuthManager,
    private val resourcesProvider: ResourcesProvider
) {
    val mainHandler = Handler(Looper.getMainLooper())
    var disposable: Disposable = Disposables.empty()
    var biometricPrompt: BiometricPrompt? = null

    interface AuthenticationCallback {
        fun onAuthenticationError(errorCode: Int, errString: CharSequence)

        fun onAuthenticationSucceeded()

        fun onAuthenticationFailed()

        fun onCancelled()
    }
}
