package app.media.album.show

import app.access.settings.list.AccessSettingsModel
import app.core.api.services.SharingEndpoints
import app.di.providers.Optional
import app.settings.data.AccessSettingsEntity
import app.settings.data.ShareRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Доступ по ссылке: ссылка создаётся или удаляется на сервере, затем сохраняется или удаляется в БД.
 */
class ShareUseCase(private val sharingEndpoints: SharingEndpoints, private val shareRepository: ShareRepository) {

    /** Включает доступ по ссылке; сохранённая ссылка */
    fun process(model: AccessSettingsModel): Single<Optional<AccessSettingsEntity>> =
        sharingEndpoints.createLink(model.id, model.type)
            .map { link ->
                AccessSettingsEntity(model.id, link.link, link.expiredAt, model.type)
                    .also(shareRepository::save)
                    .let { Optional(it) }
            }
            .subscribeOn(Schedulers.io())

    /** Выключает доступ по ссылке; ссылки больше нет */
    fun deleteLink(model: AccessSettingsModel): Single<Optional<AccessSettingsEntity>> =
        sharingEndpoints.deleteLink(model.id, model.type)
            .andThen(Single.fromCallable {
                // The local record is removed only after the server deletion completes, so a
                // failed server call leaves the stored link in place.
                shareRepository.delete(model.id)
                // An empty Optional tells the caller that no link exists any more.
                Optional<AccessSettingsEntity>()
            })
            .subscribeOn(Schedulers.io())
}
