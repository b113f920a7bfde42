package app.core2

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue

/**
 * Значения темы и настроек для разметки прогресса загрузки и проверки обновлений.
 */
object AttrResolver {

    /** Акцентный цвет текущей темы. */
    fun resolveColor(context: Context): Int {
        val value = TypedValue()
        // With resolveRefs true, attribute references are followed to the final value, so data
        // holds the colour itself.
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)
        return value.data
    }

    fun putString(preferences: SharedPreferences, key: String, value: String) {
        // apply writes in the background and reports no failure to the caller.
        preferences.edit().putString(key, value).apply()
    }
}
