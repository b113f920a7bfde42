/*
 * Turns a permission result into the Completable to run. GRANTED yields a Completable that runs
 * CipherInitAction with this mapper's authenticator and callback. Any other result completes at
 * once and does no work.
 */
package app.security.fingerprint

import app.permission.PermissionResult
import io.reactivex.Completable
import io.reactivex.functions.Function

class PermissionResultMapper(
    val authenticator: BiometricAuthenticator,
    val callback: ForwardingAuthCallback
) : Function<PermissionResult, Completable> {
    override fun apply(permissionResult: PermissionResult): Completable {
        return if (permissionResult == PermissionResult.GRANTED) {
            Completable.fromAction(
                CipherInitAction(this)
            )
        } else {
            Completable.complete()
        }
    }
}
