package app.autoload

import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

object DisableAutoLoadAction : (AutoLoadSettings) -> Unit {

    override fun invoke(settings: AutoLoadSettings) {
        settings.setEnabled(false)
    }
}
