/*
 * Combines two flags into the presenter's formatted hint text. The enabled hint appears only when
 * both the PIN flag and the answer flag are true.
 */
package app.settings

import io.reactivex.functions.BiFunction
import ru.telvolin.twomem.R

class PinHintMapper(private val presenter: SettingsPresenter) : BiFunction<Boolean, Boolean, String> {

    override fun apply(pin: Boolean, answer: Boolean): String {
        return presenter.getFormattedString(
            if (pin && answer) {
                R.string.enabled_hint
            } else {
                R.string.disabled_hint
            }
        )
    }
}
