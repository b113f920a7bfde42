/*
 * Invalidates stored tariff data. AuthRepositories attaches it with doOnComplete, so it runs only
 * after a login that completes without error.
 */
package app.auth.session

import io.reactivex.functions.Action

/**
 * Экшен, сбрасывающий данные репозитория тарифов.
 */
class RepositoryResetAction(private val repositories: AuthRepositories) : Action {

    override fun run() {
        repositories.tariffRepository.invalidateStorageData()
    }
}
