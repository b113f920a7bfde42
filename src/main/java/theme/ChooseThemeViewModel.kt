package theme

import androidx.appcompat.app.AppCompatDelegate
import app.ui.base.BaseFragment2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.features.more.chooseTheme.ThemeMode

/** Выбор темы: хранит выбранную тему и сразу включает её в приложении. */
class ChooseThemeViewModel(val themeStore: ThemeStore, private val app: App) : BaseFragment2() {

    fun <T> observeOnMain(observable: Observable<T>): Observable<T> = observable.observeOn(AndroidSchedulers.mainThread())

    fun updateAppTheme(mode: ThemeMode) {
        // The mode is stored before it is applied.
        themeStore.setThemeMode(mode)
        // The light flag is true for every mode except DARK, matching isLightTheme in ThemeStore.
        app.updateNightMode(mode != ThemeMode.DARK)
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
    }
}
