package app.autoload

import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Структура, переводящая один флаг в структуре AutoLoadSettings
 */
class VideosFlagSetter(private val enabled: Boolean) : (AutoLoadSettings) -> Unit {

    /**
     * Sets only withVideos. enabled and the other flags are left untouched.
     */
    override fun invoke(settings: AutoLoadSettings) {
        settings.withVideos = enabled
    }
}
