/*
 * Reads stored auto-load settings under the key given at construction and falls back to the
 * supplied default when storage returns null.
 */
package app.settings

import app.cache.factory.PreferenceTracker
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

class AutoLoadSettingsLookup(
    private val storage: PreferenceTracker,
    private val key: String,
    private val defaultValue: AutoLoadSettings
) : (String) -> AutoLoadSettings {

    /**
     * The string argument is ignored, so only the constructor key is read.
     */
    override fun invoke(value: String): AutoLoadSettings {
        return storage.getValue(key, AutoLoadSettings::class.java) ?: defaultValue
    }
}
