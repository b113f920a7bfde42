/*
 * Sets withImages on the given settings in place to the constructor's value.
 */
package app.autoload

import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

class ImagesFlagSetter(private val enabled: Boolean) : (AutoLoadSettings) -> Unit {

    override fun invoke(settings: AutoLoadSettings) {
        settings.withImages = enabled
    }
}
