package app.autoload

import android.Manifest
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Requests the contacts permission, records its result in the settings and then emits the settings.
 */
fun RequestContactsPermissionMapper(interactor: AutoLoadDependencies):
        Function<AutoLoadSettings, Single<AutoLoadSettings>> = Function { settings ->
    interactor.permissionRequester.requestPermission(Manifest.permission.READ_CONTACTS)
        .doOnSuccess(PermissionResultConsumer(ContactsWriteHandler(settings)))
        .flatMapSingle(VideoGrantSettingsMapper(settings))
}
