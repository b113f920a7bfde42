package app.autoload

import io.reactivex.functions.Function
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Turns off the parts of the settings whose permissions are not granted at the moment.
 */
fun WithPermissionsMapper(viewModel: AutoLoadViewModel): Function<AutoLoadSettings, AutoLoadSettings> =
    Function { settings ->
        val hasMediaPermission = viewModel.getPermissionChecker().hasMediaPermission()
        val hasContactsPermission = viewModel.getPermissionChecker().hasContactsPermission()
        settings.copy(
            withContacts = settings.withContacts && hasContactsPermission,
            withImages = settings.withImages && hasMediaPermission,
            withVideos = settings.withVideos && hasMediaPermission
        )
    }
