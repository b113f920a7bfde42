package app.autoload

import app.permission.PermissionResult
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Records in the given settings whether the contacts permission was granted.
 */
fun ContactsGrantStateWriter(settings: AutoLoadSettings): (PermissionResult) -> Unit = {
    settings.withContacts = it == PermissionResult.GRANTED
}
