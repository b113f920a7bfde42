package app.autoload

import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Only clears the enabled flag; other settings stay as they are.
 */
object DisableAutoLoadAction : (AutoLoadSettings) -> Unit {

    override fun invoke(settings: AutoLoadSettings) {
        settings.enabled = false
    }
}
