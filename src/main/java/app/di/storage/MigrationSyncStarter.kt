package app.di.storage

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.telvolin.api.entities.MigrationInfo

/**
 * Implementation for conditional migration sync.
 *
 * In case migrationInfo.startedAt is after migrationInfo.migratedAt, calls the user repository every 60 seconds.
 * Otherwise invalidates sync when migratedAt is newer than the stored last migration time.
 */
class MigrationSyncStarter(
    val dependencies: MigrationSyncDependencies
) : Function<MigrationInfo, Completable> {

    override fun apply(info: MigrationInfo): Completable {
        val startedAt = info.startedAt
        val migratedAt = info.migratedAt
        // Approval is polled only when both times are set and the start is later; a missing time
        // falls through to the invalidation check.
        return if (
            startedAt != null
            && migratedAt != null
            && startedAt > migratedAt
        ) {
            // repeats every 60 seconds
            Observable.interval(60L, 60L, TimeUnit.SECONDS, Schedulers.io())
                .flatMapCompletable(RetrySyncMapper(this))
        } else {
            dependencies.run {
                // With no migratedAt both sides can be -1, and the strict comparison then skips
                // invalidation.
                val migratedAtTime = info.migratedAt?.c ?: -1L
                val lastMigratedAt = userRepository.preferenceStore.get("lastMigratedAt", -1L).takeIf { it != -1L } ?: -1L
                // Equal times do nothing, so the same migration never clears the data twice.
                if (lastMigratedAt < migratedAtTime) {
                    // clearing all synced data and restarting sync
                    invalidateSyncUseCase.run {
                        clearSyncPreferences()
                        // The tables are cleared only after stop succeeds, and on an io thread;
                        // the error handler unfreezes sync but lets the error continue.
                        syncManager.stop()
                            .flatMapCompletable(ClearAndNavigateMapper(this))
                            .subscribeOn(Schedulers.io())
                            .doOnError(SyncErrorHandler(this))
                    }
                } else {
                    Completable.complete()
                }
            }
        }
    }
}
