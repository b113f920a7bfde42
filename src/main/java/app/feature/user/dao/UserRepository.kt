/*
 * Loads the current user from the local DAO or from the server. A server load fetches the user,
 * updates the web SSO, migration and lastMigratedAt preferences, and fetches tariffs for the card
 * number. It then maps the pair into a UserEntity and saves it with a select-tariff flag.
 */
package app.feature.user.dao

import analytics.AnalyticsManager
import app.cache.di.PrefsStore
import app.data.SecurityManager
import app.network.api.TariffApi2
import app.network.api.UserApi
import app.storage.response.CardNumber
import app.user.model.UserEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.UserResponse
import ru.telvolin.api.entities.response.WebSsoInfo

class UserRepository(
    val userDao: UserDao,
    val userApi: UserApi,
    val tariffApi: TariffApi2,
    val securityManager: SecurityManager,
    val prefs: PrefsStore,
    val analytics: AnalyticsManager
) {

    /**
     * Tariff fields become null when tariffInfo is absent, except hasLimitViolations, which
     * defaults to false; the card contributes only its last four digits.
     */
    object UserResponseMapper : Function<Pair<UserResponse, CardNumber>, UserEntity> {
        override fun apply(userAndCardNumber: Pair<UserResponse, CardNumber>): UserEntity {
            val userResponse = userAndCardNumber.first
            return UserEntity(
                id = userResponse.id,
                phoneId = userResponse.phoneNumber,
                isMts = userResponse.isMts,
                isNew = userResponse.isNew,
                tariffId = userResponse.tariffInfo?.id,
                tariffName = userResponse.tariffInfo?.name,
                isArchivedTariff = userResponse.tariffInfo?.isArchived,
                nextWriteOffDate = userResponse.tariffInfo?.nextWriteOffDate,
                features = userResponse.tariffInfo?.features?.let { ArrayList(it) },
                lastDigitsCardNumber = userAndCardNumber.second.lastFourDigits,
                hasLimitViolations = userResponse.tariffInfo?.hasLimitViolations ?: false
            )
        }
    }


    /**
     * Deferred, so the choice between cache and server is made at subscription time rather than
     * when this method is called.
     */
    fun getUser(forceRefresh: Boolean, onErrorIfEmpty: Boolean = false): Single<UserEntity> {
        return Single.defer(MigrationCheckCallable(this@UserRepository, forceRefresh, onErrorIfEmpty))
    }

    /**
     * Runs a full server fetch, with its preference and cache side effects, and discards the
     * resulting user.
     */
    fun approveMigration(): Completable {
        return getUserFromServer()
            .ignoreElement()
    }

    fun getUserFromServer(): Single<UserEntity> {
        return userApi.getUser()
            .flatMap { userResponse ->
                val cachedUser = userDao.getUser()
                val webSsoInfo = userResponse.webSsoInfo
                if (webSsoInfo != null) {
                    prefs.putObject("webSsoInfo", webSsoInfo, WebSsoInfo::class.java)
                } else {
                    prefs.remove("webSsoInfo")
                }
                MigrationInfoSaver(this).accept(userResponse.migrationInfo)
                // lastMigratedAt is written only when the server user's id differs from the cached
                // one, which includes having no cached user; null is passed when migratedAt is
                // missing.
                if (cachedUser?.id != userResponse.id) {
                    prefs.putValue("lastMigratedAt", userResponse.migrationInfo?.migratedAt?.millis)
                }

                analytics.updateWebSsoProperties(userResponse.webSsoInfo)
                // The tariff request supplies only the card number, which is paired with the user
                // response for UserResponseMapper.
                tariffApi.getTariffs(tariffApi.params.cardNumberParam).map(UserPairMapper(userResponse))
            }
            .map(UserResponseMapper)
            .doOnSuccess {user: UserEntity ->
                securityManager.prefs.putBoolean("should_show_select_tariff", !user.isPremium())
                // Each server load rewrites both the select-tariff flag (the inverse of isPremium)
                // and the cached user.
                userDao.saveUser(user)
            }
    }
}
