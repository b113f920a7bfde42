/*
 * Maps auto-load settings to a string resource id: the enabled hint when the settings report
 * enabled, otherwise the disabled hint.
 */
package app.settings

import io.reactivex.functions.Function
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

object AutoLoadStatusMapper : Function<AutoLoadSettings, Int> {

    override fun apply(settings: AutoLoadSettings): Int {
        return if (settings.isEnabled()) R.string.enabled_hint else R.string.disabled_hint
    }
}
