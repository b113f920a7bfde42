package theme

import android.content.Context
import app.debug.ConfigPrefs
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.features.more.chooseTheme.ThemeMode

/**
 * Выбранная тема: хранится в настройках "config" рядом с "isLightTheme", который App читает при старте.
 */
class ThemeStore(private val context: Context) {

    private val preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    /**
     * Seeded once at construction; later values come only through setThemeMode.
     */
    private val mode = BehaviorSubject.createDefault(storedMode())

    fun themeMode(): Observable<ThemeMode> = mode.hide()

    fun setThemeMode(themeMode: ThemeMode) {
        preferences.edit().putString(KEY, themeMode.name).apply()
        // Kept in step so App's start-up read matches the chosen mode.
        ConfigPrefs.saveBoolean(context, themeMode != ThemeMode.DARK, "isLightTheme")
        mode.onNext(themeMode)
    }

    /**
     * With no stored name, this falls back to isLightTheme (default true, giving LIGHT). valueOf
     * throws on an unknown stored name.
     */
    private fun storedMode(): ThemeMode = preferences.getString(KEY, null)?.let { ThemeMode.valueOf(it) }
        ?: if (ConfigPrefs.loadBoolean(context, "isLightTheme", true)) ThemeMode.LIGHT else ThemeMode.DARK

    private companion object {
        const val KEY = "themeMode"
    }
}
