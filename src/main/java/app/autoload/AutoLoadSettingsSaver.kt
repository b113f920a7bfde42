package app.autoload

import io.reactivex.functions.Consumer
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Enables auto load and stores the settings once anything is chosen to be loaded.
 * The load start times of videos and images are reset to now.
 *
 * @see AutoLoadRepository
 */
fun AutoLoadSettingsSaver(interactor: AutoLoadDependencies): Consumer<Any> = Consumer { payload ->
    (payload as AutoLoadSettings).run {
        // With nothing chosen, the payload is neither enabled nor saved. A payload that is not
        // AutoLoadSettings throws on the cast.
        if (withContacts || withVideos || withImages) {
            enabled = true
            // Both start times are reset to now in seconds before the settings are saved.
            interactor.autoLoadRepository.apply {
                saveVideosLoadSince(System.currentTimeMillis() / 1000)
                saveImagesLoadSince(System.currentTimeMillis() / 1000)
                saveSettings(this@run)
            }
        }
    }
}
