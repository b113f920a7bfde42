package app.di.storage

import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Calls the user repository's migration approval on every interval tick.
 */
class RetrySyncMapper(private val starter: MigrationSyncStarter) : Function<Long, Completable> {

    /**
     * The tick value is ignored; each tick makes a new approval call.
     */
    override fun apply(it: Long): Completable {
        return starter.dependencies.userRepository.approveMigration()
    }
}
