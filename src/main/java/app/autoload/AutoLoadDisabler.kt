/*
 * Switches auto-load off by clearing only the enabled flag, changing the settings in place.
 */
package app.autoload

import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Структура, выполняющая отключение автозагрузки
 */
object AutoLoadDisabler : (AutoLoadSettings) -> Unit {

    override fun invoke(settings: AutoLoadSettings) {
        settings.enabled = false
    }
}
