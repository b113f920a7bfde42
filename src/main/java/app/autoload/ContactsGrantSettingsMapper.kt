package app.autoload

import app.permission.PermissionResult
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Maps any permission result to the given settings.
 */
fun ContactsGrantSettingsMapper(settings: AutoLoadSettings): Function<PermissionResult, Single<AutoLoadSettings>> =
    Function { Single.just(settings) }
