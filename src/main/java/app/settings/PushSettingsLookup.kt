/*
 * Reads stored push settings under the key given at construction and returns the default when
 * storage yields null.
 */
package app.settings

import app.cache.factory.PreferenceTracker
import ru.telvolin.twomem.features.more.push.PushSettings

class PushSettingsLookup(
    private val storage: PreferenceTracker,
    private val key: String,
    private val defaultValue: PushSettings
) : (String) -> PushSettings {

    /**
     * The string argument is ignored.
     */
    override fun invoke(value: String): PushSettings {
        return storage.getValue(key, PushSettings::class.java) ?: defaultValue
    }
}
