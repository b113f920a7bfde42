/*
 * Checks both permissions on every call and returns a new copy, so the settings passed in are left
 * as they are.
 */
package app.autoload

import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Turns off the parts of the settings whose permissions are not granted at the moment.
 */
fun WithPermissionsMapper(viewModel: AutoLoadViewModel): Function<AutoLoadSettings, AutoLoadSettings> =
    Function { settings ->
        val hasMediaPermission = viewModel.permissionRequester.isGranted(READ_EXTERNAL_STORAGE)
        val hasContactsPermission = viewModel.permissionRequester.isGranted(READ_CONTACTS)
        // Images and videos share the storage permission. With both on and storage denied, both
        // become false, while contacts keeps its own value.
        settings.copy(
            withContacts = settings.withContacts && hasContactsPermission,
            withImages = settings.withImages && hasMediaPermission,
            withVideos = settings.withVideos && hasMediaPermission
        )
    }
