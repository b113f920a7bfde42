/*
 * Deferred lookup of a share record by id that drops records whose expiry has passed, deleting
 * them as they are dropped.
 */
package app.settings.data

import io.reactivex.Maybe
import java.util.concurrent.Callable

class ObserveAccessCallable(
    val repository: ShareRepository,
    val id: String?
) : Callable<Maybe<AccessSettingsEntity>> {

    override fun call(): Maybe<AccessSettingsEntity> =
        when {
            // A null or empty id completes empty without touching the store.
            id.isNullOrEmpty() -> Maybe.empty()
            else -> repository.shareDao.observeById(id)
                .flatMap(RemoveAccessMapper(this))
        }
}
