/*
 * Stores values in the given SharedPreferences: objects as JSON strings through a Moshi adapter
 * built for the passed class, primitives through the typed getters and setters. Every write uses
 * apply, so it shows in memory at once and reaches disk later. A null object or value removes its
 * key.
 */
package app.cache.di

import android.content.SharedPreferences
import com.squareup.moshi.Moshi

class PrefsStore(val sharedPreferences: SharedPreferences, private val moshi: Moshi) {
	fun <T> getObject(key: String, type: Class<T>): T? {
		// An absent key returns null before any Moshi adapter is built.
		val json = sharedPreferences.getString(key, null) ?: return null
		val adapter = moshi.adapter(type)
		return adapter.fromJson(json)
	}

	fun <T> putObject(key: String, value: T?, type: Class<T>) {
		if (value == null) {
			this.sharedPreferences.edit().remove(key).apply()
			return
		}
		val adapter = moshi.adapter(type)
		this.sharedPreferences.edit().putString(key, adapter.toJson(value)).apply()
	}

	fun remove(key: String) {
		sharedPreferences.edit().remove(key).apply()
	}

	@Suppress("UNCHECKED_CAST")
	fun <T : Any> getOrDefault(key: String, defaultValue: T): T {
		// The default's runtime type picks the getter. For example, a default of 5 reads with
		// getInt, and a Double default throws.
		return when (defaultValue) {
			is Boolean -> sharedPreferences.getBoolean(key, defaultValue)
			is String -> sharedPreferences.getString(key, defaultValue)
			is Long -> sharedPreferences.getLong(key, defaultValue)
			is Float -> sharedPreferences.getFloat(key, defaultValue)
			is Int -> sharedPreferences.getInt(key, defaultValue)
			else -> throw IllegalArgumentException(defaultValue::class.java.simpleName + " is not primitive")
		} as T
	}

	fun getBoolean(key: String, default: Boolean): Boolean {
		return sharedPreferences.getBoolean(key, default)
	}

	fun putBoolean(key: String, value: Boolean) {
		this.sharedPreferences.edit().putBoolean(key, value).apply()
	}

	fun putValue(key: String, value: Any?): Boolean {
		// Unsupported types such as Double write nothing and return false. Null removes the key
		// and returns true.
		when (value) {
			null -> remove(key)
			is Boolean -> sharedPreferences.edit().putBoolean(key, value).apply()
			is String -> sharedPreferences.edit().putString(key, value).apply()
			is Long -> sharedPreferences.edit().putLong(key, value).apply()
			is Float -> sharedPreferences.edit().putFloat(key, value).apply()
			is Int -> sharedPreferences.edit().putInt(key, value).apply()
			else -> return false
		}
		return true
	}
}
