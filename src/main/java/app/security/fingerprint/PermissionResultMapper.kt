package app.security.fingerprint

import app.permission.PermissionResult

class PermissionResultMapper(
    val authenticator: BiometricAuthenticator,
    val callback: ForwardingAuthCallback
) : t0.a.f0.n<PermissionResult, Any> {
    override fun apply(permissionResult: PermissionResult): Any {
        return if (permissionResult == PermissionResult.GRANTED) {
            t0.a.c.c(
                CipherInitAction(this)
            )
        } else {
            t0.a.g0.e.a.d_2.c_3
        }
    }
}
