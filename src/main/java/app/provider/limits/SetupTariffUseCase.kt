/*
 * Sends a tariff setup request, passes the response through StorageDataFetcher and
 * TariffListMapper, keeps the tariffs that TariffIdMatcher accepts and hands each one to
 * CurrentTariffSaver. It then invalidates storage data, reloads the user from the server and
 * starts the auto loader. Nothing runs until the returned Single is subscribed, and an error at
 * any step skips every later step.
 */
package app.provider.limits

import app.autoload.AutoLoader
import app.feature.user.dao.UserRepository
import app.provider.limits.dao.CurrentTariffSaver
import app.provider.limits.dao.StorageDataFetcher
import app.provider.limits.dao.TariffIdMatcher
import app.provider.limits.dao.TariffListMapper
import app.provider.limits.dao.TariffRepository
import app.user.model.UserEntity
import io.reactivex.Single
import ru.telvolin.api.entities.requests.SetupTariffRequest

class SetupTariffUseCase(
    private val tariffRepository: TariffRepository,
    private val userRepository: UserRepository,
    private val autoLoader: AutoLoader
) {
    fun setupTariff(tariffId: String, bindingId: String?, userId: String?, msisdn: String?): Single<UserEntity> {
        val tariffApi = tariffRepository.tariffApi
        val setupTariffRequest = SetupTariffRequest(tariffId, bindingId, userId, msisdn)
        // The binding call is used only when bindingId, msisdn and userId are all non-null; for
        // example, a bindingId with a null msisdn falls back to setup.
        val request = if (setupTariffRequest.bindingId != null && setupTariffRequest.msisdn != null && setupTariffRequest.userId != null) {
            tariffApi.setupWithBinding(setupTariffRequest)
        } else {
            tariffApi.setup(setupTariffRequest)
        }
        return request.flatMap(StorageDataFetcher(tariffRepository))
            .map(TariffListMapper)
            .flattenAsObservable { it }
            .filter(TariffIdMatcher(tariffId))
            .doOnNext(CurrentTariffSaver(tariffRepository))
            .ignoreElements()
            .doOnComplete { tariffRepository.invalidateStorageData() }
            .andThen(userRepository.getUserFromServer())
            .doOnSuccess { autoLoader.start() }
    }
}
