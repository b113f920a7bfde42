/*
 * Picks the user source for a deferred Single. With forceRefresh it always asks the server.
 * Otherwise it reads the cached user, and an empty cache either falls back to the server or fails,
 * depending on onErrorIfEmpty.
 */
package app.feature.user.dao

import app.user.model.UserEntity
import io.reactivex.Single
import java.util.concurrent.Callable

class MigrationCheckCallable(private val repository: UserRepository, private val forceRefresh: Boolean,private val onErrorIfEmpty: Boolean): Callable<Single<UserEntity>> {
    override fun call(): Single<UserEntity> {
        return if (forceRefresh) {
            repository.getUserFromServer()
        } else
            if (!onErrorIfEmpty)
                repository.userDao.observeUser().switchIfEmpty(repository.getUserFromServer())
            else {
                repository.userDao.observeUser().switchIfEmpty(Single.error(Throwable("user blocking error")))
            }

    }
}
