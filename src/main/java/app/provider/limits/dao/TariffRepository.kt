/*
 * Fetches tariff, storage and limit-violation data from the network and keeps local copies in sync
 * through the DAOs. Storage data is a shared cached Single that rebuilds itself after a failure.
 * Limit violations are refreshed according to the user's flag and the limits endpoint, then saved
 * or cleared, and can be read back synchronously. The tariff API, DAO and mapper are internal so
 * the Rx helper classes in this package can reach them.
 */
package app.provider.limits.dao

import app.di.providers.Optional
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.telvolin.api.entities.response.StorageSpaceResponse
import app.network.api.TariffApi2
import app.network.api.TrashApi
import app.feature.user.dao.UserRepository
import app.features.switchoptions.SwitchOptionParams
import timber.log.Timber

class TariffRepository(
    internal val tariffApi: TariffApi2,
    private val trashApi: TrashApi,
    internal val tariffDao: CurrentTariffDao,
    internal val tariffMapper: TariffMapper,
    private val limitViolationsDao: LimitViolationsDao,
    private val limitViolationsMapper: LimitViolationsMapper,
    private val userRepository: UserRepository
) {

    /**
     * cache() makes every subscriber share one request and its result. The doOnError after it
     * swaps in a fresh cached Single, so the next subscriber retries the call while the current
     * one still receives the error.
     */
    var storageData: Single<StorageSpaceResponse> = tariffApi.getStorageData()
        .cache()
        .doOnError { invalidateStorageData() }

    fun getCurrentTariff(): Maybe<CurrentTariff> {
        return tariffDao.observe()
    }

    // Reads the stored violations on the IO scheduler and blocks for the result; null on error
    fun getLimitViolations(): List<SwitchOptionParams>? {
        return Single.fromCallable { limitViolationsDao.getLimitViolations() }
            .subscribeOn(Schedulers.io())
            .map { Optional.of(it) }
            .onErrorReturnItem(Optional.empty())
            .blockingGet().value
    }

    fun invalidateLimits(): Completable {
        // Always completes: an error from any step is logged below and then swallowed by
        // onErrorComplete.
        return userRepository.getUser(false)
            .flatMapCompletable { user ->
                if (user.hasLimitViolations) {
                    trashApi.getLimits()
                        .map { response ->
                            val violations = response.violations
                                .map {
                                    SwitchOptionParams(
                                        type = it.limitViolationType,
                                        value = it.violationValue,
                                        finalDate = response.date
                                    )
                                }
                                .takeIf { it.isNotEmpty() }
                            if (violations != null) {
                                limitViolationsDao.saveLimitViolations(violations)
                            } else {
                                limitViolationsDao.clearLimitViolations()
                            }
                        }
                        .ignoreElement()
                        .doOnError {
                            // A 404 also clears the stored violations; the error still continues
                            // on to the logging step.
                            if (it is HttpException && it.code() == 404) {
                                limitViolationsDao.clearLimitViolations()
                            }
                        }
                } else {
                    Completable.fromAction {
                        // When the user has no violation flag, stale stored violations are
                        // dropped; reading first skips the clear when nothing is stored.
                        val sizeLimits = limitViolationsDao.getLimitViolations()
                        if (sizeLimits.isNotEmpty()) {
                            limitViolationsDao.clearLimitViolations()
                        }
                    }
                }
            }
            .doOnError {
                Timber.e(it)
            }
            .onErrorComplete()
    }

    fun invalidateStorageData() {
        storageData = tariffApi.getStorageData()
            .cache()
            .doOnError { invalidateStorageData() }
    }

}
