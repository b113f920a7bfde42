/*
 * Produces the migration banner item stream by combining the approved flag from preferences with a
 * local hidden flag. While neither flag is set, the stored migration info is tracked and mapped to
 * an item; otherwise an empty optional is emitted. switchMap drops the preference subscription
 * whenever either flag turns on, and distinctUntilChanged suppresses repeated equal results.
 */
package app.di.storage

import app.cache.factory.PreferenceTracker
import app.di.providers.Optional
import app.migration.ui.MigrationInfoListItem
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.api.entities.MigrationInfo

class TrackMigrationInfoUseCase(
    private val trackFromPrefsUseCase: PreferenceTracker
) {

    /**
     * Seeded with false so combineLatest can emit as soon as the approved preference emits its
     * first value.
     */
    private val hiddenSubject = BehaviorSubject.createDefault(false)

    /**
     * Listens to new migration info saved in [trackFromPrefsUseCase].
     *
     * Optional empty in case user approved or hid migration.
     */
    fun migrationInfoFlow(): Observable<Optional<MigrationInfoListItem>> =
        Observable.combineLatest(
            trackFromPrefsUseCase.trackPrimitive("isMigrationApproved", false),
            hiddenSubject,
            MigrationStateCombiner
        )
            .switchMap { (isMigrationApproved, isHidden) ->
                if (isMigrationApproved || isHidden) {
                    Observable.just(Optional.empty<MigrationInfoListItem>())
                } else {
                    // When no info is stored, a default MigrationInfo is used instead of null.
                    trackFromPrefsUseCase.track("migrationInfo") { trackFromPrefsUseCase.getValue(it, MigrationInfo::class.java) ?: MigrationInfo() }
                        .map(MigratedAtMapper.instance)
                }
            }
            .distinctUntilChanged()

    /**
     * Combines whether migration is approved or/and hidden.
     */
    object MigrationStateCombiner : BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> {
        override fun apply(isMigrationApproved: Boolean, isHidden: Boolean) =
            Pair(isMigrationApproved, isHidden)
    }

}
