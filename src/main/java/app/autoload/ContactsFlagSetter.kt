package app.autoload

import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Sets the contacts flag on the given settings to a fixed value.
 */
class ContactsFlagSetter(private val enabled: Boolean) : (AutoLoadSettings) -> Unit {
    override fun invoke(s: AutoLoadSettings) {
        s.withContacts = enabled
    }
}
