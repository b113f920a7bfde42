/*
 * Runs on the pre-P fingerprint path after the permission is granted. It creates an AES key in the
 * Android keystore, builds a matching cipher and initialises it with that key. If that works, it
 * starts fingerprint scanning with the cipher as the crypto object. All results are written into
 * the authenticator's FingerprintAuthManager: keyStore, cipher, cryptoObject and
 * cancellationSignal. The key alias is FingerprintAuthManager.sessionUuid, used both to generate
 * and to load the key.
 */
package app.security.fingerprint

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import io.reactivex.functions.Action
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import timber.log.Timber

class CipherInitAction(
    private val initializer: PermissionResultMapper
) : Action {
    override fun run() {
        // run brings the mapper's authenticator and callback into scope for the whole body.
        initializer.run {
            val biometricManager = authenticator.biometricManager

            // Only KeyStoreException is caught in this block, and it is just logged before going
            // on to the cipher setup. Other exceptions, such as those from KeyGenerator, leave run
            // and reach the error consumer.
            try {
                biometricManager.keyStore = KeyStore.getInstance("AndroidKeyStore")
                // The Android keystore takes no input stream, so load(null) is the call that
                // prepares it.
                biometricManager.keyStore?.load(null)

                val keyGenerator: KeyGenerator =
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                                             "AndroidKeyStore")

                // The key serves both encryption and decryption with CBC and PKCS7 padding. It
                // also requires user authentication, which ties its use to the fingerprint crypto
                // object.
                keyGenerator.init(
                    KeyGenParameterSpec.Builder(FingerprintAuthManager.sessionUuid,
                                                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build()
                )
                keyGenerator.generateKey()
            } catch (e: KeyStoreException) {
                Timber.e(e)
            }

            try {
                // The transformation must match the key's settings, for example
                // AES/CBC/PKCS7Padding, or init on that key fails.
                biometricManager.cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: NoSuchPaddingException) {
                throw RuntimeException("Failed to init Cipher", e)
            }

            var keyInvalidated: Boolean

            // The keystore is loaded again and the key is fetched by the same alias used to
            // generate it.
            try {
                biometricManager.keyStore?.load(null)
                val key = biometricManager.keyStore?.getKey(FingerprintAuthManager.sessionUuid,
                                                          null) as SecretKey
                // Initialising for encryption is the step that throws
                // KeyPermanentlyInvalidatedException when the key is no longer usable.
                biometricManager.cipher?.init(Cipher.ENCRYPT_MODE, key)
                // If the cipher is initialized successfully, then the key is not invalidated.
                keyInvalidated = false
            } catch (e: KeyPermanentlyInvalidatedException) {
                // This catch comes before InvalidKeyException, its superclass, so an invalidated
                // key sets the flag instead of throwing.
                keyInvalidated = true
            } catch (e: KeyStoreException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: CertificateException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: UnrecoverableKeyException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: IOException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: InvalidKeyException) {
                throw RuntimeException("Failed to init Cipher", e)
            }
            // With an invalidated key nothing starts and no callback is made, so the caller is not
            // notified.
            if (!keyInvalidated) {
                biometricManager.cipher?.let {
                    biometricManager.cryptoObject = FingerprintManagerCompat.CryptoObject(it)
                    // A new CancellationSignal replaces any earlier one on the manager before the
                    // scan starts.
                    val cancel = CancellationSignal()
                    biometricManager.cancellationSignal = cancel
                    // Results of the scan go to AuthCallbackAdapter along with the forwarding
                    // callback.
                    biometricManager.fingerprintManagerCompat.authenticate(biometricManager.cryptoObject,
                                                                0, /* flags */
                                                                cancel,
                                                                AuthCallbackAdapter(biometricManager, callback),
                                                                null /* handler */)
                    biometricManager.startOldAuthListener()
                }
            }
        }
    }
}
