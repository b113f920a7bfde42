/*
 * Reads a stored string under a fixed key and returns the default when storage has none; the
 * passed value is ignored.
 */
package app.settings

import app.cache.factory.PreferenceTracker

class StringSettingLookup(
    private val storage: PreferenceTracker,
    private val key: String,
    private val defaultValue: String
) : (String) -> String {

    override fun invoke(value: String): String {
        return storage.getValue(key, String::class.java) ?: defaultValue
    }
}
