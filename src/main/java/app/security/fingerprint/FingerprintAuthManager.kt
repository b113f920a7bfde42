/*
 * Holds the state for a fingerprint session: a manager for the given context, a key store, cipher
 * and crypto object that start null, a cancellation signal, and a no-op callback until replaced.
 */
package app.security.fingerprint

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import java.security.KeyStore
import java.util.UUID
import javax.crypto.Cipher

@TargetApi(Build.VERSION_CODES.M)
class FingerprintAuthManager(
  private val context: Context
) {

  val fingerprintManagerCompat = FingerprintManagerCompat.from(context)

  var keyStore: KeyStore? = null
  var cipher: Cipher? = null
  var cryptoObject: FingerprintManagerCompat.CryptoObject? = null
  var cancellationSignal = CancellationSignal()

  var startOldAuthListener: () -> Unit = {}

  companion object {
    /**
     * Created once when the companion is first loaded, so every instance shares it for the life of
     * the process.
     */
    val sessionUuid = UUID.randomUUID().toString()
  }
}
