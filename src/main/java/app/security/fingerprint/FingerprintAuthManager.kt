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

  private val fingerprintManagerCompat = FingerprintManagerCompat.from(context)

  private var keyStore: KeyStore? = null
  private var cipher: Cipher? = null
  private var cryptoObject: FingerprintManagerCompat.CryptoObject? = null
  private var cancellationSignal = CancellationSignal()

  var startOldAuthListener: () -> Unit = {}

  private companion object {
    val sessionUuid = UUID.randomUUID().toString()
  }
}
