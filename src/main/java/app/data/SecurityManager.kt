package app.data

import android.content.Context
import androidx.biometric.BiometricManager
import app.cache.di.PrefsStore

/**
 * Настройки безопасности приложения (PIN, отпечаток) в хранилище настроек.
 */
class SecurityManager(val prefs: PrefsStore, private val context: Context) {

    /** PIN задан */
    fun isPasswordSet(): Boolean = prefs.sharedPreferences.contains("pin")

    /** Вход по PIN включён */
    fun isPinEnterEnabled(): Boolean = isPasswordSet() && prefs.getBoolean("answer_pin_for_enter", false)

    /** На устройстве можно войти по отпечатку */
    fun isBiometricAvailable(): Boolean =
        BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
}
