package app.auth.session

/**
 * Экшен, сбрасывающий данные репозитория тарифов.
 */
class RepositoryResetAction(private val repositories: AuthRepositories) : t0.a.f0.a {

    override fun run() {
        repositories.tariffRepository.invalidateStorageData()
    }
}
