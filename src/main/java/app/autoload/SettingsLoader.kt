package app.autoload

import app.cache.factory.PreferenceTracker
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Obtains the stored [AutoLoadSettings] value, or the default value when nothing is stored.
 */
fun SettingsLoader(storage: PreferenceTracker, key: String, defaultValue: AutoLoadSettings): (String) -> AutoLoadSettings =
    { storage.getValue(key, AutoLoadSettings::class.java) ?: defaultValue }
