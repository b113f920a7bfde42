/*
 * Turns two flags into the presenter's formatted enabled or disabled plural text. It reports
 * enabled only when push settings and notifications are both on, so true with false gives the
 * disabled text.
 */
package app.settings

import io.reactivex.functions.BiFunction
import ru.telvolin.twomem.R

class PushStatusMapper(private val presenter: SettingsPresenter)
    : BiFunction<Boolean, Boolean, String> {

    override fun apply(isPushSettings: Boolean, isNotifications: Boolean): String {
        return presenter.getFormattedString(
            if (isPushSettings && isNotifications) {
                R.string.enabled_many
            } else {
                R.string.disabled_many
            }
        )
    }
}
