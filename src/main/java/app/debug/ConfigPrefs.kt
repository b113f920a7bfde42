/*
 * Reads and writes booleans in the private "config" preferences file, the same file the spinner
 * and theme listeners write to.
 */
package app.debug

import android.content.Context
import android.content.SharedPreferences

object ConfigPrefs {
    private fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("config", Context.MODE_PRIVATE)

    fun loadBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        val prefs = getPrefs(context)
        return prefs.getBoolean(key, defaultValue)
    }

    /**
     * The value comes before the key here, unlike in loadBoolean.
     */
    fun saveBoolean(context: Context, isTerminal: Boolean, key: String) {
        val prefs = getPrefs(context)
        prefs.edit().putBoolean(key, isTerminal).apply()
    }
}
