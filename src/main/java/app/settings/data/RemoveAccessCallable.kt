/*
 * Looks up a share entry by id, deletes it once its expiry time has passed and returns an empty
 * Optional, otherwise returns the entry wrapped in an Optional.
 */
package app.settings.data

import app.di.providers.Optional
import java.util.concurrent.Callable

class RemoveAccessCallable(
    private val repository: ShareRepository,
    private val id: String
) : Callable<Optional<AccessSettingsEntity>> {

    override fun call(): Optional<AccessSettingsEntity> {
        val entity = repository.shareDao.findById(id)
        // A missing entry or one without an expiry time goes to the else branch, so of receives
        // whatever findById returned, null included.
        return if (entity?.expiriedAt?.isBeforeNow == true) {
            repository.delete(id)
            Optional.AuthUserConverter.getNoneT()
        } else {
            Optional.AuthUserConverter.of(entity)
        }
    }
}
